/*
 * Read-only holder of a description, a price and a list of Note remarks, all with default values.
 */
package com.bradaria.mall.entity

class ProductSummary {
    val description: String = ""
    val price: Double = 0.0
    val remarks: ArrayList<Note> = ArrayList()
}
