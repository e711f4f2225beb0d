/* Stand-in for the support library's SwipeRefreshLayout (not in support-v4 r7, not served): not the real library.
 * Holds one scrolling view; pulling down while that view is at its top starts a refresh and tells the listener. */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    /** OnRefreshListener; a() is onRefresh. */
    public interface b {
        void a();
    }

    private final int touchSlop;
    private final float pullDistance;
    private b listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(b listener) {
        this.listener = listener;
    }

    /** While it refreshes, the content is dimmed. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setAlpha(refreshing ? 0.5f : 1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return !refreshing && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop
                && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY > pullDistance) {
            setRefreshing(true);
            if (listener != null) {
                listener.a();
            }
        }
        return true;
    }
}
