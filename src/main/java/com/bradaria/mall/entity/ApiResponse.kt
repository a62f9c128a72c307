/*
 * Wraps a success flag and a DataWrapper that holds the response payload.
 */
package com.bradaria.mall.entity

class ApiResponse(val success: Boolean, val data: DataWrapper)
