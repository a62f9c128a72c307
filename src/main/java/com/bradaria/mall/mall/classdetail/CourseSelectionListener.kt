/*
 * Callback for passing a chosen date and a pair of selected positions.
 */
package com.bradaria.mall.mall.classdetail

import java.util.Date

interface CourseSelectionListener {

    fun setCourseList(date: Date)

    fun onItemSelected(
        first: Int,
        second: Int
    )
}
