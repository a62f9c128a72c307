/*
 * Mutable settings holding a numeric scale and a list of string tags, which default to zero and
 * empty.
 */
package com.bradaria.mall.entity

class Settings {
    var scale: Double = 0.0

    var tags: List<String> = emptyList()
}
