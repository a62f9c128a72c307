// Stand-in for the TalkFun replay SDK: one CDN with its network lines.
package com.talkfun.sdk.module;

import java.util.ArrayList;

public class CDNItem {
    private final ArrayList<NetItem> operators = new ArrayList<>();

    public ArrayList<NetItem> getOperators() {
        return operators;
    }
}
