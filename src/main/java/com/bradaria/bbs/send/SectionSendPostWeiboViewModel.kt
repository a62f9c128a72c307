/*
 * Holds the Weibo sync switch, the Weibo access token and a first-use auth flag as bindable
 * observables, and shares a newly sent post to Weibo when sync is on. Construction reads the
 * stored token, refreshing it if it has expired, and then saves every later change of the switch.
 * Sign-in goes through the SSO handler, which reports back to this object through onSuccess,
 * onFailure or cancel. sharePost first asks the backend for a short link to the post, then posts
 * text or the first photo to Weibo. On success it tells the backend the post was shared.
 */
package com.bradaria.bbs.send

import android.content.Context
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.bradaria.core.ConnectionClient
import com.bradaria.core.api.ApiUrls
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.PostRequestBuilder
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.PostShareUrlBuilder
import com.bradaria.core.utils.SunAppInstance
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.core.weibo.WeiboShareConfig
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.sina.weibo.sdk.exception.WeiboException
import com.sina.weibo.sdk.net.RequestListener
import okhttp3.Call
import org.json.JSONObject
import java.io.File

class SectionSendPostWeiboViewModel(
    context: Context,
    private var mSsoHandler: SsoHandler
) : ConnectionClient, WbAuthListener {
    var context: Context = context
        private set

    private val tag = "SectionSendPostWeiboViewModel"

    val syncEnabled = ObservableBoolean(false)

    val accessToken = ObservableField<Oauth2AccessToken>()

    val authRequired = ObservableBoolean(false)

    /**
     * Weibo status share endpoint used for both text and photo posts; a local shareUrl in
     * sharePost shadows it.
     */
    private val shareUrl: String = "https://api.weibo.com/2/statuses/share.json"

    init {
        // The flag is read before it is set, so authRequired is true on the first construction and
        // again after logout clears the flag.
        authRequired.set(!UserUtils.hasWeiboSyncFlag(context))

        UserUtils.setWeiboSyncFlag(context, true)

        // Loading runs before the observer is added, so the sync value read at start is not
        // written back. Only later changes are saved, including those from a token refresh.
        loadSavedToken()
        observeSyncToggle()
    }

    private fun loadSavedToken() {
        val savedToken = AccessTokenKeeper.readAccessToken(context)
        // With no saved token nothing is set: accessToken stays null and sync stays off, so
        // onSyncClick will start sign-in.
        if (savedToken != null) {
            accessToken.set(savedToken)
            if (savedToken.isSessionValid) {
                accessToken.set(savedToken)
                syncEnabled.set(UserUtils.isWeiboSyncEnabled(context))
            } else {
                // An expired token stays in accessToken while the refresh runs. Failure clears the
                // stored token and turns sync off; success rereads the refreshed token.
                AccessTokenKeeper.refreshToken("YOUR_WEIBO_APP_KEY", context, object : RequestListener {
                    override fun onWeiboException(e: WeiboException?) {
                        AccessTokenKeeper.clear(context)
                        accessToken.set(null)
                        syncEnabled.set(false)
                    }

                    override fun onComplete(s: String?) {
                        accessToken.set(AccessTokenKeeper.readAccessToken(context))
                        syncEnabled.set(UserUtils.isWeiboSyncEnabled(context))
                    }
                })
            }
        }
    }

    private fun observeSyncToggle() {
        syncEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(p0: Observable?, p1: Int) {
                // ObservableBoolean notifies only when the value changes, so each real toggle
                // writes one preference update.
                val isSyncEnabled = syncEnabled.get()
                UserUtils.setWeiboSyncEnabled(context, isSyncEnabled)
            }
        })
    }

    override fun cancel() {
        // The Weibo SDK calls this when the user backs out of sign-in; sync is turned off and the
        // action is logged.
        syncEnabled.set(false)
        ToastUtils.show(context, "未开启微博同步")
        SlogUserActionStatisticUtil.logAction(context, "click_cancle_tbweibo")
    }

    fun onSyncClick() {
        val token: Oauth2AccessToken? = accessToken.get()
        // With a token, the click just flips sync and logs the new state. Without one it starts
        // sign-in, and the result arrives in onSuccess, onFailure or cancel.
        if (token != null) {
            // 已经授权了
            syncEnabled.set(!syncEnabled.get())
            SlogUserActionStatisticUtil.logAction(
                context,
                if (syncEnabled.get()) "click_open_share_to_weibo" else "close_share_weibo_at_post"
            )
        } else {
            // 尚未授权
            if (WbSdk.isWbInstall(context)) {
                mSsoHandler.authorizeClientSso(this)
            } else {
                mSsoHandler.authorizeWeb(this)
            }
        }
    }

    /**
     * Signs in to Weibo again even when a token is kept, through the client if it is installed.
     */
    fun authorize() {
        if (WbSdk.isWbInstall(context)) {
            mSsoHandler.authorizeClientSso(this)
        } else {
            mSsoHandler.authorizeWeb(this)
        }
    }

    override fun onFailure(errorMessage: WbConnectErrorMessage) {
        syncEnabled.set(false)
        ToastUtils.show(context, "开启微博同步失败，请稍后重试")
        errorMessage.errorMessage
        SlogUserActionStatisticUtil.logAction(context, "click_cancle_tbweibo")
    }

    override fun onSuccess(token: Oauth2AccessToken) {
        // The token is kept even if it is invalid, but only a valid one is saved and turns sync
        // on; the toast is shown in both cases.
        accessToken.set(token)
        if (token.isSessionValid) {
            AccessTokenKeeper.writeAccessToken(context, token)
            syncEnabled.set(true)
        }
        ToastUtils.show(context, "已开启微博同步")
        SlogUserActionStatisticUtil.logAction(context, "success_get_weibo_shouquan")
    }

    fun sharePost(postMasterId: Int, content: String, photos: List<PhotoInfo>) {
        // Requires sync on and a valid session; this only decides whether a failed short-link
        // request shows a toast.
        val needShare = syncEnabled.get() && accessToken.get()?.isSessionValid == true
        val shareUrl = PostShareUrlBuilder.buildPostShareUrlById(context, postMasterId)

        // Content is cut to its first 70 characters, so a 100-character post keeps characters 0 to
        // 69.
        var finalContent = if (TextUtils.isEmpty(content)) "" else {
            if (content.length > 70) content.substring(0, 70) else content
        }
        // On success the text becomes the content, a space, the short URL and the config suffix in
        // parentheses. It is then posted as text, or with photos.
        val resultCallback = object : JsonCallback2() {
            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                if (jsonObject == null) {
                    // A null body is handled as a failed request.
                    onError(null, null, 0)
                    return
                }
                val resultShortUrl = jsonObject.optString("shortUrl")
                finalContent +=  " $resultShortUrl (${WeiboShareConfig.suffix})"
                if (CollectionUtils.isEmpty(photos)) {
                    postTextStatus(postMasterId, finalContent)
                } else {
                    postWithPhotos(postMasterId, finalContent, photos)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                if (needShare) {
                    ToastUtils.show(context, "同步到微博失败，请稍后重试")
                }
            }
        }
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getApiUrl() + "/shortUrlApi/create")
        builder.addParam("longUrl", shareUrl)
        builder.addCommonParams()
        // The short-link request runs even when sync is off; the posting methods check the sync
        // state themselves before sending.
        builder.build().execute(resultCallback)
    }

    private fun postTextStatus(postMasterId: Int, finalContent: String) {
        // Text posting needs sync on and any token; the session is not checked here.
        val needShare = syncEnabled.get() && accessToken.get() != null
        if (!needShare) return

        val builder: PostRequestBuilder = HttpClient.post()
        builder.addCommonParams()
        builder.url(shareUrl)
        val token = accessToken.get()!!.token
        builder.addParam("access_token", token)
        builder.addParam("status", finalContent)
        builder.bodyType(RequestBodyTypes.RequestBodyType.CommonType)
        val call = builder.build()
        // Any response, even a null body, counts as success: the backend is notified and the share
        // is logged.
        call.execute(object : JsonCallback2() {
            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                notifyPostMaster(context, postMasterId)
                SlogUserActionStatisticUtil.logAction(context, "success_share_to_weibo")
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "同步到微博失败，请稍后重试")
            }
        })
    }

    private fun postWithPhotos(postMasterId: Int, finalContent: String, images: List<PhotoInfo>) {
        // Returns when sync is off. Past this point accessToken must be set, or the !! below
        // throws.
        val needShare = syncEnabled.get() && !CollectionUtils.isEmpty(images)
        if (!needShare) return

        if (CollectionUtils.isEmpty(images)) {
            postTextStatus(postMasterId, finalContent)
            return
        }

        // Only the first photo is uploaded, as the multipart field pic.
        val imageFile = File(images[0].photoPath)
        val params = mapOf(
            "access_token" to accessToken.get()!!.token,
            "status" to finalContent,
        )
        val builder = HttpClient.newUploadRequest()
        builder.addCommonParams()
        builder.url(shareUrl)
        builder.addFile("pic", "picture", imageFile)
        params.forEach { (key, value) -> builder.addParam(key, value) }

        val call = builder.build()
        // Each timeout is 300000 ms, giving read, write and connect five minutes each.
        call.readTimeOut(300000L)
        call.writeTimeOut(300000L)
        call.connTimeOut(300000L)
        call.execute(object : JsonCallback2() {
            override fun onResponse(response: JSONObject?, id: Int) {
                notifyPostMaster(context, postMasterId)
                SlogUserActionStatisticUtil.logAction(context, "success_share_to_weibo")
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "同步到微博失败，请稍后重试")
            }
        })
    }

    /**
     * Ignores both result and error; used for the notify request, whose reply is not needed.
     */
    class EmptyShareCallback : JsonCallback2() {
        override fun onResponse(response: JSONObject?, id: Int) {
            return
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            return
        }
    }

    fun logout() {
        // Acts only when the app reports the user logged out; clearing the sync flag makes the
        // next instance set authRequired again.
        val loggedOut = SunAppInstance.getInstance().isLoggedOut()
        if (loggedOut) {
            accessToken.set(null)
            AccessTokenKeeper.clear(context)
            // Through the observer, this also saves sync as off.
            syncEnabled.set(false)
            UserUtils.setWeiboSyncFlag(context, false)
        }
    }

    /**
     * Called after a successful Weibo post; sends the post id to the share-notify endpoint and
     * ignores the reply.
     */
    private fun notifyPostMaster(context: Context, postMasterId: Int) {
        val builder = HttpClient.newRequest()
        builder.url(ApiUrls.WEIBO_SHARE_NOTIFY)
        builder.addIntParam("postMasterId", postMasterId)
        builder.addCommonParams(context)
        builder.addRequestHeaders()
        val call = builder.build()
        call.execute(EmptyShareCallback())
    }
}
