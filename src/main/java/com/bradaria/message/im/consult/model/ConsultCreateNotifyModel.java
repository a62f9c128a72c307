/*
 * Builds the consult model from a consult-create push, filling ids, script, teacher name, head
 * image, identity and wait seconds; ConsultCreateNotifyHandler stores the result as the current
 * consult.
 */
package com.bradaria.message.im.consult.model;

import im.sdk.core.common.proto.ConsultCreatePush;

import com.bradaria.message.im.consult.ConsultType;

/**
 * 创建咨询会话数据类
 *
 */
public class ConsultCreateNotifyModel extends ConsultInfoModel {

    public ConsultCreateNotifyModel() {
        super();
    }

    public ConsultCreateNotifyModel(ConsultCreatePush resp) {
        super();

        // A null push leaves the defaults in place, including mType -1.
        if (resp == null) {
            return;
        }

        mOrderId = resp.getOrderId();
        mTeacherId = resp.getTeacherId();
        mStudentId = resp.getStudentId();
        mConsultId = resp.getConsultId();
        mType = ConsultType.CONSULT_NORMAL.ordinal(); // NORMAL;
        // The script arrives as bytes and is decoded as UTF-8.
        mScript = resp.getScript().toStringUtf8();
        mTeacherName = resp.getTeacherName();
        mTeacherHeadImage = resp.getTeacherHeadImage();
        mTeacherIdentity = resp.getTeacherIdentity();
        mWaitSeconds = resp.getWaitSeconds();
    }
}
