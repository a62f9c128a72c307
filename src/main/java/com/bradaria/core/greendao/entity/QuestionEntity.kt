/*
 * Observable, parcelable question record for data binding: each setter stores its value and then
 * raises a change event under the property's BR id. The parcel constructor reads eight values in
 * the exact order writeToParcel writes them. That order differs from the declaration order, so a
 * new field must be added at the same position in both. CREATOR, exposed as a static field,
 * rebuilds instances from a parcel.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BR

class QuestionEntity() : BaseObservable(), Parcelable {

    @Bindable
    var score: Int = 0//分数
        set(value) {
            field = value
            notifyPropertyChanged(BR.score)
        }
    @Bindable
    var totalCount: Int = 0//答错或正确的题数量
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalCount)
        }

    @Bindable
    var difficulty: Int = 0//难度 2:容易,3:中,4:难
        set(value) {
            field = value
            notifyPropertyChanged(BR.difficulty)
        }

    @Bindable
    var sequence: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.sequence)
        }

    @Bindable
    var collected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.collected)
        }

    @Bindable
    var content: String = "" //题目内容,包括题型等
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    @Bindable
    var analysis: String = "" //分析 ,包括是否对答,错误的文本
        set(value) {
            field = value
            notifyPropertyChanged(BR.analysis)
        }

    @Bindable
    var knowledgePoints: List<EmptyEntity> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.knowledgePoints)
        }

    constructor(source: Parcel) : this() {
        score = source.readInt()
        totalCount = source.readInt()
        // A null string becomes empty, so content and analysis stay non-null.
        content = source.readString() ?: ""
        analysis = source.readString() ?: ""
        difficulty = source.readInt()
        sequence = source.readInt()
        // collected is stored as 1 or 0; any value other than 1 reads back as false.
        collected = source.readInt() == 1
        // the default list is immutable, so read into a fresh one
        val points = ArrayList<EmptyEntity>()
        // EmptyEntity's class loader lets Parcel recreate the list elements it finds.
        source.readList(points, EmptyEntity::class.java.classLoader)
        knowledgePoints = points
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(score)
        dest.writeInt(totalCount)
        dest.writeString(content)
        dest.writeString(analysis)
        dest.writeInt(difficulty)
        dest.writeInt(sequence)
        dest.writeInt(if (collected) 1 else 0)
        // writeList marshals each element by its runtime type, so every EmptyEntity must be a type
        // Parcel can write, or this call throws.
        dest.writeList(knowledgePoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionEntity> = object : Parcelable.Creator<QuestionEntity> {
            override fun createFromParcel(source: Parcel): QuestionEntity {
                return QuestionEntity(source)
            }

            override fun newArray(size: Int): Array<QuestionEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
