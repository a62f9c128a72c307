/*
 * Reads the sign-in card list out of a JSON response and forwards it to the IM manager. The array
 * under the getListKey key is deserialized through JsonUtils with a Gson TypeToken, and the
 * resulting list goes to handleNewMessages in one call.
 */
package com.bradaria.message.consult.skynet

import com.google.gson.reflect.TypeToken
import com.bradaria.core.greendao.imentity.SignInCardEntity
import com.bradaria.core.utils.JsonUtils
import com.bradaria.message.chat.util.ImLog
import com.bradaria.message.im.manager.SimpleImManager
import org.json.JSONArray
import org.json.JSONObject

class SocialMsgProcessor(private val mManager: SimpleImManager) : BaseProcessor() {

  init {
    ImLog.logWarn(SocialMsgProcessor::class.java, "SocialMsgProcessor", "constructor")
    this.context = mManager.getContext()
  }

  override fun processResponse(jsonObject: JSONObject) {
    ImLog.logWarn(SocialMsgProcessor::class.java, "process", "")
    // A missing or non-array key gives null here, which reaches JsonUtils as a null string.
    val objects : JSONArray? = jsonObject.optJSONArray(getListKey())
    val entityList: List<SignInCardEntity> = JsonUtils.fromJson(objects?.toString(), object :
      TypeToken<List<SignInCardEntity>>() {})
    mManager.handleNewMessages(entityList)
  }

  override fun getListKey(): String {
     return IMPreLoginHandler.PROCESSOR_TYPE_SOCIAL_MSG;
  }
}
