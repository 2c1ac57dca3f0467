/*
 * Replacement for the support library's android.support.v7.widget.RecyclerView, which no registry
 * serves here. Written from the app's callers: a scrolling list that creates and binds a row for
 * every item its adapter gives, lays the rows out in one column or in a grid (the layout manager's
 * span count), reports onScrolled to its listener and rebinds on notify.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one child view per adapter item, rebuilt at once on setAdapter and on each notify call,
 * laid out as stacked rows of spans() equal cells and scrolled through the View's own scroll
 * offset. Unlike the support library, which creates and binds rows only for the visible items and
 * recycles them, this stub creates and binds a row for every item and reuses nothing; Recycler and
 * State are empty.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layout;
    private OnScrollListener scrollListener;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(true);
    }

    /**
     * A null layout manager throws here, while the support library accepts null and then stops
     * laying out rows.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.views.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Called for each row as it is created, before it is bound. */
    protected void onViewHolderCreated(ViewHolder holder) {
    }

    /** Binds a row for every item, reusing the rows already made; a new adapter starts afresh. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holders.add(holder);
                onViewHolderCreated(holder);
                addView(holder.itemView);
            }
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
            requestLayout();
        }
    }

    void setDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    int spans() {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout != null) {
            layout.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            defaultMeasure(widthSpec, heightSpec);
        }
    }

    void defaultMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / spans());
        int content = contentHeight(columnWidth);
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? content
                : resolveSize(content, heightSpec);
        setMeasuredDimension(width, height);
    }

    private int contentHeight(int columnWidth) {
        int total = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spans() == spans() - 1 || i == getChildCount() - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        return total;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / spans();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % spans()) * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spans() == spans() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    int maxScroll() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollBy(int x, int y) {
        // Scrolling moves the View's own scroll offset and ignores x, whereas the support
        // library's RecyclerView offsets its children and its scrollTo only logs a warning. The
        // listener is also called when dy is 0, while the library reports only scrolls that moved.
        int target = Math.max(0, Math.min(maxScroll(), getScrollY() + y));
        int dy = target - getScrollY();
        scrollTo(0, target);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, 0, dy);
        }
        onScrolledBy(dy);
    }

    /** Called after each scroll, with the distance moved. */
    protected void onScrolledBy(int dy) {
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < getChildCount()) {
            scrollBy(0, getChildAt(position).getTop() - getScrollY());
        }
    }

    int firstVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getBottom() > getScrollY()) {
                return i;
            }
        }
        return -1;
    }

    public int lastVisible() {
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTop() < getScrollY() + getHeight()) {
                last = i;
            }
        }
        return last;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            dragging = false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - e.getY()));
                lastY = e.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getHeight() + maxScroll();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Rebinds every row before returning, whereas the library only marks the data changed and
         * rebinds on the next layout pass.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<RecyclerView>(views)) {
                view.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<RecyclerView>(views)) {
                view.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static final class Recycler {
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            recyclerView.defaultMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int width, int height) {
            recyclerView.setDimension(width, height);
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }
    }
}
