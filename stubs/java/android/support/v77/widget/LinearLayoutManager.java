/* Stand-in for the support library's LinearLayoutManager (recyclerview-v7, not served): not the real library.
 * One row per line in the RecyclerView stand-in. */
package android.support.v77.widget;

public class LinearLayoutManager extends RecyclerView.h {
    /** findLastVisibleItemPosition: -1 when no row shows. */
    public int i() {
        return r != null ? r.lastVisible() : -1;
    }
}
