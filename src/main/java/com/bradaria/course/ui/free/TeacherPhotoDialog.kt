/*
 * A dialog holding a single SimpleDraweeView that loads photoUrl, fills the window and closes the
 * dialog on a tap.
 */
package com.bradaria.course.ui.free

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The teacher's full photo; a tap closes it.
 */
class TeacherPhotoDialog(context: Context, themeResId: Int, private val photoUrl: String) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than from a layout, and sized MATCH_PARENT both ways by
        // setContentView below.
        val photo = SimpleDraweeView(context)
        photo.setImageURI(photoUrl)
        photo.setOnClickListener { dismiss() }
        setContentView(photo, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
