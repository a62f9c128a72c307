/*
 * Requests the video screen sends its presenter: loading, liking, picking, comments.
 */
package com.bradaria.course.ui.free.learn

interface FreeLearnVideoPresenter {

    fun initData()

    fun likeVideo(s: Int)

    fun pickTeacher(s: Int)

    fun loadComments(teacherId: Int)

}
