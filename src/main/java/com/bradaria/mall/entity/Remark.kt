/*
 * Entity holding a single text value, which defaults to an empty string.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

class Remark(val text: String = "") : BaseEntity
