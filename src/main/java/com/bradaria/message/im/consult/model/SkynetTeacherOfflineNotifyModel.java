/*
 * Builds a teacher-offline consult model from the Skynet offline push, keeping only the order id,
 * the student id and the offline reason. Teacher id, consult id and wait seconds stay 0, and mType
 * stays -1.
 */
package com.bradaria.message.im.consult.model;

import im.sdk.core.common.proto.SkynetTeacherOfflinePush;

/**
 * 老师掉线通知 ，多了一个reason的字段
 *
 */
public class SkynetTeacherOfflineNotifyModel extends ConsultInfoModel {

    private int offlineReason;

    public int getOfflineReason() {
        return offlineReason;
    }

    public SkynetTeacherOfflineNotifyModel(SkynetTeacherOfflinePush resp) {
        super();

        // A null push leaves the reason at 0 along with the base defaults.
        if (resp == null) {
            return;
        }

        this.mOrderId = resp.getOrderId();
        this.mStudentId = resp.getStudentId();
        this.offlineReason = resp.getOfflineReason();
        resp.getTeacherId();
    }
}
