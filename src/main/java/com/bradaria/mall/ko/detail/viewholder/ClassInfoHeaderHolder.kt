/*
 * Class-info holder variant that inflates the header layout instead of the default.
 */
package com.bradaria.mall.ko.detail.viewholder

import android.view.ViewGroup
import com.bradaria.mall.R

class ClassInfoHeaderHolder(parent: ViewGroup) :
    ClassInfoHolder(parent, R.layout.item_ko_detail_class_info_header)
