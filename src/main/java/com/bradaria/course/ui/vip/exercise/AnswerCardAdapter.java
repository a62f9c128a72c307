/*
 * Builds the cells of an answer card: one numbered cell per QuestionCard, with a right or wrong
 * marker taken from the card's result and a distinct style for the question now on screen. The
 * card list and the current position are fixed by the constructor. getView reuses cell views
 * through a holder kept in the view tag. It also reads the exercise mode from preferences on every
 * call and hides the marker in exam and mock exam modes.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.AppState;
import com.bradaria.course.R;

import java.util.ArrayList;

public class AnswerCardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<QuestionDetail.QuestionCard> items;
	private int currentPosition;//当前正在展示的题目位置
	private LayoutInflater inflater;
	
	public AnswerCardAdapter(Context context, ArrayList<QuestionDetail.QuestionCard> items, int currentPosition){
    	this.context = context;
    	this.items = items;
    	this.currentPosition = currentPosition;
        this.inflater = LayoutInflater.from(context);
    }
	
	@Override
	public int getCount() {
		// A null list shows an empty card instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerCardViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.answer_card_item, null);
			holder = new AnswerCardViewHolder();
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_answer_card_normal_number);
			holder.resultIcon = (ImageView) convertView.findViewById(R.id.iv_answer_card_result_icon);
			convertView.setTag(holder);
		}else{
			holder = (AnswerCardViewHolder) convertView.getTag();
		}
		// Result 1 shows the right icon and 0 the error icon. Any other value uses INVISIBLE,
		// which hides the icon but keeps its space, so cell numbers stay aligned.
		int result = items.get(position).getResult();
		// Cell numbers are 1-based, so position 0 shows "1".
		holder.numberText.setText(String.valueOf(position + 1));
		if (result == 1) {
			holder.resultIcon.setVisibility(View.VISIBLE);
			holder.resultIcon.setImageResource(R.drawable.right_tip_icon);
			// Every branch resets the text colour and background because a recycled cell may still
			// carry the current-question style.
			holder.numberText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
			holder.numberText.setBackgroundResource(R.drawable.answer_card_normal_shape);
		}else if (result == 0) {
			holder.resultIcon.setVisibility(View.VISIBLE);
			holder.resultIcon.setImageResource(R.drawable.error_tip_icon);
			holder.numberText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
			holder.numberText.setBackgroundResource(R.drawable.answer_card_normal_shape);
		}else {
			holder.resultIcon.setVisibility(View.INVISIBLE);	
			holder.numberText.setTextColor(context.getResources().getColor(R.color.color_value_666666));
			holder.numberText.setBackgroundResource(R.drawable.answer_card_normal_shape);
		}
		// This runs after the result branch so the current-question colour and background override
		// the normal ones. The icon chosen above is left as it is.
		if (position == currentPosition) {
			holder.numberText.setTextColor(context.getResources().getColor(R.color.color_value_323232));
			holder.numberText.setBackgroundResource(R.drawable.answer_card_current_state_shape);
		}
		PreferenceUtils sp = PreferenceUtils.getInstance(context);
		String type = sp.getString(AppState.KEY_EXERCISE_MODE, "");
		// This runs last, so GONE overrides any visibility set above. In exam modes the cell also
		// gives up the icon's space.
		if (type.equals(AppState.MODE_EXAM) || type.equals(AppState.MODE_MOCK_EXAM)) {
			holder.resultIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class AnswerCardViewHolder {
		TextView numberText;
		ImageView resultIcon;
	}

}
