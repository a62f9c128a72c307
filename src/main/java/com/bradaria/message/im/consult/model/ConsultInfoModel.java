/*
 * Holds one consult session's ids, teacher details, script, type, wait time and queue count, and
 * is the base class for the close, create and offline models. Each constructor fills a different
 * subset of fields from a queue-info push, a JSON object, a transfer model, a StudentConsultModel
 * or a Parcel. Any field a source does not supply keeps its Java default, and mType starts at -1.
 * ConsultCloseNotifyHandler compares the order id, consult id and wait seconds of an incoming
 * close against the stored instance to decide whether the current consult ends.
 */
package com.bradaria.message.im.consult.model;

import android.os.Parcel;
import android.os.Parcelable;

import chat.model.BaseModel;
import chat.model.StudentConsultModel;

import com.bradaria.message.im.consult.ConsultType;

import im.sdk.core.common.proto.ConsultQueueInfo;

import org.json.JSONObject;

/**
 * 与会话相关的数据类
 *
 */
public class ConsultInfoModel extends BaseModel implements Parcelable {

    protected int mOrderId;
    protected int mConsultId;
    protected int mTeacherId;
    protected int mTeacherIdentity;
    protected int mStudentId;
    protected String mScript;
    /**
     * -1 marks a type that the chosen constructor did not set; the JSON constructor overwrites it
     * with 0 when "type" is absent.
     */
    protected int mType = -1;
    protected int mWaitSeconds;
    protected String mTeacherHeadImage;
    protected String mTeacherName;
    /**
     * Only the JSON, queue-info, StudentConsultModel and Parcel constructors fill this.
     */
    protected int mQueueCnt;

    public ConsultInfoModel() {
        super();
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getOrderId() {

        return mOrderId;
    }

    public int getWaitSeconds() {
        return mWaitSeconds;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public int getTeacherId() {
        return mTeacherId;
    }

    public int getTeacherIdentity() {
        return mTeacherIdentity;
    }

    public String getTeacherName() {
        return mTeacherName;
    }

    public String getTeacherHeadImage() {
        return mTeacherHeadImage;
    }

    public int getType() {
        return mType;
    }

    public int getQueueCount() {
        return mQueueCnt;
    }

    /**
     * Handler logs use this text; it leaves out wait seconds, teacher name and head image.
     */
    @Override
    public String toString() {

        return "ConsultInfoModel{" +
                "mOrderId=" + mOrderId +
                ", mConsultId=" + mConsultId +
                ", mTeacherId=" + mTeacherId +
                ", mTeacherIdentity=" + mTeacherIdentity +
                ", mStudentId=" + mStudentId +
                ", mScript='" + mScript + '\'' +
                ", mType=" + mType +
                ", mQueueCnt=" + mQueueCnt +
                '}';
    }

    /**
     * CREATOR always builds a plain ConsultInfoModel, so a subclass that is parceled and read back
     * loses its extra reason field and its subclass type.
     */
    public static final Creator<ConsultInfoModel> CREATOR = new Creator<ConsultInfoModel>() {
        @Override
        public ConsultInfoModel createFromParcel(Parcel in) {
            return new ConsultInfoModel(in);
        }

        @Override
        public ConsultInfoModel[] newArray(int size) {
            return new ConsultInfoModel[size];
        }
    };

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is order, consult, teacher, identity, student, script, type, name, head
        // image, queue count, wait seconds; changing it means changing the Parcel constructor too.
        dest.writeInt(this.mOrderId);
        dest.writeInt(this.mConsultId);
        dest.writeInt(this.mTeacherId);
        dest.writeInt(this.mTeacherIdentity);
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mScript);
        dest.writeInt(this.mType);
        dest.writeString(this.mTeacherName);
        dest.writeString(this.mTeacherHeadImage);
        dest.writeInt(this.mQueueCnt);
        dest.writeInt(this.mWaitSeconds);
    }

    public int getConsultId() {
        return mConsultId;
    }

    public void setWaitSeconds(int mWaitSeconds) {
        this.mWaitSeconds = mWaitSeconds;
    }

    public String getScript() {
        return this.mScript;
    }

    /**
     * Missing keys give 0 from optInt and an empty string from optString, so JSON without "type"
     * yields mType 0, not -1. Order id and wait seconds are not read here and stay 0. A null json
     * leaves all defaults.
     */
    public ConsultInfoModel(JSONObject json) {
        if (json == null) {
            return;
        }

        this.mConsultId = json.optInt("consultId");
        this.mTeacherId = json.optInt("teacherId");
        this.mStudentId = json.optInt("studentId");
        // The "clientIdentity" key feeds the teacher identity.
        this.mTeacherIdentity = json.optInt("clientIdentity");
        this.mScript = json.optString("script");
        this.mType = json.optInt("type");
        this.mTeacherHeadImage = json.optString("teacherHeadImage");
        this.mTeacherName = json.optString("teacherName");
        this.mQueueCnt = json.optInt("queueCount");
    }

    public void setTeacherName(String teacherName) {
        this.mTeacherName = teacherName;
    }

    public void setTeacherHeadImage(String teacherHeadImage) {
        this.mTeacherHeadImage = teacherHeadImage;
    }

    /**
     * Copies only the student, teacher, order and queue count; consult id stays 0 and mType stays
     * -1.
     */
    public ConsultInfoModel(ConsultQueueInfo resp) {
        if (resp == null) {
            return;
        }

        mStudentId = resp.getStudentId();
        mTeacherId = resp.getTeacherId();
        mOrderId = resp.getOrderId();
        mQueueCnt = resp.getQueueCount();
    }

    /**
     * Maps a transfer onto a fresh consult: the manager becomes the teacher, the new consult id is
     * used, identity is fixed at 2 and type is set to the normal ordinal. Wait seconds and queue
     * count stay 0.
     */
    public ConsultInfoModel(ConsultTransferNotifyModel model) {
        if (model == null) {
            return;
        }
        mOrderId = model.getOrderId();
        mTeacherId = model.getManagerId();
        mStudentId = model.getStudentId();
        mConsultId = model.getNewConsultId();
        mScript = model.getScript();
        mTeacherIdentity = 2;
        mType = ConsultType.CONSULT_NORMAL.ordinal(); // NORMAL
        mTeacherName = model.getManagerName();
        mTeacherHeadImage = model.getManagerPortrait();
    }

    /**
     * The type comes from the consult status and wait seconds from getService; script, teacher
     * name and head image stay null.
     */
    public ConsultInfoModel(StudentConsultModel model) {
        if (model == null) {
            return;
        }
        mOrderId = model.getOrderId();
        mTeacherId = model.getTeacherId();
        mStudentId = model.getStudentId();
        mConsultId = model.getConsultId();
        mTeacherIdentity = model.getTeacherIdentity();
        mType = model.getConsultStatus();
        mWaitSeconds = model.getService();
        mQueueCnt = model.getQueueCnt();
    }

    /**
     * Reads must follow exactly the order writeToParcel writes; readString gives back null
     * wherever null was written.
     */
    protected ConsultInfoModel(Parcel in) {
        this.mOrderId = in.readInt();
        this.mConsultId = in.readInt();
        this.mTeacherId = in.readInt();
        this.mTeacherIdentity = in.readInt();
        this.mStudentId = in.readInt();
        this.mScript = in.readString();
        this.mType = in.readInt();
        this.mTeacherName = in.readString();
        this.mTeacherHeadImage = in.readString();
        this.mQueueCnt = in.readInt();
        this.mWaitSeconds = in.readInt();
    }
}
