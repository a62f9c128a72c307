/*
 * Schedule holder variant that inflates the header layout in place of the default row.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.ViewGroup
import com.bradaria.mall.R

class ClassScheduleHeaderHolder(parent: ViewGroup) :
    ClassScheduleHolder(parent, R.layout.item_ko_detail_class_schedule_header)
