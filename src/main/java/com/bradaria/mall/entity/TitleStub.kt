/*
 * BaseEntity carrying a single title string that is required at construction.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

class TitleStub(val title: String) : BaseEntity
