/*
 * Binds the toolbar view into MainActivity's toolbar field on inject and clears it on reset.
 * findRequiredView throws if the layout lacks that id.
 */
package id.gits.themarketeers;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
    }
}
