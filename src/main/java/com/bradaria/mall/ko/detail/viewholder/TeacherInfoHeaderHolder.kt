/*
 * Teacher-info holder variant that inflates the header layout instead of the default.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.ViewGroup
import com.bradaria.mall.R

class TeacherInfoHeaderHolder(parent: ViewGroup) :
    TeacherInfoHolder(parent, R.layout.item_ko_detail_my_teacher_header)
