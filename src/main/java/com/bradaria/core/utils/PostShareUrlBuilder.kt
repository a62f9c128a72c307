/*
 * Builds share links for a post by appending the post id to NetEnv's post base URL. That host is
 * passed to Utils.generateH5Uri together with fixed param, pagedetail, userid and shorturl
 * key=value strings. Both methods produce the same shape of link, one from a PostDetailEntity's
 * postMasterId and one from a raw id.
 */
package com.bradaria.core.utils

import android.content.Context
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.CryptoHelper
import com.bradaria.core.greendao.entity.PostDetailEntity

object PostShareUrlBuilder {

    fun buildPostShareUrl(context: Context, postDetailEntity: PostDetailEntity): String {
        // The id is concatenated directly, e.g. id 42 gives the post base URL followed by 42, with
        // no separator added here.
        val hostUrl = NetEnv.getPostUrl() + postDetailEntity.postMasterId
        val paramString = "param=" + postDetailEntity.postMasterId
        val userId = try {
            // The user id is encrypted with CryptoHelper's key before being placed in the userid
            // parameter.
            val encrypted = CryptoHelper.encrypt(UserUtils.getUserId(context), CryptoHelper.key)
            "userid=$encrypted"
        } catch (e: Exception) {
            "userid=" + UserUtils.getUserId(context)
        }
        val pageDetail = "pagedetail=postdetail"
        val shortUrl = "shorturl=Acw9"
        // Arguments go in the order host, param, pagedetail, userid, shorturl.
        return Utils.generateH5Uri(
            hostUrl,
            paramString,
            pageDetail,
            userId,
            shortUrl
        )
    }

    /**
     * Builds the same link as buildPostShareUrl, for callers that only have the numeric post id.
     */
    fun buildPostShareUrlById(context: Context, id: Int): String {
        val hostUrl = NetEnv.getPostUrl() + id
        val paramString = "param=$id"
        val userId = try {
            val encrypted = CryptoHelper.encrypt(UserUtils.getUserId(context), CryptoHelper.key)
            "userid=$encrypted"
        } catch (e: Exception) {
            "userid=" + UserUtils.getUserId(context)
        }
        val pageDetail = "pagedetail=postdetail"
        val shortUrl = "shorturl=Acw9"
        return Utils.generateH5Uri(
            hostUrl,
            paramString,
            pageDetail,
            userId,
            shortUrl
        )
    }
}
