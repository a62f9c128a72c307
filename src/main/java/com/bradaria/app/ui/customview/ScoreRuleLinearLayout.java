/*
 * Compound row view that inflates its own layout into itself and offers setters for the rule name,
 * the experience value and its limit, plus a background chosen from the rule type.
 */
package com.bradaria.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * One row of the upgrade rules: the rule name, the experience it gives and its limit. Odd rows get
 * the background of their rule type.
 */
public class ScoreRuleLinearLayout extends LinearLayout {
    private TextView nameText;
    private TextView experienceText;
    private TextView maxExperienceText;

    public ScoreRuleLinearLayout(Context context) {
        this(context, null);
    }

    public ScoreRuleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attaching to this makes the layout's views children of this row, so the lookups below
        // find them; every setter relies on these fields being set here.
        LayoutInflater.from(context).inflate(R.layout.layout_score_rule, this, true);
        nameText = findViewById(R.id.tv_score_rule_name);
        experienceText = findViewById(R.id.tv_score_rule_experience);
        maxExperienceText = findViewById(R.id.tv_score_rule_max);
    }

    public void setRuleName(String name) {
        nameText.setText(name);
    }

    public void setExperience(String experience) {
        experienceText.setText(experience);
    }

    public void setExperience(int experience) {
        // Converted to a String first, because TextView.setText(int) would treat the number as a
        // string resource id.
        experienceText.setText(String.valueOf(experience));
    }

    public void setMaxExperience(String maxExperience) {
        maxExperienceText.setText(maxExperience);
    }

    /** Background by rule type (RT_SHEQU, RT_COURSE, RT_TIKU, RT_PORTAL). */
    public void setBackground(String ruleType) {
        // A null or unrecognized type falls through to the portal colour. This String overload
        // sits beside View.setBackground(Drawable) and does not replace it.
        int color;
        if ("RT_SHEQU".equals(ruleType)) {
            color = R.color.score_rule_community_bg;
        } else if ("RT_COURSE".equals(ruleType)) {
            color = R.color.score_rule_course_bg;
        } else if ("RT_TIKU".equals(ruleType)) {
            color = R.color.score_rule_tiku_bg;
        } else {
            color = R.color.score_rule_portal_bg;
        }
        setBackgroundResource(color);
    }
}
