/*
 * Holds one category for data binding: each setter stores its value and then notifies that
 * property's binding id, so bound views refresh. The companion builds instances from a JSON object
 * or a JSON array and keeps one shared "更多" entry. The secondary constructor assigns through the
 * same setters, so it fires the same notifications.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.mall.BR
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Title: CategoryEntity
 * Description: 分类信息
 */
class CategoryEntity() : BaseObservable(), Serializable {

    /**
     * 分类Id
     */
    @get:Bindable
    var categoryId: Int = 0
        set(value){ field = value
            notifyPropertyChanged(BR.categoryId)}

    /**
     * 分类开放状态
     *  0：不开放 1：完全开放 2：部分开放 3:转发
     */
    @get:Bindable
    var categoryIsOpen: Int = 0
        set(value){ field = value
            notifyPropertyChanged(BR.categoryIsOpen)}

    /**
     * 分类的排序
     */
    @get:Bindable
    var sort: Int = 0
        set(value){ field = value
            notifyPropertyChanged(BR.sort)}

    /**
     * 分类Icon资源
     */
    @get:Bindable
    var categoryIcon: String = ""
        set(value){ field = value
            notifyPropertyChanged(BR.categoryIcon)}

    /**
     * 分类名称
     */
    @get:Bindable
    var categoryName: String = ""
        set(value){ field = value
            notifyPropertyChanged(BR.categoryName)
            // Changing the name also notifies BR.name, so anything observing that id refreshes as
            // well.
            notifyPropertyChanged(BR.name)}

    /**
     * 点击行为Key值(内部统计)
     */
    @Bindable
    private var actionKey = ""

    /**
     * Returns the same constant on every read and depends on no field.
     */
    val clickFirstListKey: String
        get() = "click_firstlist"

    companion object {

        /**
         * "更多"一级分类
         */
        private val moreCategory = CategoryEntity(0,"更多", Int.MAX_VALUE)

        fun getMoreCategory():CategoryEntity{
            return moreCategory
        }

        /**
         * Returns null only when the object itself is null. A missing key falls back to 0 for
         * optInt and "" for optString, so {"categoryId":5} gives id 5, name "", sort 0 and open
         * state 0.
         */
        fun parseFromJson(json: JSONObject?): CategoryEntity? {
            if (null == json) {
                return null
            }
            return CategoryEntity().apply {
                categoryId = json.optInt("categoryId")
                categoryIcon = json.optString("categoryIcon")
                categoryName = json.optString("categoryName")
                sort = json.optInt("sort")
                categoryIsOpen = json.optInt("categoryIsOpen")
            }
        }

        /**
         * Keeps the array's length and order. An element that is not a JSON object becomes a null
         * entry rather than being skipped, so [{"categoryId":1}, 3] gives a two-item list whose
         * second item is null.
         */
        fun parseListFromJson(array: JSONArray?): List<CategoryEntity?>? {
            if (null == array) {
                return null
            }
            val list = ArrayList<CategoryEntity?>()
            for (index in 0 until array.length()) {
                list.add(parseFromJson(array.optJSONObject(index)))
            }
            return list
        }
    }

    constructor(categoryId:Int,categoryName:String,sort:Int) : this() {
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.sort = sort
    }
}
