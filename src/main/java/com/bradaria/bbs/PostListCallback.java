/*
 * Callback for a post-list load that reports either failure, with its error text, or completion.
 */
package com.bradaria.bbs;

public interface PostListCallback {
  void onLoadFailed(String error);

  void onLoadComplete();
}
