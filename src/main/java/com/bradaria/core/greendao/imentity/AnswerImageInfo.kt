/*
 * Derives image URLs and a size from an answer body. The constructor scans the items once, and the
 * two getters then pick a URL, falling back between thumbnail and original.
 */
package com.bradaria.core.greendao.imentity

import android.text.TextUtils

class AnswerImageInfo(answerBodyEntity: AnswerBodyEntity) {
    private var thumbnailUrl: String? = null
    var width = 0
    var height = 0
    private var originUrl: String? = null

    init {
        answerBodyEntity.items?.forEach {
            // Width and height come from the last matching item in list order. For example, a
            // thumbnail at 100x80 followed by an origin at 800x600 leaves 800x600. A null url
            // becomes an empty string, which the getters treat as absent.
            when {
                "thumbnail" == it.type -> {
                    thumbnailUrl = it.url ?: ""
                    width = it.width ?: 0
                    height = it.height ?: 0
                }
                "origin" == it.type || "gif" == it.type -> {
                    originUrl = it.url ?: ""
                    width = it.width ?: 0
                    height = it.height ?: 0
                }
                else -> {
                }
            }
        }
    }

    //Imageloader：如果没有缩略图，则把原图作为缩略图
    fun getThumbnailUrl(): String? {
        return when {
            !TextUtils.isEmpty(thumbnailUrl) -> {
                thumbnailUrl
            }
            !TextUtils.isEmpty(originUrl) -> {
                originUrl
            }
            else -> {
                null
            }
        }
    }

    /**
     * Prefers the original URL and falls back to the thumbnail. Returns null when both are null or
     * empty.
     */
    fun getOriginUrl(): String? {
        return when {
            !TextUtils.isEmpty(originUrl) -> {
                originUrl
            }
            !TextUtils.isEmpty(thumbnailUrl) -> {
                thumbnailUrl
            }
            else -> {
                null
            }
        }
    }
}
