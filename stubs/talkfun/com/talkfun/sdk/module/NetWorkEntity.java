// Stand-in for the TalkFun replay SDK: the network lines to choose from.
package com.talkfun.sdk.module;

import java.util.ArrayList;

public class NetWorkEntity {
    private final ArrayList<CDNItem> cdnItems = new ArrayList<>();

    public ArrayList<CDNItem> getCdnItems() {
        return cdnItems;
    }
}
