/*
 * One class intro image, given by its URL plus its height and width.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

data class ClassIntro(val height: Int, val url: String, val width: Int) :BaseEntity
