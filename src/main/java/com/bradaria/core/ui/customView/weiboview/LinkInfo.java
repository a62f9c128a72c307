package com.bradaria.core.ui.customView.weiboview;

/**
 * A tappable piece of a text: its kind, the text shown and what it points at (a web address, a
 * topic or a user id).
 */
public class LinkInfo {

    public static final int TYPE_URL = 1;
    public static final int TYPE_TOPIC = 3;
    public static final int TYPE_USER = 5;

    public int type;
    public String text;
    public String url;
    public int start;
    public int end;
    /**
     * What the link carries: the text for a plain link, the user id for a user link.
     */
    public String value;

    public LinkInfo() {
    }

    public static LinkInfo create(String text) {
        LinkInfo info = new LinkInfo();
        info.text = text;
        info.url = text;
        info.value = text;
        return info;
    }

    /**
     * A link to a user's page; value holds the id.
     */
    public static LinkInfo fromUserId(String userId) {
        LinkInfo info = create(userId);
        info.type = TYPE_USER;
        return info;
    }
}
