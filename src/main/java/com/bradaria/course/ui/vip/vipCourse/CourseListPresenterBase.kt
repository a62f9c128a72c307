/*
 * Marker interface with no members, implemented by CourseListPresenter.
 */
package com.bradaria.course.ui.vip.vipCourse

interface CourseListPresenterBase
