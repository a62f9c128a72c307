/*
 * Declares three hooks for a floor screen: load finished, load failed and current page changed.
 */
package com.bradaria.bbs.user.impression;

interface ImpressionFloorCallback {

	void onLoadFinished();

	void onLoadFailed();

	void onPageChanged(int curPage);
}
