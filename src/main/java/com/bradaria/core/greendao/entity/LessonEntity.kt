/*
 * Models one lesson in a course schedule and moves it between Android components as a Parcelable.
 * Most values are nullable and default to zero, null or false, so the class can be built with no
 * arguments. The secondary constructor starts from those defaults and overwrites the fields it
 * reads from the parcel. writeToParcel writes the same fields, and the reads must follow exactly
 * the order of those writes, because a Parcel stores values one after another with no names. The
 * companion object is the creator that Android uses to rebuild instances from a Parcel.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import com.bradaria.core.greendao.dao.AttachmentEntity

/**
 * Because this is a data class, equals, hashCode, copy and toString cover every constructor
 * parameter, including those that never go through the parcel. Every parameter has a default, and
 * that is what lets the parcel constructor delegate to this().
 */
data class LessonEntity(
        /**
        * 讲义id
        */
        var teachUnitId: Int? = 0,
        /**
        * 讲义名称
        */
        var teachUnitName: String? = null,
        /**
        * 是否正在上课
        */
        var isTraining: Int? = 0,
        /**
        * 上课日期
        */
        var attendClassDate: String? = null,
        /**
        * 上课时间
        */
        var attendClassTime: String? = null,
        /**
        * 课程时间介绍
        */
        var classDateDesc: String? = null,
        /**
        * 课程老师
        */
        var attendClassTeacher: String? = null,
        /**
        * 音频地址
        */
        var audioURL: String? = null,
        /**
        * 回放状态
        */
        var courseLiveStatus: Int? = 0,
        /**
        * 课程回放id
        */
        var courseOnShowId: String? = null,
        /**
        * 课后作业
        */
        var homeworkId: String? = null,
        /**
        * 课后作业是否完成
        */
        var isWorkFinished: Int? = 0,
        /**
        * 是否已考勤
        */
        var isAttend: Int? = 0,
        /**
        * 是否有附件
        */
        var hasAttachment: Int? = 0,
        /**
        * 上课时间倒计时 -> 剩余时间
        */
        var leftTime: Long = 0,
        /**
        * 是否是今天直播
        */
        var isTodayLive: Int = 0,
        /**
        * 讲义附件集合
        */
        var attachmentList: List<AttachmentEntity>? = null,
        /**
        * 直播类型
        */
        var liveProvider: String? = null,
        /**
        * 直播会议id
        */
        var playWebcastId: String? = null,
        /**
        * 上课前需要提交到服务端的url
        */
        var preparePostUrl: String? = null,
        /**
        * 课堂内测验是否完成
        */
        var isQuizzesFinished: Int? = 0,
        /**
        * 点题测验集合id
        */
        var quizzesGroupId: String? = null,
        var teacherAvatar: String? = null,
        var liveAvatar: String? = null,
        var playWebCastIdForMakeUp: String? = null,
        var liveProviderMakeUp: String? = null,
        var teacherEmail: String? = null,
        var teacherId: Int? = 0,
        /**
        * 回放状态
        */
        var replayState: Int? = 0,
        /**
        * 补课附件
        */
        var attachmentForMakeUp: StubEntity? = null,
        /**
        * 课程总课时数
        */
        var totalNumber: Int = 0,
        /**
        * 是否已过期
        */
        var isExpired:Int=0,
        /**
        * 课程名称
        */
        var packageName:String?=null,
        /**
         * 直播课程id
         */
        var id:Int=0,
        /**
         * 冻结状态
         */
        var isFreezed:Int=0,
        /**
         * 课程
         */
        var secondProjName:String="",
        /**
         * 课程包id
         */
        var packageId:Int=0,
        /**
         * 课程内容中-- 是否需要展示开课提示
         * true: 需要展示
         * false: 不需要展示
         */
        var todayHasLive:Boolean=false,
        var orderDetailId:Long=0,
    /**
     * 课程升序
     */
        var order:Int=0
    ,var createTime:String?=""
    /**
     * 直播视频时长
     */
    ,var videoTimeForReplay:Int?=0
    /**
     * 补课视频时长
     */
    ,var videoTimeForMakeup:Int?=0,
    /**
     * 课程是否存在碎片化内容
     */
    var hasFragment:Int?=0
) : Parcelable, BaseEntity {
    // Only part of the fields is carried through the parcel; the rest keep their defaults
    constructor(parcel: Parcel) : this() {
        // readValue first reads the type tag that writeValue stored before each value. If a
        // nullable Int was written as null, it reads back as null here, and as? Int keeps that
        // null rather than throwing.
        teachUnitId = parcel.readValue(Int::class.java.classLoader) as? Int
        teachUnitName = parcel.readString()
        isTraining = parcel.readValue(Int::class.java.classLoader) as? Int
        attendClassDate = parcel.readString()
        attendClassTime = parcel.readString()
        classDateDesc = parcel.readString()
        attendClassTeacher = parcel.readString()
        audioURL = parcel.readString()
        courseLiveStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        courseOnShowId = parcel.readString()
        homeworkId = parcel.readString()
        isWorkFinished = parcel.readValue(Int::class.java.classLoader) as? Int
        isAttend = parcel.readValue(Int::class.java.classLoader) as? Int
        hasAttachment = parcel.readValue(Int::class.java.classLoader) as? Int
        // leftTime is a non-null Long, so it needs a non-null value. If the value read back is not
        // a Long, as? gives null and !! then throws a NullPointerException.
        leftTime=(parcel.readValue(Long::class.java.classLoader) as? Long)!!
        // isTodayLive follows the same pattern with a non-null Int. Its position must match the
        // writeValue(isTodayLive) call that comes right after leftTime.
        isTodayLive = (parcel.readValue(Int::class.java.classLoader) as? Int)!!
        liveProvider = parcel.readString()
        playWebcastId = parcel.readString()
        preparePostUrl = parcel.readString()
        isQuizzesFinished = parcel.readValue(Int::class.java.classLoader) as? Int
        quizzesGroupId = parcel.readString()
        teacherAvatar = parcel.readString()
        liveAvatar = parcel.readString()
        playWebCastIdForMakeUp = parcel.readString()
        liveProviderMakeUp = parcel.readString()
        teacherEmail = parcel.readString()
        teacherId = parcel.readValue(Int::class.java.classLoader) as? Int
        replayState = parcel.readValue(Int::class.java.classLoader) as? Int
        // Unlike the other Int reads, this uses a plain cast. A null or non-Int value here throws
        // a ClassCastException or a NullPointerException instead of being stored as null.
        order = parcel.readValue(Int::class.java.classLoader) as Int
        createTime =parcel.readString()
        videoTimeForReplay = parcel.readValue(Int::class.java.classLoader) as? Int
        videoTimeForMakeup = parcel.readValue(Int::class.java.classLoader) as? Int
        // hasFragment is the last value written, so it is the last value read. A new parceled
        // field has to be added at the same position in both methods.
        hasFragment = parcel.readValue(Int::class.java.classLoader) as? Int
    }
    // Strings go through writeString, while Int?, Int and Long values go through writeValue.
    // writeValue adds a type tag and boxes primitives, and that is why the constructor can read
    // every one of them back with readValue.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(teachUnitId)
        parcel.writeString(teachUnitName)
        parcel.writeValue(isTraining)
        parcel.writeString(attendClassDate)
        parcel.writeString(attendClassTime)
        parcel.writeString(classDateDesc)
        parcel.writeString(attendClassTeacher)
        parcel.writeString(audioURL)
        parcel.writeValue(courseLiveStatus)
        parcel.writeString(courseOnShowId)
        parcel.writeString(homeworkId)
        parcel.writeValue(isWorkFinished)
        parcel.writeValue(isAttend)
        parcel.writeValue(hasAttachment)
        // leftTime and isTodayLive are non-null, but they still go through writeValue. This keeps
        // the constructor's readValue reads lined up with the format used here.
        parcel.writeValue(leftTime)
        parcel.writeValue(isTodayLive)
        parcel.writeString(liveProvider)
        parcel.writeString(playWebcastId)
        parcel.writeString(preparePostUrl)
        parcel.writeValue(isQuizzesFinished)
        parcel.writeString(quizzesGroupId)
        parcel.writeString(teacherAvatar)
        parcel.writeString(liveAvatar)
        parcel.writeString(playWebCastIdForMakeUp)
        parcel.writeString(liveProviderMakeUp)
        parcel.writeString(teacherEmail)
        parcel.writeValue(teacherId)
        parcel.writeValue(replayState)
        // order is written as a boxed Int, and the constructor reads it back with a non-null cast.
        parcel.writeValue(order)
        parcel.writeString(createTime)
        parcel.writeValue(videoTimeForReplay)
        parcel.writeValue(videoTimeForMakeup)
        parcel.writeValue(hasFragment)
    }

    // Returns 0 because none of the values written to the parcel are file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // Naming the companion object CREATOR gives the class a static field called CREATOR, which is
    // where Android looks for the Parcelable creator.
    companion object CREATOR : Parcelable.Creator<LessonEntity> {
        override fun createFromParcel(parcel: Parcel): LessonEntity {
            // Rebuilds the lesson through the parcel constructor, so any field that is not written
            // to the parcel comes back with its default value.
            return LessonEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for reading arrays of
         * lessons from a Parcel.
         */
        override fun newArray(size: Int): Array<LessonEntity?> {
            return arrayOfNulls(size)
        }
    }


}
