/*
 * Answer-sheet cell made of a text label with the question number and a status icon, inflated into
 * this RelativeLayout. bindEntity picks answering mode, where the background shows whether the
 * question is answered, or marking mode, where the icon shows the result; in both, the cell whose
 * answer id equals the selected id gets the selected background. It also acts as a Checkable
 * option whose checked state drives the label's selected state, and bindText shows option text
 * with a right or wrong icon.
 */
package com.bradaria.course.exam.answerSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.course.R;
import com.bradaria.course.entity.ExamStudentAnswerInfoEntity;

public class ExamAnswerOptionsView extends RelativeLayout implements Checkable {

    private TextView contentView;
    private ImageView iconView;
    private boolean checked = false;

    public ExamAnswerOptionsView(Context context) {
        super(context);
        initView(context);
    }

    public ExamAnswerOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExamAnswerOptionsView(Context context,
                                 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run before any bind or state call, since it sets the label and icon fields they use.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_exam_answer_adapter, this);
        contentView = (TextView) findViewById(R.id.item_exam_answer_adapter_option_content);
        iconView = (ImageView) findViewById(R.id.item_exam_answer_adapter_option_icon);
    }

    public void bindEntity(ExamStudentAnswerInfoEntity answer, int selectedIndex,
                           boolean readOnly) {
        if (readOnly) {
            bindMarkStatus(answer, selectedIndex);
        } else {
            bindAnswerStatus(answer, selectedIndex);
        }
    }

    /* 绑定作答状态*/
    public void bindAnswerStatus(ExamStudentAnswerInfoEntity answer, int index) {
        if (answer == null) {
            contentView.setBackgroundResource(R.drawable.radius_line_bg_no_ansered);
        } else {
            contentView.setText(answer.getQuestionNo() + "");
            iconView.setVisibility(View.GONE);
            switch (answer.getWrongCount()) {
                case 0:
                    contentView.setBackgroundResource(R.drawable.radius_line_bg_no_ansered);
                    break;
                case 1:
                    contentView.setBackgroundResource(R.drawable.radius_line_bg_already_answer);
                    break;
                default:
                    break;
            }
            if (index == answer.getAnswerId()) {
                contentView.setBackgroundResource(R.drawable.radius_line_bg_answer_select);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Mirroring checked onto the label's selected state lets state-list backgrounds show the
        // checked look.
        contentView.setSelected(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on to the label so its background reflects the disabled state too.
        contentView.setEnabled(enabled);
    }

    public void setOptionBackground(boolean multiChoice) {
        if (multiChoice) {
            contentView.setBackgroundResource(R.drawable.item_choice_question_option_bg);
        } else {
            contentView.setBackgroundResource(R.drawable.item_single_choice_question_option_bg);
        }
    }

    /* 绑定阅卷状态*/
    public void bindMarkStatus(ExamStudentAnswerInfoEntity answer, int index) {
        if (answer == null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(R.drawable.exam_select_error_representation);
        } else {
            contentView.setText(answer.getQuestionNo() + "");
            iconView.setVisibility(View.VISIBLE);
            if (index == answer.getAnswerId()) {
                contentView.setBackgroundResource(R.drawable.radius_line_bg_answer_select);
            }
            switch (answer.getCorrectCount()) {
                case 0:
                    iconView.setBackgroundResource(R.drawable.exam_select_testing_representation);
                    break;
                case 1:
                    iconView.setBackgroundResource(R.drawable.exam_right_representation);
                    break;
                case 2:
                case 4:
                    iconView.setBackgroundResource(R.drawable.exam_select_error_representation);
                    break;
                case 3:
                    iconView.setBackgroundResource(R.drawable.exam_select_right_or_error_representation);
                    break;
                default:
                    break;
            }
        }
    }

    /* 绑定文本*/
    public void bindText(String content, int status) {
        if (content == null) {
            return;
        }
        contentView.setText(content);
        if (status == 0 ||
                status == 1) {
            iconView.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                    if (checked) {
                        iconView.setBackgroundResource(R.drawable.exam_select_error_representation);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    iconView.setBackgroundResource(R.drawable.exam_right_representation);
                    break;
                default:
                    break;
            }
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
