/* Stand-in for the support library's GridLayoutManager (recyclerview-v7, not served; obfuscated name d): not the real
 * library. Rows of spanCount cells in the RecyclerView stand-in. */
package android.support.v77.widget;

import android.content.Context;

public class d extends LinearLayoutManager {
    /** The span count (mSpanCount). */
    public int c_4;

    public d(Context context, int spanCount) {
        c_4 = spanCount;
    }

    @Override
    int spans() {
        return c_4;
    }
}
