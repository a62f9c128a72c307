/*
 * Binds a semester group: it sets the title and gives the nested RecyclerView a fresh
 * MistakeInnerContentAdapter that holds the group's lessons, passing the group and type through.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.course.R
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.mistakencollection.MistakeInnerContentAdapter

class SemesterTitleHolder(parent: ViewGroup, private val type: String) :
    MistakeBaseHolder<TitledGroup>(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_semester_wrapper, parent, false)) {
    override fun bindHolder(t: TitledGroup) {
        //设置标题
        itemView.findViewById<TextView>(R.id.mistake_title).text = t.title
        //设置内容以及适配器，将item等数据传给CourseContentHolder处理
        itemView.findViewById<RecyclerView>(R.id.item_mistake_recyclerview).adapter =
            MistakeInnerContentAdapter(itemView.context, t, type).apply { setItems(t.lessons) }
    }
}
