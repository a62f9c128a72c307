// Stand-in for the TalkFun replay SDK: one network line (operator).
package com.talkfun.sdk.module;

public class NetItem {
    private final String name;

    public NetItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
