/*
 * Turns a consult-close push into the shared consult model and adds the close reason, which
 * ConsultCloseNotifyHandler uses to choose how the close message is added.
 */
package com.bradaria.message.im.consult.model;

import im.sdk.core.common.proto.ConsultClosePush;

import com.bradaria.message.im.consult.ConsultType;

/**
 * 结束会话通知 多一个closeReason的字段
 *
 */
public class ConsultCloseNotifyModel extends ConsultInfoModel {

    /**
     * Raw reason code copied from the push; it stays 0 when the push is null.
     */
    protected int closeReason;

    public int getCloseReason() {
        return closeReason;
    }

    public ConsultCloseNotifyModel(ConsultClosePush resp) {

        // With a null push only the base defaults remain: ids 0, strings null and mType -1.
        if (resp == null) {
            return;
        }

        mOrderId = resp.getOrderId();
        mTeacherId = resp.getTeacherId();
        mStudentId = resp.getStudentId();
        mConsultId = resp.getConsultId();
        // Stores the enum ordinal, so reordering the ConsultType constants changes the stored
        // number.
        mType = ConsultType.CONSULT_NORMAL.ordinal(); // NORMAL
        mScript = resp.getScript().toStringUtf8();
        mWaitSeconds = resp.getWaitSeconds();
        closeReason = resp.getCloseReason();
    }

    public ConsultCloseNotifyModel() { }
}
