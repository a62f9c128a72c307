/*
 * Carries a teacher-transfer push: the script, the old and new consult ids, the manager who takes
 * over with name and portrait, and the order, student, type and duty ids.
 * ConsultTransferNotifyHandler passes it to ConsultManager.transferConsultInfo and to its
 * listeners. ConsultInfoModel has a constructor that turns it into a consult whose teacher fields
 * come from the manager fields.
 */
package com.bradaria.message.im.consult.model;

import chat.model.BaseModel;

import im.sdk.core.common.proto.ConsultTransferPush;

/**
 * 转发会话老师的model
 *
 */
public class ConsultTransferNotifyModel extends BaseModel {

    private String script;
    private int oldConsultId;
    private int newConsultId;
    private int managerId;

    private int type;
    private int orderId;
    private int studentId;
    private int dutyId;
    private String managerName;
    private String managerPortrait;

    public int getManagerId() {
        return managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getManagerPortrait() {
        return managerPortrait;
    }

    public int getNewConsultId() {
        return newConsultId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getScript() {
        return script;
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Empty instance with ids 0 and strings null.
     */
    public ConsultTransferNotifyModel() {
        super();
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that the fields themselves do not have, so the log text
        // and the field names differ.
        return "ConsultTransferNotifyModel{" +
                "mScript='" + script + '\'' +
                ", mOldConsultId=" + oldConsultId +
                ", mNewConsultId=" + newConsultId +
                ", mManagerId=" + managerId +
                ", mType=" + type +
                ", mOrderId=" + orderId +
                ", mStudentId=" + studentId +
                ", mDutyId=" + dutyId +
                ", mManagerName='" + managerName + '\'' +
                ", mManagerPortrait='" + managerPortrait + '\'' +
                '}';
    }

    public ConsultTransferNotifyModel(ConsultTransferPush resp) {
        super();

        // A null push gives the same empty instance as the no-arg constructor.
        if (resp == null) {
            return;
        }

        orderId = resp.getOrderId();
        studentId = resp.getStudentId();
        // The script is decoded from UTF-8 bytes.
        script = resp.getScript().toStringUtf8();
        type = resp.getType();
        dutyId = resp.getDutyId();
        managerId = resp.getManagerId();
        newConsultId = resp.getNewConsultId();
        oldConsultId = resp.getOldConsultId();
        managerName = resp.getManagerName();
        managerPortrait = resp.getManagerPortrait();

    }
}
