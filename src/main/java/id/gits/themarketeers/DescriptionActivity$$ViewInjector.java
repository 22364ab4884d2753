/*
 * Connects the description screen's views to its fields and its share buttons to its share
 * methods. inject looks up the toolbar, the share bar and four icon buttons in the given source
 * and stores each in the target's matching field. For four of the buttons, the same lookup result
 * also gets a click listener that calls the target's share method. reset sets all six fields back
 * to null. The activity must have its layout set before inject runs.
 */
package id.gits.themarketeers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DescriptionActivity$$ViewInjector<T extends DescriptionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source. The quoted description
        // names the field in that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.share, "field 'share'");
        target.share = finder.castView(view, R.id.share, "field 'share'");
        // This one lookup serves both the field binding and the click binding. The view stored in
        // plus is the same view that gets the listener below.
        view = finder.findRequiredView(source, R.id.plus, "field 'plus' and method 'sharePlus'");
        target.plus = finder.castView(view, R.id.plus, "field 'plus'");
        // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap starts
        // the share only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharePlus();
            }
        });
        view = finder.findRequiredView(source, R.id.facebookShare, "field 'facebookShare' and method 'facebookShare'");
        target.facebookShare = finder.castView(view, R.id.facebookShare, "field 'facebookShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookShare();
            }
        });
        view = finder.findRequiredView(source, R.id.twitterShare, "field 'twitterShare' and method 'twitterShare'");
        target.twitterShare = finder.castView(view, R.id.twitterShare, "field 'twitterShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twitterShare();
            }
        });
        view = finder.findRequiredView(source, R.id.Gplus, "field 'gPlus' and method 'gPlusShare'");
        target.gPlus = finder.castView(view, R.id.Gplus, "field 'gPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gPlusShare();
            }
        });
    }

    @Override
    public void reset(T target) {
        // The fields are cleared in the same set that inject filled. After this, the activity no
        // longer refers to views that may have been discarded.
        target.toolbar = null;
        target.share = null;
        target.plus = null;
        target.facebookShare = null;
        target.twitterShare = null;
        target.gPlus = null;
    }
}
