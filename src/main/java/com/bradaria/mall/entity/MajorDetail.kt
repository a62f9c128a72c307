/*
 * Serializable holder of one major's detail: descriptive strings, required and elective exam Note
 * lists, teacher Remark list, ClassTypeEntity items and a purchase count. Its vals have no
 * constructor parameters, so only reflective deserialization can fill them.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity
import java.io.Serializable

class MajorDetail : Serializable, BaseEntity {
    val _major: Long = 0 //主ID
    /**
     * Computed from _major on each read, with no backing field of its own.
     */
    val majorId: Long get() = _major
    val major: String = "" //专业名称
    val oneWordInstuction: String = ""
    val majorMinPrice: String = ""
    val subjectNo: String = ""
    val educationalBackground: String = ""
    val degree: String = ""
    val makingExplain: String = ""
    val jobOrientation: String = ""
    val collegeExaminersName: String = ""

    val requiredExamList: ArrayList<Note> = ArrayList() //必考科目
    val selectExamList: ArrayList<Note> = ArrayList() //选考科目
    val signUpTime: String = ""
    val examinationPeriodList: String = ""
    val teacherInfoList: ArrayList<Remark> = ArrayList()
    val itemList: ArrayList<ClassTypeEntity> = ArrayList()
    val buyCount: Int = 0

    val ifShowCard: Boolean = false
    /**
     * Together with oldCategoryId below, one of only two fields callers can reassign.
     */
    var ifHaveFreePackage: Boolean = false

    var oldCategoryId: Long = 0//原来的分类Id
}
