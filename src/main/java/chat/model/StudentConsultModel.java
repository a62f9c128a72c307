/*
 * Copies a student's consult record (student, teacher, order and consult ids, type, service, queue
 * count, consult status) from a ConsultRecord. The record's state goes into the inherited
 * CommonStateModel field. A null record leaves every value at 0, and toString nests the parent's
 * output so that state shows alongside the consult fields.
 */
package chat.model;

import com.im.sdk.core.proto.ConsultRecord;

public class StudentConsultModel extends CommonStateModel {
    private int studentId;
    private int orderId;
    private int consultId;
    private int teacherId;
    private int teacherIdentity;
    private int type;
    private int service;
    private int queue_cnt;
    private int consultStatus;

    public StudentConsultModel(final ConsultRecord record) {
        if (record == null) return;
        studentId = record.getStudentId();
        orderId = record.getOrderId();
        consultId = record.getConsultId();
        teacherId = record.getTeacherId();
        teacherIdentity = record.getTeacherIdentity();
        type = record.getType();
        // state is private in CommonStateModel, so it is written through the inherited setter
        // rather than assigned directly; getState() then returns it.
        super.setState(record.getState());
        service = record.getService();
        consultStatus = record.getConsultStatus();
        queue_cnt = record.getQueueCnt();
    }

    @Override
    public String toString() {
        // For state 2 this prints StudentConsultModel{CommonStateModel{id=0, state=2},
        // studentId=..., because super.toString() is embedded and id is not set by this class.
        return "StudentConsultModel{" +
                super.toString() +
                ", studentId=" + studentId +
                ", orderId=" + orderId +
                ", consultId=" + consultId +
                ", teacherId=" + teacherId +
                ", teacherIdentity=" + teacherIdentity +
                ", type=" + type +
                ", service=" + service +
                ", queue_cnt=" + queue_cnt +
                ", consultStatus=" + consultStatus +
                '}';
    }

    public int getConsultId() {
        return consultId;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getQueueCnt() {
        return queue_cnt;
    }

    public int getService() {
        return service;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getTeacherIdentity() {
        return teacherIdentity;
    }
}
