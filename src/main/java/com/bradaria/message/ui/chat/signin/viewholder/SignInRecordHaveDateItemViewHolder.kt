/*
 * Extends the sign-in record row with a date header. It reuses the parent's record binding, then
 * fills in the date, the total sign-in count and the viewer's sign-in rank from the statistic
 * entity. Either argument may be null, and that part of the row is then skipped.
 */
package com.bradaria.message.ui.chat.signin.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bradaria.message.R
import com.bradaria.message.entity.SignInRecordEntity
import com.bradaria.message.entity.SignInStatisticEntity

class SignInRecordHaveDateItemViewHolder(override val view: View) : SignInRecordItemViewHolder(view) {

    fun bindRecord(signInEntity: SignInStatisticEntity? , signInRecordEntity: SignInRecordEntity?) {
        signInRecordEntity?.let {
            super.bind(signInRecordEntity)
        }

        signInEntity?.let {
            view.findViewById<TextView>(R.id.signin_time).text = if (TextUtils.isEmpty(signInEntity.date)) "" else Html.fromHtml(view.context.resources.getString(R.string.group_signin_list_data, signInEntity.date))
            view.findViewById<TextView>(R.id.sign_in_total).text = view.context.resources.getString(R.string.signin_total_count, signInEntity.totalSignInCount)
            // A positive order shows the rank, so 3 is formatted into the rank string; zero or
            // below shows the not-signed-in text instead.
            if(signInEntity.signInOrder > 0){
                view.findViewById<TextView>(R.id.sign_in_order).text = Html.fromHtml(view.context.resources.getString(R.string.signin_in_order , signInEntity.signInOrder))
            }else{
                view.findViewById<TextView>(R.id.sign_in_order).setText(R.string.signin_in_order_me_not)
            }
        }
    }
}
