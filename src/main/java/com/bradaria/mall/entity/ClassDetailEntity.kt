/*
 * Course-detail model that views bind to and that can be passed between Android components as a
 * Parcelable. Each setter stores its value and then notifies that property's own binding id.
 * writeToParcel writes the eighteen fields in a fixed order, and the Parcel constructor reads them
 * back in the same order through the setters. The two lists must change together: if one field
 * moves in only one of them, every field after it is read as the wrong value.
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.mall.BR

/**
 * 课程详情信息
 */
class ClassDetailEntity() : BaseObservable(), Parcelable {

    /**
     * 课程标题
     */
    @get:Bindable
    var classTitle : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classTitle)}

    /**
     * 课程简介
     */
    @get:Bindable
    var classSubtitle : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classSubtitle)}

    /**
     * 课程价格
     */
    @get:Bindable
    var price : Double = 0.0
        set(value) {field = value
            notifyPropertyChanged(BR.price)}

    /**
     * 课程库存数量
     */
    @get:Bindable
    var stock : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.stock)}

    /**
     * 课程老师名
     */
    @get:Bindable
    var teacherName : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.teacherName)}

    /**
     * 课程封面图片
     */
    @get:Bindable
    var coverImage : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.coverImage)}

    /**
     * 报名人数
     */
    @get:Bindable
    var enrolledCount : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.enrolledCount)}

    /**
     * 人数上限
     */
    @get:Bindable
    var capacity : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.capacity)}

    /**
     * 课程开始时间(时间戳)
     */
    @get:Bindable
    var startTime : Long = 0
        set(value) {field = value
            notifyPropertyChanged(BR.startTime)}

    /**
     * 课程数目
     */
    @get:Bindable
    var lessonCount : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.lessonCount)}

    /**
     * 课程上课时间
     */
    @get:Bindable
    var classTime : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classTime)}

    /**
     * 开课最小人数
     */
    @get:Bindable
    var minStudents : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.minStudents)}

    /**
     * 开课已报名人数
     */
    @get:Bindable
    var studentCount : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.studentCount)}

    /**
     * 充值服务时长
     */
    @get:Bindable
    var duration : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.duration)}

    /**
     * 课程上课地点
     */
    @get:Bindable
    var classLocation : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classLocation)}

    /**
     * 课程上课时间
     */
    @get:Bindable
    var classDate : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classDate)}

    /**
     * 课堂须知
     */
    @get:Bindable
    var classNotice : String ?= null
        set(value) {field = value
            notifyPropertyChanged(BR.classNotice)}

    /**
     * 服务返回状态码
     */
    @get:Bindable
    var status : Int = 0
        set(value) {field = value
            notifyPropertyChanged(BR.status)}

    /**
     * Because the companion is named CREATOR, the class gets a static CREATOR field, and that is
     * where Parcelable looks for its factory.
     */
    companion object CREATOR : Parcelable.Creator<ClassDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ClassDetailEntity {
            return ClassDetailEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the caller to
         * fill.
         */
        override fun newArray(size: Int): Array<ClassDetailEntity?> {
            return arrayOfNulls(size)
        }


    }

    /**
     * Reads in exactly the order writeToParcel writes. A string written as null comes back as
     * null, which the nullable string properties accept. Each assignment runs a setter, but a
     * freshly built object has no listeners yet, so those notifications reach nobody.
     */
    constructor(parcel: Parcel) : this() {
        classTitle = parcel.readString()
        classSubtitle = parcel.readString()
        // price must be read with readDouble to match writeDouble; reading an int here would shift
        // every field after it.
        price = parcel.readDouble()
        stock = parcel.readInt()
        teacherName = parcel.readString()
        coverImage = parcel.readString()
        enrolledCount = parcel.readInt()
        capacity = parcel.readInt()
        // startTime is the only Long, so readLong here must pair with writeLong in writeToParcel.
        startTime = parcel.readLong()
        lessonCount = parcel.readInt()
        classTime = parcel.readString()
        minStudents = parcel.readInt()
        studentCount = parcel.readInt()
        duration = parcel.readInt()
        classLocation = parcel.readString()
        classDate = parcel.readString()
        classNotice = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * The parcel parameter is nullable, and every write uses a safe call, so a null parcel writes
     * nothing and raises no error.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(classTitle)
        parcel?.writeString(classSubtitle)
        parcel?.writeDouble(price)
        parcel?.writeInt(stock)
        parcel?.writeString(teacherName)
        parcel?.writeString(coverImage)
        parcel?.writeInt(enrolledCount)
        parcel?.writeInt(capacity)
        parcel?.writeLong(startTime)
        parcel?.writeInt(lessonCount)
        parcel?.writeString(classTime)
        parcel?.writeInt(minStudents)
        parcel?.writeInt(studentCount)
        parcel?.writeInt(duration)
        parcel?.writeString(classLocation)
        parcel?.writeString(classDate)
        parcel?.writeString(classNotice)
        parcel?.writeInt(status)
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
