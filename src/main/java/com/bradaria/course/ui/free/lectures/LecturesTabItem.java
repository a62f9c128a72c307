/*
 * A checkable tab that inflates item_lectures_tabview into itself and keeps two CheckedTextView
 * children, a label and a divider, in step with its own checked flag. setChecked pushes the state
 * to both children and switches the label's fake bold on or off, and toggle goes through
 * setChecked so all three stay in agreement.
 */
package com.bradaria.course.ui.free.lectures;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.bradaria.core.utils.ColorUtils;
import com.bradaria.course.R;

public class LecturesTabItem extends LinearLayout
        implements Checkable {

    private CheckedTextView textView;
    private CheckedTextView divisionView;
    private boolean       checked;

    public LecturesTabItem(Context context) {
        this(context, null);
    }

    public LecturesTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the views are inflated once per instance whichever
     * constructor is used.
     */
    public LecturesTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's children to the tab itself, so the
        // returned view is the tab and the lookups search it.
        View view = inflater.inflate(R.layout.item_lectures_tabview, this);
        textView = (CheckedTextView) view.findViewById(R.id.lectures_tab_txt);
        divisionView = (CheckedTextView) view.findViewById(R.id.lectures_tab_division);
    }

    public String getText(){
        return textView.getText().toString();
    }


    @Override
    public boolean isChecked() {return checked;}

    @Override
    public void setChecked(boolean check) {
        checked = check;
        textView.setChecked(check);
        divisionView.setChecked(check);
        // Fake bold is set on the label's TextPaint directly, which does not redraw the text, so
        // postInvalidate is needed afterwards.
        TextPaint paint = textView.getPaint();
        if(check){
            paint.setFakeBoldText(true);
        }else {
            paint.setFakeBoldText(false);
        }
        textView.postInvalidate();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public void setDivisionBg(@DrawableRes int res){
        divisionView.setBackgroundResource(res);
    }

    public void setText(String text){
        textView.setText(text);
    }

    public void setTextColorRes(@DrawableRes int res){
        textView.setTextColor(ColorUtils.getColor(getContext(), res));
    }

    public void setText(int res){
        textView.setText(res);
    }
}
