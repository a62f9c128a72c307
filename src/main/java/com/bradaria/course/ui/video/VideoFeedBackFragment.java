/*
 * Rating form for one teaching unit. onViewCreated asks the presenter for an earlier rating; if
 * one comes back, showScoreRecord fills the form and locks it. Otherwise picking stars loads that
 * score's labels as check boxes, and submit sends the score, the comment and the ids of the
 * checked labels. Each public method posts its view work to the UI thread and returns early when
 * the fragment has no activity. shownLabels and labelBoxes are kept aligned index by index, and
 * submit relies on that.
 */
package com.bradaria.course.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.entity.FeedbackLabelEntity;
import com.bradaria.core.greendao.entity.FeedbackLabelsEntity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价：a 1 to 5 star score, the labels offered for that score, and a comment. A lesson
 * rated before shows its earlier rating read-only.
 */
public class VideoFeedBackFragment extends Fragment {

    private static final String ARG_TEACH_UNIT_ID = "teachUnitId";

    private VideoFeedBackPresenter presenter;
    /**
     * Zero when the argument is missing.
     */
    private long teachUnitId;
    private RatingBar ratingBar;
    private LinearLayout labelLayout;
    private EditText feedbackInput;
    private Button submitButton;
    /**
     * Same index in both lists: shownLabels.get(i) is the label shown by labelBoxes.get(i).
     * fillLabels clears and fills them together.
     */
    private final List<FeedbackLabelsEntity> shownLabels = new ArrayList<>();
    private final List<CheckBox> labelBoxes = new ArrayList<>();

    public static VideoFeedBackFragment newInstance(long teachUnitId) {
        VideoFeedBackFragment fragment = new VideoFeedBackFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TEACH_UNIT_ID, teachUnitId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_feedback, container, false);
        ratingBar = view.findViewById(R.id.video_feedback_rating);
        labelLayout = view.findViewById(R.id.video_feedback_labels);
        feedbackInput = view.findViewById(R.id.video_feedback_input);
        submitButton = view.findViewById(R.id.video_feedback_submit);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teachUnitId = getArguments() == null ? 0 : getArguments().getLong(ARG_TEACH_UNIT_ID);
        presenter = new VideoFeedBackPresenter(this, getActivity());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Only user taps with a non-zero rating load labels. setRating in showScoreRecord
                // reports fromUser false, so it loads none. Example: tapping the fourth star loads
                // the labels for score 4.
                if (fromUser && rating > 0) {
                    presenter.loadScoreLabels((int) rating);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The earlier rating is asked for each time the view is created.
        presenter.loadScoreRecord(UserUtils.getUserIdInt(getActivity()), teachUnitId);
    }

    private void submit() {
        // The cast truncates, so 3.5 stars submits 3; zero stars stops here with a toast.
        int score = (int) ratingBar.getRating();
        if (score <= 0) {
            ToastUtils.show(getActivity(), "请先评分");
            return;
        }
        List<Integer> labels = new ArrayList<>();
        // Each checked box maps to the label at the same index, and that label's id is collected.
        for (int i = 0; i < labelBoxes.size(); i++) {
            if (labelBoxes.get(i).isChecked()) {
                labels.add(shownLabels.get(i).getId());
            }
        }
        // The button is disabled and relabelled before the request goes out, so repeated taps do
        // not send it again.
        setSubmitting(true);
        presenter.submitScore(UserUtils.getUserIdInt(getActivity()), score,
                feedbackInput.getText().toString(), teachUnitId, labels);
    }

    public void showScoreLabels(final List<FeedbackLabelsEntity> labels) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null checked list leaves the boxes unchecked and enabled for the user.
                fillLabels(labels, null);
            }
        });
    }

    private void fillLabels(List<FeedbackLabelsEntity> labels, List<FeedbackLabelsEntity> checked) {
        // Old boxes and both lists are cleared first, so a new score's labels replace the earlier
        // ones; null labels leave the area empty.
        labelLayout.removeAllViews();
        shownLabels.clear();
        labelBoxes.clear();
        if (labels == null) {
            return;
        }
        for (FeedbackLabelsEntity label : labels) {
            // Null or blank labels are left out of both lists, so the indexes stay aligned.
            if (label == null || TextUtils.isEmpty(label.getLabel())) {
                continue;
            }
            CheckBox box = new CheckBox(getActivity());
            box.setText(label.getLabel());
            // Any non-null checked list checks and disables every box; its content is never
            // compared with the labels.
            if (checked != null) {
                box.setChecked(true);
                box.setEnabled(false);
            }
            labelLayout.addView(box);
            shownLabels.add(label);
            labelBoxes.add(box);
        }
    }

    public void setSubmitting(final boolean submitting) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(!submitting);
                submitButton.setText(submitting ? "提交中..." : "提交评价");
            }
        });
    }

    public void onSubmitSuccess() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast shows first, then the whole form locks.
                ToastUtils.show(getActivity(), "评价成功");
                lock();
            }
        });
    }

    /**
     * Shows a rating given before; it can no longer be changed.
     */
    public void showScoreRecord(final FeedbackLabelEntity record) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This rating change does not come from the user, so the change listener loads no
                // labels.
                ratingBar.setRating(record.getScore());
                feedbackInput.setText(record.getFeedback());
                // The record's labels are passed as both the shown set and the checked set, so all
                // of them appear checked.
                fillLabels(record.getLabels(), record.getLabels());
                lock();
            }
        });
    }

    /**
     * Makes the form read-only: the stars become an indicator, the input and boxes are disabled,
     * and the button shows the done text.
     */
    private void lock() {
        ratingBar.setIsIndicator(true);
        feedbackInput.setEnabled(false);
        for (CheckBox box : labelBoxes) {
            box.setEnabled(false);
        }
        submitButton.setEnabled(false);
        submitButton.setText("已评价");
    }
}
