/*
 * A checkable compound button built from an inflated checkbox icon and a checked text view, set up
 * from the bottom_title XML attributes. setChecked keeps its own flag and pushes it into both
 * children, so state-based drawables and text colours follow it. toggle flips the same flag.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox

import com.bradaria.core.utils.ColorUtils
import com.bradaria.course.R

class BottomTitleButton : RelativeLayout,Checkable{
    constructor(context: Context):this(context,null,0)

    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)

    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initAttributes(context,attrs,defStyleAttr)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var name: String? = null
        var imgSrc = 0
        var textColorStateList: ColorStateList? = null
        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; an instance built in
            // code starts with the layout's own text and image. The array is recycled right after
            // reading.
            val array = context.obtainStyledAttributes(attrs, R.styleable.bottom_title, defStyleAttr, 0)
            name = array.getString(R.styleable.bottom_title_my_button_text)
            imgSrc = array.getResourceId(R.styleable.bottom_title_my_button_src, 0)
            textColorStateList = array.getColorStateList(R.styleable.bottom_title_my_text_color)
            array.recycle()
        }
        // The children must be inflated into this layout before any setter below runs, because
        // each setter finds its child with findViewById.
        LayoutInflater.from(context).inflate(R.layout.new_exam_bottom_title_button, this, true)
        if (imgSrc != 0) {
            setImgResourse(imgSrc)
        }
        if (textColorStateList != null) {
            findViewById<CheckedTextView>(R.id.bottom_title_button_text).setTextColor(textColorStateList)

        }
        // A null or empty name keeps whatever text the layout defines.
        if (!name.isNullOrEmpty()) {
            setName(name)
        }
        val checkBox=findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)
        // Non-clickable children pass touches through to this RelativeLayout, so clicks and
        // checked state are handled by the button as a whole.
        checkBox.isClickable=false
        val textView=findViewById<CheckedTextView>(R.id.bottom_title_button_text)
        textView.isClickable=false
    }

    private var checked=false
    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked=checked
        // Mirroring the flag onto both children lets a selector icon and a ColorStateList text
        // colour switch with it.
        val checkBox=findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)
        checkBox.isChecked=this.checked
        val textView=findViewById<CheckedTextView>(R.id.bottom_title_button_text)
        textView.isChecked=this.checked
    }

    fun setColorRes(colorRes:Int){
        val textView=findViewById<CheckedTextView>(R.id.bottom_title_button_text)
        textView.setTextColor(ColorUtils.getColor(context,colorRes))
    }

    fun setImgResourse(imgResId:Int){
        val checkBox=findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)
        checkBox.setButtonDrawable(imgResId)
    }

    /**
     * Both setName overloads write to the same text view; this one takes a string resource id.
     */
    fun setName(resId:Int){
        val textView=findViewById<CheckedTextView>(R.id.bottom_title_button_text)
        textView.setText(resId)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun setName(name:String?){
        val textView=findViewById<CheckedTextView>(R.id.bottom_title_button_text)
        textView.text=name
    }
}
