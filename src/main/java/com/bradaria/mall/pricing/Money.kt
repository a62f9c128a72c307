package com.bradaria.mall.pricing

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Amounts of money as the cashier and the order pages show them: two decimals, no grouping.
 */
object Money {

    val formatter: DecimalFormat
        get() = DecimalFormat("0.00").apply { roundingMode = RoundingMode.HALF_UP }

    fun format(amount: Double): String = formatter.format(amount)
}
