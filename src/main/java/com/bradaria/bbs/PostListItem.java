/*
 * Declares an empty marker type, implemented by PostListPresenter, with no methods.
 */
package com.bradaria.bbs;

public interface PostListItem {}
