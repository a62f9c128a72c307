/*
 * Compound row made of a left image and a text line, inflated into the view itself. The image,
 * text and colour come from XML attributes at construction. The setters can change them later.
 * Colours are always resource ids resolved through ColorUtils.getColor.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bradaria.core.utils.ColorUtils
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.item_learn_task_textview.view.*

class LearnTaskTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        var text: String? = null
        var imgResources = 0
        var countentColor = 0

        // Without attributes, the image and colour ids stay 0 and the text stays null.
        if (attrs != null) {
            // Read by index into R.styleable.LearnTaskTextView: 0 is the image resource, 1 the
            // text, 2 the colour resource.
            val a = context.obtainStyledAttributes(attrs, R.styleable.LearnTaskTextView, defStyleAttr, 0)
            text = a?.getString(1)
            imgResources = a?.getResourceId(0, 0) ?: 0
            countentColor = a?.getResourceId(2, 0) ?: 0
            // The TypedArray is recycled once all three values are read.
            a?.recycle()
        }
        // Attaching to this view (true) makes left_img and learn_task_textview children of it, so
        // they can be found on the lines below.
        LayoutInflater.from(context).inflate(R.layout.item_learn_task_textview, this, true)
        left_img?.setImageResource(imgResources)
        learn_task_textview.text = text
        learn_task_textview.setTextColor(ColorUtils.getColor(context, countentColor))
    }

    // Takes a string resource id. The String overload below sets literal text.
    fun setContent(strinId: Int) {
        learn_task_textview?.let {
            it.setText(strinId)
        }
    }

    // colorId is a colour resource id, not a colour value.
    fun setCountentColor(colorId: Int) {
        learn_task_textview?.let {
            it.setTextColor(ColorUtils.getColor(context, colorId))
        }
    }

    fun setImgResources(imgId: Int) {
        left_img?.setImageResource(imgId)
    }

    fun setContent(content: String) {
        learn_task_textview?.let {
            it.text = content
        }
    }
}
