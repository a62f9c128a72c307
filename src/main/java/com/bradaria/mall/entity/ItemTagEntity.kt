/*
 * Bindable tag holding a name and a URL string, both read-only and empty by default.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity

class ItemTagEntity : BaseObservable(), BaseEntity {

    @get:Bindable
    val tagName: String = ""

    @get:Bindable
    val tagUrl: String = ""

}
