/*
 * Stand-in for the support library's RecyclerView (not served here). setAdapter creates and binds
 * one holder per item and lays the item views out top to bottom, with no recycling; a vertical
 * drag scrolls them within the content's height and reports it through onScrollChanged, as the
 * served ObservableRecyclerView expects.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private LayoutManager layoutManager;
    private int scrollOffset;
    private float lastY;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Items appear and go without animation. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        scrollOffset = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The view type is always 0 here, whereas the library's RecyclerView asks the
            // adapter's getItemViewType for each position.
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public int getChildAdapterPosition(View child) {
        // A view that belongs to another parent gives NO_POSITION here, while the library throws
        // IllegalArgumentException for it.
        return child == null ? NO_POSITION : indexOfChild(child);
    }

    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public void scrollToPosition(int position) {
        scrollVerticallyBy(getChildAt(position).getTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        lastY = e.getY();
        // Every move is claimed at once, whereas the library waits until the drag passes the touch
        // slop before it intercepts.
        return e.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollVerticallyBy((int) (lastY - e.getY()));
        }
        lastY = e.getY();
        return true;
    }

    private void scrollVerticallyBy(int dy) {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentHeight += getChildAt(i).getHeight();
        }
        int oldOffset = scrollOffset;
        scrollOffset = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(oldOffset - scrollOffset);
        }
        onScrollChanged(0, scrollOffset, 0, oldOffset);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
