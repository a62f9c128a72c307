package com.bradaria.core.span.at;

import com.bradaria.core.ui.customView.weiboview.LinkInfo;

/**
 * A tapped mention: the link text is "@nickName" and {@link #user} the mentioned user.
 */
public class AtUserLink extends LinkInfo {

    /** Link type of a mention (1 is a web link, 3 a topic). */
    public static final int TYPE_AT_USER = 2;

    public final AtUserEntity user;

    public AtUserLink(AtUserEntity user) {
        this.user = user;
        this.type = TYPE_AT_USER;
        this.text = user.getAtText();
        this.url = String.valueOf(user.userId);
    }
}
