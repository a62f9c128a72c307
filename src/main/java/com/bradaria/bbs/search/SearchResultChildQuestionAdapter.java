/*
 * Binds search-result questions into a RecyclerView list. The adapter sizes the list and passes
 * each ExamEntity2 with the source code to QuestionHolder.bind. bind renders the title with a
 * leading inline icon, an optional answer preview and the answer and discussion counts. It then
 * attaches listeners that open the author's profile or the question detail. Avatar and nickname
 * taps are tracked only when source is 0, while every question tap is tracked under the
 * question-page label.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemSearchResultQaBinding;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.ExamEntity2;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.EventTracker;

import java.util.List;

public class SearchResultChildQuestionAdapter extends BaseRecyclerAdapter<SearchResultChildQuestionAdapter.QuestionHolder>{
    private List<ExamEntity2> questions;
    private Context context;
    /**
     * Only decides whether avatar and nickname taps are tracked; a value of 0 enables them.
     */
    private final int source;

    /**
     * Unlike the post adapter, this constructor takes the list before source.
     */
    public SearchResultChildQuestionAdapter(Context context, List<ExamEntity2> questions, int source) {
        this.context = context;
        this.source = source;
        this.questions = questions;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero items.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        ItemSearchResultQaBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_result_qa, parent, false);

        return new QuestionHolder(binding, context);
    }

    @Override
    public void onBindContentViewHolder(QuestionHolder holder, int position) {
        holder.bind(questions.get(position), source);
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must refresh the adapter
     * itself.
     */
    public void setQuestions(List<ExamEntity2> questions) {
        this.questions = questions;
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        private ItemSearchResultQaBinding binding;
        private Context context;

        public QuestionHolder(ItemSearchResultQaBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * Listeners are reattached on each bind and capture this question, so a recycled holder
         * acts on the item it currently shows.
         */
        public void bind(ExamEntity2 question, int source) {

            if (question == null) {
                return;
            }

            // The img src carries the drawable's resource id as a decimal string, and the
            // ImageGetter parses it back. A src that is no integer, from the remark, returns null.
            String source2 = "<img src='" + R.drawable.ask_wxb + "'> " + question.getRemark();
            binding.questionTitle.setText(Html.fromHtml(source2, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id;
                    try {
                        id = Integer.parseInt(source);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    Drawable d = ResourcesCompat.getDrawable(context.getResources(), id, null);
                    // Html only draws an ImageGetter drawable within its bounds, so they are set
                    // to the drawable's own size; without this the icon would not appear.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            binding.avatar.setImageURI(question.getSubject());
            binding.userName.setText(question.getExamName());
            binding.questionTime.setText(question.getGrade());

            // The answer preview is shown only when getStartTime is non-empty. It starts with
            // getEndTime in a fixed colour followed by a colon, e.g. name:answer; a non-empty
            // getLocation inserts the same bracketed marker the post rows use.
            if (question.getStartTime() != null && !question.getStartTime().equals("")) {
                //如果有回答，显示回答
                binding.answerContent.setVisibility(View.VISIBLE);
                String color = "<font color=#353E54>" + question.getEndTime() + ":</font>";
                if (question.getLocation() != null && !question.getLocation().equals("")) {
                    binding.answerContent.setText(Html.fromHtml(color + "[图片]" + question.getStartTime()));
                } else {
                    binding.answerContent.setText(Html.fromHtml(color + question.getStartTime()));
                }
            } else {
                //如果没回答就不显示回答内容
                binding.answerContent.setVisibility(View.GONE);
            }

            // The numbers are joined to fixed suffix texts, so setText receives strings rather
            // than resource ids.
            binding.answerCount.setText(question.getQuestionCount() + "个回答");
            binding.discussCount.setText(question.getDuration() + "人参与讨论");

            binding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (source == 0){
                        EventTracker.track(context, "Click_headportrait", "Searchresultpage");
                    }

                    Navigator.openUserProfile(question.getSortNo());
                }
            });

            binding.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (source == 0){
                        EventTracker.track(context, "Click_nickname", "Searchresultpage");
                    }

                    Navigator.openUserProfile(question.getSortNo());
                }
            });

            // Tracked on every tap regardless of source, always under Searchresult_questionpage,
            // before the detail opens by getScore.
            binding.questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EventTracker.track(context, "Click_question", "Searchresult_questionpage");

                    PostNavigator.openQuestionDetail(question.getScore());
                }
            });
        }
    }
}
