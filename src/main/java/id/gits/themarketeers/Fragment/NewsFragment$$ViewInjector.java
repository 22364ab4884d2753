/*
 * Binds NewsFragment's view fields to views found by id in the given source and wires two of those
 * views' clicks to fragment methods. inject looks up each required view, casts it to the field's
 * type and stores it on the target. reset nulls the same six fields so the fragment drops its view
 * references.
 */
package id.gits.themarketeers.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.gits.themarketeers.R;

public class NewsFragment$$ViewInjector<T extends id.gits.themarketeers.Fragment.NewsFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so all six ids must exist in
   * the inflated view. The string argument names the field for that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecylerView'");
    target.mRecylerView = finder.castView(view, R.id.recyclerview, "field 'mRecylerView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.playRadio, "field 'radio' and method 'playRadio'");
    target.radio = finder.castView(view, R.id.playRadio, "field 'radio'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, then forwards a single
    // tap to playRadio.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.playRadio();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'requestSong'");
    target.twitter = finder.castView(view, R.id.twitter, "field 'twitter'");
    // The same debounced wiring, forwarding taps on the twitter view to requestSong.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.requestSong();
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'linear'");
    target.linear = finder.castView(view, R.id.layout, "field 'linear'");
  }

  @Override public void reset(T target) {
    target.mRecylerView = null;
    target.progressBar = null;
    target.fab = null;
    target.radio = null;
    target.twitter = null;
    target.linear = null;
  }
}
