/*
 * Callbacks the presenter and ListVideoAdapter use to drive the video screen. The adapter reaches
 * showTeacher and scrollToTeacher by casting its Context, so the implementing activity must also
 * be that Context.
 */
package com.bradaria.course.ui.free.learn

import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.FreeLearnCommentEntity
import com.bradaria.course.entity.SeriesCoursesEntity

interface FreeLearnVideoView : BaseView {

    fun showVideoList(videoList: List<SeriesCoursesEntity>)

    fun showTeacher(position: Int)

    fun getStatusBarHeight(): Int

    fun scrollToTeacher(position: Int)

    fun updateFireValue(count: Int)

    fun switchToVideo(position: Int)

    fun showError(errorCode: Int)

    fun finishWithResult()

    fun showPickDialog()

    fun showComments(comments: List<FreeLearnCommentEntity>)

}
