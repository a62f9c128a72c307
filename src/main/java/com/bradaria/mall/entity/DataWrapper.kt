/*
 * Wraps a single ProductSummary, which is the data carried by an ApiResponse.
 */
package com.bradaria.mall.entity

class DataWrapper(val data: ProductSummary)
