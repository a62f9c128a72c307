/*
 * Shows the user's download groups in a list, with an optional first row for tasks that are still
 * downloading. The adapter keeps the list it is handed and binds each ItemKey through
 * MyDownloadViewHolder.bind. A row whose itemId is -1 is built from live queries of unfinished
 * courseware and video tasks. Every other row shows its itemCode, a cycling icon and a count/size
 * line. The sequence field of each ItemKey drives a selection checkbox that the holder toggles in
 * place, so the caller's list carries the selection state.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownload

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.dao.DownloadCoursewareManager
import com.bradaria.core.greendao.entity.ItemKey
import com.bradaria.course.R
import com.bradaria.course.coursedata.VodDownloadStore
import org.jetbrains.anko.imageResource

class MyDownloadItemAdapter : RecyclerView.Adapter<MyDownloadItemAdapter.MyDownloadViewHolder>() {

    /**
     * Read only when a row is bound, so rows bound before setOnItemClickListener keep the listener
     * they had until they are bound again.
     */
    private var listener: OnItemClickListener? = null
    // 数据集合
    private var dataList: ArrayList<ItemKey> = arrayListOf()
    private var iconList = hashMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDownloadViewHolder {
        return MyDownloadViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_my_download, parent, false
            )
        )
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Keeps the caller's list itself rather than a copy, so selection toggles written to its
     * ItemKeys are visible to the caller; the whole list is redrawn on every call.
     */
    fun setDataList(list: ArrayList<ItemKey>) {
        dataList = list
        notifyDataSetChanged()

    }

    // 桥接事件接口

    interface OnItemClickListener {
        fun onItemClick(itemId: Int?, itemCode: String?)
    }

    override fun onBindViewHolder(holder: MyDownloadViewHolder, position: Int) {
        val currentItem = dataList[position]
        // The holder gets the shared listener at bind time along with the position, which decides
        // which icon a normal row cycles to.
        holder.bind(currentItem, listener, position , iconList, dataList)
    }

    class MyDownloadViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder opens its own store objects from the row's context; they are queried on
         * every bind of the downloading row.
         */
        private var bundleDao = DownloadCoursewareManager(itemView.context)
        private var statsHelper = VodDownloadStore(itemView.context)

        private val iconList = arrayListOf(
            R.drawable.iv_icon_item_my_download,
            R.drawable.iv_icon_item_my_download1,
            R.drawable.iv_icon_item_my_download2,
            R.drawable.iv_icon_item_my_download3,
            R.drawable.iv_icon_item_my_download4
        )


        @SuppressLint("SetTextI18n")
        fun bind(
            entity: ItemKey,
            listener: MyDownloadItemAdapter.OnItemClickListener?,
            position: Int,
            preDataList: HashMap<Int, Int>,
            dataList: ArrayList<ItemKey>,
        ) {
            // An itemId of -1 marks the summary row for downloads still in progress rather than a
            // stored group.
            if (entity.itemId == -1) {
                itemView.findViewById<TextView>(R.id.tv_name_item_my_download).text = "正在下载"
                itemView.findViewById<ImageView>(R.id.iv_icon_item_my_download).imageResource =
                    R.drawable.iv_icon_item_my_download_bac
                // Views are recycled, so each branch sets the visibility of the file icon
                // explicitly instead of relying on the inflated default.
                itemView.findViewById<ImageView>(R.id.iv_file_item_my_download).visibility = View.GONE


                // 初始化数据
                val undonePdfList = bundleDao.unfinishedList
                val undoneVideoList = statsHelper.unfinished
                // Counts tasks in status 3 across both lists; two such courseware tasks and one
                // such video give a badge of 3.
                var finishedNum = 0

                // 统计状态为 3 的任务数
                undonePdfList.forEach { data ->
                    if(data.status == 3) {
                        finishedNum += 1
                    }
                }

                undoneVideoList.forEach { data ->
                    if(data.nStatus == 3) {
                        finishedNum += 1
                    }
                }


                // 下载数量
                if(finishedNum == 0) {
                    // A zero count hides the badge instead of showing "0".
                    itemView.findViewById<TextView>(R.id.tv_downloading_num).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_downloading_num).visibility = View.VISIBLE
                }

                itemView.findViewById<TextView>(R.id.tv_downloading_num).text = finishedNum.toString()

                // 描述
                var description = ""
                var isDownloadingBack1 = false


                // The first status-3 video sets the description, but the courseware loop below
                // runs afterwards, so a status-3 courseware name replaces it; with both present
                // the courseware name wins.
                for (data in undoneVideoList) {
                    if(data.nStatus == 3) {
                        description = data.vodSubject
                        isDownloadingBack1 = true
                        break
                    }
                }

                for (data in undonePdfList) {
                    if(data.status == 3) {
                        description = data.bundleName
                        isDownloadingBack1 = true
                        break
                    }
                }


                // 填充文本
                if(isDownloadingBack1) {
                    // A row with at least one status-3 task uses a different background icon from
                    // one whose unfinished tasks are all in other states.
                    itemView.findViewById<ImageView>(R.id.iv_icon_item_my_download).imageResource =
                        R.drawable.iv_icon_item_my_download_bac1

                    itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                        description
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_icon_item_my_download).imageResource =
                        R.drawable.iv_icon_item_my_download_bac2

                    // With no status-3 task, the first unfinished courseware name is tried first,
                    // then the first unfinished video subject, then blank text.
                    if (!undonePdfList.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                            undonePdfList[0].bundleName
                    } else if (!undoneVideoList.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                            undoneVideoList[0].vodSubject
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                            ""
                    }
                }
            } else {
                // A recycled holder may have shown the badge as the downloading row, so normal
                // rows hide it again.
                itemView.findViewById<TextView>(R.id.tv_downloading_num).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_name_item_my_download).text =
                    entity.itemCode
                itemView.findViewById<ImageView>(R.id.iv_icon_item_my_download).imageResource =
                    iconList[position % 5]
                itemView.findViewById<ImageView>(R.id.iv_file_item_my_download).visibility = View.VISIBLE
                try {
                    // The timestamp field is passed to formatFileSize as a byte count for the
                    // group's total size.
                    val totalSize = Formatter.formatFileSize(
                        itemView.context,
                        entity.timestamp)

                    itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                        "共${entity.level}个下载 · 共${totalSize}"
                } catch(e: Throwable) {
                    // If size formatting throws, the row still shows the download count, just
                    // without the size part.
                    itemView.findViewById<TextView>(R.id.tv_describe_item_my_download).text =
                        "共${entity.level}个下载"
                }
            }

            // Sequence 0 hides the checkbox and its touch overlay, 1 shows it unchecked and 2
            // shows it checked; the same value is read again by the click handlers below.
            if (entity.sequence == 0) {
                itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.GONE
                itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.GONE
            } else if (entity.sequence == 1) {
                itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected = false
            } else if (entity.sequence == 2) {
                itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected = true
            }

            // Tapping flips sequence between 1 and 2 on the bound ItemKey itself, so the choice
            // survives a rebind; a row in state 0 ignores taps.
            itemView.findViewById<ImageView>(R.id.iv_select_my_download).setOnClickListener {
                if (entity.sequence == 1) {
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected =
                        true
                    entity.sequence = 2
                } else if (entity.sequence == 2) {
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected =
                        false
                    entity.sequence = 1
                }
            }

            // The overlay view repeats the checkbox toggle, so tapping either one has the same
            // effect.
            itemView.findViewById<View>(R.id.v_select_my_download).setOnClickListener {
                if (entity.sequence == 1) {
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected =
                        true
                    entity.sequence = 2
                } else if (entity.sequence == 2) {
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_select_my_download).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_select_my_download).isSelected =
                        false
                    entity.sequence = 1
                }
            }
            //-----------------------------------/ 填充完毕 /----------------------------------/
            //设置监听器
            itemView.setOnClickListener {
                // The row click passes the item's id and code, so the downloading row reports
                // itemId -1.
                listener?.onItemClick(entity.itemId, entity.itemCode)
            }

        }
    }

}
