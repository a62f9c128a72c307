/*
 * Binds one sign-in record row. Picture, avatar, nickname and time come straight from the entity,
 * and the badge is chosen by looking the user up by id through ChatDbHelper. The subclass with a
 * date header calls bind for its record part.
 */
package com.bradaria.message.ui.chat.signin.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.utils.UserTypes
import com.bradaria.message.R
import com.bradaria.message.chat.util.ChatDbHelper
import com.bradaria.message.entity.SignInRecordEntity

open class SignInRecordItemViewHolder(open val view: View): RecyclerView.ViewHolder(view) {

    /**
     * A null entity leaves every view untouched, so a recycled row keeps its previous content.
     */
    fun bind(signInEntity: SignInRecordEntity?) {
         signInEntity?.let {
             // A missing string, null or empty, becomes an empty string, so the drawees and text
             // views are cleared rather than left showing stale values.
             view.findViewById<SimpleDraweeView>(R.id.signin_img).setImageURI(if (TextUtils.isEmpty(signInEntity.pictureUrl)) "" else signInEntity.pictureUrl)
             view.findViewById<SimpleDraweeView>(R.id.avatar_draweeview).setImageURI(if (TextUtils.isEmpty(signInEntity.avatar)) "" else signInEntity.avatar)
             view.findViewById<TextView>(R.id.nick_name_tv).text = if (TextUtils.isEmpty(signInEntity.nickname)) "" else signInEntity.nickname
             view.findViewById<TextView>(R.id.sign_in_time).text = if (TextUtils.isEmpty(signInEntity.time)) "" else signInEntity.time
             val simpleUser = ChatDbHelper.queryUserById(view.context , signInEntity.userId.toLong())
             // Teachers get the teacher badge (2), VIP users the VIP badge (1).
             val identityType = when {
                 simpleUser == null -> 0
                 // Teacher is checked before VIP, so a teacher with isVip 1 still gets badge 2; an
                 // unknown user gets 0 and the badge is hidden.
                 simpleUser.userType == UserTypes.TEACHER -> 2
                 simpleUser.isVip == 1 -> 1
                 else -> 0
             }
             setVipIcon(identityType)
        }
    }

  // 1 shows the VIP badge, 2 the teacher badge, anything else hides it
  private fun setVipIcon(isTeacher: Int) {
      // The view is made visible first so that a recycled row whose badge was hidden shows it
      // again when a badge applies.
      view.findViewById<ImageView>(R.id.vip_teacher_iv).visibility = View.VISIBLE
      when (isTeacher) {
          1 -> {
              view.findViewById<ImageView>(R.id.vip_teacher_iv).setImageResource(R.drawable.sunland_vip)
          }
          2 -> {
              view.findViewById<ImageView>(R.id.vip_teacher_iv).setImageResource(R.drawable.teacher)
          }
          else -> {
              view.findViewById<ImageView>(R.id.vip_teacher_iv).visibility = View.GONE
          }
      }
  }
}
