/*
 * Maps each TopState constant's ordinal to a switch case number: FIXED_ON_TOP to 1 and ON_TOP to
 * 2, while every other state stays 0.
 */
package com.bradaria.message.ui.adapter.viewholder;

import com.bradaria.core.converter.TopState;

// 置顶状态到 switch 分支序号的映射
public final class ViewHolderSwitchMap {
    public static final int[] $SwitchMap$com$bradaria$core$session$model$TopState = new int[TopState.values().length];

    static {
        $SwitchMap$com$bradaria$core$session$model$TopState[TopState.FIXED_ON_TOP.ordinal()] = 1;
        $SwitchMap$com$bradaria$core$session$model$TopState[TopState.ON_TOP.ordinal()] = 2;
    }
}
