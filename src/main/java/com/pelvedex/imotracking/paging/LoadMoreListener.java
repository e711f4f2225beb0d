/*
 * Single-method callback asking its implementer to load more items.
 */
package com.pelvedex.imotracking.paging;

public interface LoadMoreListener {

	void onLoadMore();

}
