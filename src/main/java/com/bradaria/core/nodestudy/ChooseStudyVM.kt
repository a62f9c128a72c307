/*
 * Asks the server's getNodeVideoList endpoint for a teaching unit's knowledge nodes and publishes
 * the results through LiveData. Both fetch methods send the same four parameters: unit id, student
 * id, page number and page size. They differ only in what they do with the parsed
 * ChooseStudyEntity. fetchFirstNode publishes just the first node, while loadStudyEntity keeps the
 * whole entity and advances currentPage. Both update the mastered text and set loading back to
 * false after a parsed response or an error.
 */
package com.bradaria.core.nodestudy

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils

import okhttp3.Call

import org.json.JSONObject

class ChooseStudyVM(context: Application) : AndroidViewModel(context) {
    private val application = context


    /**
     * Assigned only by a successful loadStudyEntity response, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var studyEntity: ChooseStudyEntity

    val allTime:MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val showFocus:MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val focusTime:MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val showNode:MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Shows mastered over total as text, for example masterCount 3 and nodeCount 10 give "3/10".
     */
    val masteredMode:MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val refreshEntity:MutableLiveData<NodeEntity> by lazy { MutableLiveData<NodeEntity>() }

    /**
     * Starts at 1 and goes up by one after each parsed loadStudyEntity response, while errors
     * leave it unchanged.
     */
    var currentPage = 1

    /**
     * This class only ever sets it to false, never to true.
     */
    var loading = false

    /**
     * Refreshes a single node: the first entry of the requested page goes to refreshEntity, and
     * the counts go to masteredMode.
     */
    fun fetchFirstNode(nodeId: Int, page: Int, count: Int) {
        val request = HttpClient.newRequest()
            .url(UrlConfig.getVreUrl() + "/app/getNodeVideoList")
            .addParam("teachUnitId", nodeId)
            .addParam("studentId", UserUtils.getStudentId(application))
            .addParam("pageNo", page)
            .addParam("pageSize", count)
            .setContext(application)
            .build()
        request.execute(object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, id: Int) {
                val chooseStudyEntity: ChooseStudyEntity? =
                    JsonUtils.fromJson(json?.toString(), ChooseStudyEntity::class.java)

                // Stops here if the JSON could not be parsed or the page has no nodes, so nothing
                // is published.
                if (chooseStudyEntity == null || chooseStudyEntity.knowledgeNodeList.isNullOrEmpty()) return
                // After the null-or-empty check the list is smart-cast to non-null, so index 0
                // always exists.
                refreshEntity.value = chooseStudyEntity.knowledgeNodeList[0]

                masteredMode.value = "${chooseStudyEntity.masterCount}/${chooseStudyEntity.nodeCount}"
                loading = false
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                loading = false
            }
        })
    }

    /**
     * Loads a page of nodes, stores it in studyEntity and sets showNode so that observers can
     * render it.
     */
    fun loadStudyEntity(
        nodeId: Int, page: Int, count: Int
    ) {
        val request = HttpClient.newRequest()
            .url(UrlConfig.getVreUrl() + "/app/getNodeVideoList")
            .addParam("teachUnitId", nodeId)
            .addParam("studentId", UserUtils.getStudentId(application))
            .addParam("pageNo", page)
            .addParam("pageSize", count)
            .setContext(application)
            .build()
        request.execute(object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, id: Int) {
                val chooseStudyEntity: ChooseStudyEntity? =
                    JsonUtils.fromJson(json?.toString(), ChooseStudyEntity::class.java)

                // Unlike fetchFirstNode, an entity with an empty or null node list is still stored
                // and shown.
                if (chooseStudyEntity == null) return
                // Replaces the earlier entity, so pages are not appended to each other.
                studyEntity = chooseStudyEntity
                masteredMode.value = "${chooseStudyEntity.masterCount}/${chooseStudyEntity.nodeCount}"
                showNode.value = true
                loading = false

                // Moves on after success only, so the next page number follows the last page that
                // loaded.
                currentPage++

            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                loading = false
            }
        })
    }
}
