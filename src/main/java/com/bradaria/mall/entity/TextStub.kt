/*
 * BaseEntity carrying a single text string that is required at construction.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

class TextStub(val text: String) : BaseEntity
