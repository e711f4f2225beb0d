/* Stand-in for the support library's StaggeredGridLayoutManager (recyclerview-v7, not served; members under the
 * names the code uses): not the real library. Its spans are the columns of the RecyclerView stand-in's rows. */
package android.support.v77.widget;

import android.view.View;

import java.util.ArrayList;

public class StaggeredGridLayoutManager extends RecyclerView.h {
    /** The span count (mSpanCount). */
    public int a;
    /** The spans (mSpans). */
    public c[] b_3;
    /** Reverse layout (mReverseLayout); the stand-in lays out top-down only. */
    public boolean e;

    public StaggeredGridLayoutManager(int spanCount) {
        a = spanCount;
        b_3 = new c[spanCount];
        for (int i = 0; i < spanCount; i++) {
            b_3[i] = new c(this);
        }
    }

    @Override
    int spans() {
        return a;
    }

    @Override
    void laidOut() {
        for (c span : b_3) {
            span.a.clear();
        }
        for (int i = 0; i < r.getChildCount(); i++) {
            b_3[i % a].a.add(r.getChildAt(i));
        }
    }

    /** Span: one column's views, top-down. */
    public static class c {
        /** Its views (mViews). */
        public final ArrayList<View> a = new ArrayList<>();
        /** The layout manager (outer this). */
        public final StaggeredGridLayoutManager f;

        c(StaggeredGridLayoutManager f) {
            this.f = f;
        }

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
