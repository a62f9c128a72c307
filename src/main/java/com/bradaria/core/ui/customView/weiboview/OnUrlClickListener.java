package com.bradaria.core.ui.customView.weiboview;

/**
 * Told when a link of a text is tapped.
 */
public interface OnUrlClickListener {

    void onUrlClick(LinkInfo info);
}
