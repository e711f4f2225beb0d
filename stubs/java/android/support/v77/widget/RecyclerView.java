/* Stand-in for the support library's RecyclerView (recyclerview-v7, not served; under the names the code uses): not
 * the real library. A vertical list of the adapter's rows, one view per row, in rows of the layout manager's span
 * count with the item decorations' insets; it scrolls (drag or scrollBy) and tells its scroll listeners. */
package android.support.v77.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    /** The layout manager (mLayout). */
    public h e_3;
    /** The item decorations (mItemDecorations). */
    public final ArrayList<g> f_3 = new ArrayList<>();
    private final ArrayList<k> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private boolean inLayout;
    private boolean rowsChanged;
    private int contentHeight;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(h layout) {
        if (e_3 != null) {
            e_3.r = null;
        }
        e_3 = layout;
        layout.r = this;
        rowsChanged = true;
        requestLayout();
    }

    public h getLayoutManager() {
        return e_3;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(this);
        }
        this.adapter = adapter;
        adapter.a.registerObserver(this);
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** addOnScrollListener. */
    public void a(k listener) {
        scrollListeners.add(listener);
    }

    /** removeOnScrollListener. */
    public void b(k listener) {
        scrollListeners.remove(listener);
    }

    /** markItemDecorInsetsDirty: the insets are asked of the decorations at each layout, so none are kept. */
    public void g() {
    }

    /** getChildLayoutPosition: every row has its view, in order, so a row's position is its child index. */
    public static int c(View child) {
        return child.getParent() instanceof RecyclerView ? ((RecyclerView) child.getParent()).indexOfChild(child) : -1;
    }

    // One view per adapter row, made and bound again whenever the adapter's data changes.
    private void fill() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.a(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
        rowsChanged = true;
    }

    private Rect insets(View child) {
        Rect sum = new Rect();
        Rect one = new Rect();
        for (g decoration : f_3) {
            one.setEmpty();
            decoration.a(one, child, this);
            sum.set(sum.left + one.left, sum.top + one.top, sum.right + one.right, sum.bottom + one.bottom);
        }
        return sum;
    }

    private int spans() {
        return e_3 != null ? e_3.spans() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int column = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) / spans(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect insets = insets(child);
            child.measure(getChildMeasureSpec(column, insets.left + insets.right, child.getLayoutParams().width),
                    getChildMeasureSpec(free, insets.top + insets.bottom, child.getLayoutParams().height));
        }
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        int spans = spans();
        int column = (r - l) / spans;
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i % spans == 0) {
                top = bottom;
            }
            View child = getChildAt(i);
            Rect insets = insets(child);
            int left = i % spans * column + insets.left;
            child.layout(left, top + insets.top, left + child.getMeasuredWidth(), top + insets.top + child.getMeasuredHeight());
            bottom = Math.max(bottom, child.getBottom() + insets.bottom);
        }
        contentHeight = bottom;
        inLayout = false;
        scrollTo(0, getScrollY());
        // As after a scroll, the listeners look at the rows again once new rows are laid out.
        if (rowsChanged) {
            rowsChanged = false;
            scrolled();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled();
    }

    private void scrolled() {
        for (k listener : new ArrayList<>(scrollListeners)) {
            listener.a();
        }
    }

    boolean isVisible(View child) {
        return child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight();
    }

    int lastVisible() {
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (isVisible(getChildAt(i))) {
                last = i;
            }
        }
        return last;
    }

    // A vertical drag past the touch slop scrolls the list, even when it starts on a row.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - event.getY()));
        }
        lastY = event.getY();
        return true;
    }

    /** The adapter's observers (AdapterDataObservable); a() is notifyChanged. */
    public static class AdapterDataObservable extends Observable<RecyclerView> {
        public void a() {
            for (RecyclerView view : new ArrayList<>(mObservers)) {
                view.fill();
            }
        }
    }

    public abstract static class Adapter {
        /** Its observers (mObservable). */
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        /** onCreateViewHolder. */
        public abstract ViewHolder a(ViewGroup parent);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's position (getLayoutPosition); -1 while it is not in the list. */
        public final int d() {
            return c(itemView);
        }
    }

    /** ItemDecoration. */
    public abstract static class g {
        /** getItemOffsets. */
        public abstract void a(Rect outRect, View view, RecyclerView parent);
    }

    /** LayoutManager. */
    public abstract static class h {
        /** The list it lays out (mRecyclerView). */
        public RecyclerView r;

        /** assertNotInLayoutOrScroll: throws the message while the list lays out its rows. */
        public void a(String message) {
            if (r != null && r.inLayout) {
                throw new IllegalStateException(message);
            }
        }

        int spans() {
            return 1;
        }
    }

    /** OnScrollListener. */
    public abstract static class k {
        /** onScrolled. */
        public abstract void a();
    }
}
