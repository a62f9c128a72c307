/*
 * Top-level function named like a constructor: Kotlin callers write CourseEntity(...) with named
 * arguments, and JvmName exposes it to Java as a static method of CourseEntityFactory. It creates
 * an empty entity and assigns one field at a time, replacing a null courseLiveStatus, isTraining
 * or recordId with 0. Every parameter has a default, so a call with no arguments returns an entity
 * whose assigned fields hold null, false or 0.
 */
@file:JvmName("CourseEntityFactory")

package com.bradaria.core.greendao.dao

import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity

/**
 * Builds a lesson-shaped CourseEntity from named values. Values with a matching field are copied
 * into the entity (teachUnitId goes to courseId, audioURL to audioUrl, attachmentList to
 * attachments, attachmentForMakeUp to makeUp; attendClassDate also to name and attendClassTeacher
 * to summary, as CourseJsonParser sets them); the others have no field in CourseEntity and are not
 * kept.
 */
fun CourseEntity(teachUnitId: Int? = null, attendClassDate: String? = null, attendClassTime: String? = null,
                 signDate: String? = null, showLiveState: String? = null, courseLiveStatus: Int? = null,
                 packageName: String? = null, teachUnitName: String? = null, courseOnShowId: String? = null,
                 courseGoal: String? = null, attendClassTeacher: String? = null, liveProvider: String? = null,
                 playWebcastId: String? = null, quizzesGroupId: String? = null, isOpen: Boolean = false,
                 isAttend: Boolean = false, isTraining: Int? = null, attachmentList: List<AttachmentEntity>? = null,
                 coursewareName: String? = null, coursewareUrl: String? = null, audioURL: String? = null,
                 homeworkId: String? = null, coursewareDate: String? = null, attachmentCount: String? = null,
                 attachmentForMakeUp: CoursewareMakeUpEntity? = null, isExpired: Int = 0, teacherCardNo: String? = null,
                 preparePostUrl: String? = null, teacherAvatar: String? = null, entryModule: String? = null,
                 playWebCastIdForMakeUp: String? = null, quizzes: String? = null, workReviewId: String? = null,
                 isNewLiveState: Int? = null, webAPI: String? = null, teacherId: Int = 0, isWorkFinished: Boolean = false,
                 recordId: Int? = null, replayState: Int = 0, liveProviderMakeUp: String? = null,
                 videoTimeForReplay: Int = 0, videoTimeForMakeup: Int = 0, hasFragment: Int = 0,
                 packageId: Int? = null): CourseEntity {
    // Starts from the no-argument constructor, so fields not assigned below keep whatever
    // CourseEntity gives them by default.
    val entity = CourseEntity()
    entity.courseId = teachUnitId
    entity.attendClassDate = attendClassDate
    entity.attendClassTime = attendClassTime
    // e.g. courseLiveStatus = null stores 0 and courseLiveStatus = 2 stores 2; isTraining and
    // recordId below follow the same rule.
    entity.courseLiveStatus = courseLiveStatus ?: 0
    entity.teachUnitName = teachUnitName
    entity.courseOnShowId = courseOnShowId
    entity.attendClassTeacher = attendClassTeacher
    // Each of these two inputs fills two fields, so name equals attendClassDate and summary equals
    // attendClassTeacher right after the call.
    entity.name = attendClassDate
    entity.summary = attendClassTeacher
    entity.liveProvider = liveProvider
    entity.playWebcastId = playWebcastId
    entity.quizzesGroupId = quizzesGroupId
    entity.setIsOpen(isOpen)
    entity.isAttend = isAttend
    entity.isTraining = isTraining ?: 0
    entity.attachments = attachmentList
    entity.audioUrl = audioURL
    entity.homeworkId = homeworkId
    entity.makeUp = attachmentForMakeUp
    entity.playWebCastIdForMakeUp = playWebCastIdForMakeUp
    entity.preparePostUrl = preparePostUrl
    entity.teacherAvatar = teacherAvatar
    // teacherId, isWorkFinished, replayState and the video times are non-null parameters with
    // defaults, so they are copied without a fallback.
    entity.teacherId = teacherId
    entity.isWorkFinished = isWorkFinished
    entity.recordId = recordId ?: 0
    entity.replayState = replayState
    entity.liveProviderMakeUp = liveProviderMakeUp
    entity.videoTimeForReplay = videoTimeForReplay
    entity.videoTimeForMakeup = videoTimeForMakeup
    entity.hasFragment = hasFragment
    return entity
}
