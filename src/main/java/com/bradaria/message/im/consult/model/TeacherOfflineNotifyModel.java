/*
 * Builds a teacher-offline model from the offline push with order, student and teacher ids, wait
 * seconds and the offline reason. TeacherOfflineNotifyHandler passes it unchanged to its
 * listeners. Consult id stays 0 and mType stays -1.
 */
package com.bradaria.message.im.consult.model;

import im.sdk.core.common.proto.TeacherOfflinePush;

/**
 * 老师掉线通知 ，多了一个reason的字段
 *
 */
public class TeacherOfflineNotifyModel extends ConsultInfoModel {

    private int offlineReason;

    public int getOfflineReason() {
        return offlineReason;
    }

    public TeacherOfflineNotifyModel(TeacherOfflinePush resp) {
        super();

        // A null push leaves every field at its default, the reason included.
        if (resp == null) {
            return;
        }

        mOrderId = resp.getOrderId();
        mStudentId = resp.getStudentId();
        mTeacherId = resp.getTeacherId();
        resp.getConsultId();
        this.mWaitSeconds = resp.getWaitSeconds();
        this.offlineReason = resp.getOfflineReason();
    }
}
