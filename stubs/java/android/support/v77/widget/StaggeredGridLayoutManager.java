/* Stand-in for the support library's StaggeredGridLayoutManager (recyclerview-v7, not served; members under the
 * names the code uses): not the real library. Nothing in the project makes one; the code only reads the spans of one. */
package android.support.v77.widget;

import android.view.View;

import java.util.ArrayList;

public class StaggeredGridLayoutManager extends RecyclerView.h {
    /** The span count (mSpanCount). */
    public int a;
    /** The spans (mSpans). */
    public c[] b_3;
    /** Reverse layout (mReverseLayout). */
    public boolean e;

    /** Span: one column's views, top-down. */
    public static class c {
        /** Its views (mViews). */
        public final ArrayList<View> a = new ArrayList<>();
        /** The layout manager (outer this). */
        public StaggeredGridLayoutManager f;

        /** The position of the first visible view from index from toward index to (exclusive); -1 if none. */
        public int a(int from, int to) {
            for (int i = from; i != to; i += to > from ? 1 : -1) {
                if (f.r.isVisible(a.get(i))) {
                    return RecyclerView.c(a.get(i));
                }
            }
            return -1;
        }
    }
}
