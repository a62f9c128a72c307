/*
 * Holds the group data items shown between the base adapter's header and footer rows, and exposes
 * getLastItem as the paging cursor. replaceData and appendData only change the list; the caller
 * must notify the adapter afterwards. Each bound row gets a click callback that builds a
 * GroupRankRequestEntity from the item and starts the rank screen. The rank type comes from the
 * item's message type through toRankType.
 */
package com.bradaria.message.ui.groupdata

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.ItemCallback
import com.bradaria.message.entity.GroupDataEntity
import com.bradaria.message.entity.GroupRankRequestEntity
import com.bradaria.message.entity.MessageItemWrapper
import com.bradaria.message.ui.grouprank.GroupRankActivity
import com.bradaria.message.ui.grouprank.RankType

class GroupDataAdapter(private val mContext: Context, private val groupId: Int, private val groupType: Int): BaseRecyclerAdapter<GroupDataHolder>() {
    private val dataList: MutableList<MessageItemWrapper<GroupDataEntity>> = ArrayList()

    /**
     * Returns null when the list is empty; the activity then skips the next-page request.
     */
    fun getLastItem(): MessageItemWrapper<GroupDataEntity>? {
        return if (dataList.size == 0) null else dataList[dataList.size - 1]
    }

    fun replaceData(data: List<MessageItemWrapper<GroupDataEntity>>) {
        // Clearing then adding means the new page fully replaces the old one, including when data
        // is empty.
        if (dataList.size > 0) {
            dataList.clear()
        }
        dataList.addAll(data)
    }

    fun appendData(data: List<MessageItemWrapper<GroupDataEntity>>) {
        dataList.addAll(data)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupDataHolder(parent)
    }

    override fun onBindContentViewHolder(holder: GroupDataHolder, position: Int) {
        holder.bind(dataList[position], object: ItemCallback<MessageItemWrapper<GroupDataEntity>> {
            override fun onItemClick(item: MessageItemWrapper<GroupDataEntity>?) {
                // Items without messageData ignore clicks.
                val data = item?.messageData ?: return
                val requestEntity = GroupRankRequestEntity(
                        rankType = toRankType(item?.messageType),
                        groupId = groupId,
                        number = data.rankCount,
                        queryTime = data.queryTime,
                        title = data.title,
                        classId = data.classId,
                        groupType = groupType
                )
                mContext.startActivity(GroupRankActivity.getStartIntent(mContext, requestEntity))
            }

        })
    }

    override fun getContentItemCount(): Int {
        return dataList.size
    }

    /**
     * Maps message type codes 67, 68, 69, 70 and 80 to rank types. The holder uses the same codes
     * to choose row icons. Any other code, or null, gives a null rankType, which is still passed
     * on in the request.
     */
    fun toRankType(integer: Int?): RankType? {
        return when (integer) {
            67 -> RankType.LIVENESS
            68 -> RankType.RANKLIST_ESTIMATED_INCREAMENT
            69 -> RankType.RANKLIST_ESTIMATED_SCORE
            70 -> RankType.ATTEND
            80 -> RankType.RANKLIST_EXERCISES_COUNT
            else -> null

        }

    }
}
