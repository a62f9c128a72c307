/*
 * Pairs a Date with two mutable Boolean flags, hasBackground and hasNode.
 */
package com.bradaria.mall.entity

import java.util.Date

data class DateEntity(
        val date: Date,
        var hasBackground: Boolean,
        var hasNode: Boolean) {}
