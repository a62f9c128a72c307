/*
 * Adapter for the outer list of the record screen, with one row per term. Each row shows the term
 * name and hosts its own nested vertical list of subjects, which `RecordItemAdapter` fills. The
 * click listener set here is handed to each nested adapter, so subject taps go straight to whoever
 * registered it, not to this adapter.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.SubjectItemEntity;
import com.bradaria.course.entity.TermEntity;

import java.util.List;

public class QuestionRecordAdapter extends BaseRecyclerAdapter<QuestionRecordAdapter.QuestionRecordHolder> {
  private Context context;
  private List<TermEntity> records;

  private LayoutInflater inflater;
  private RecordItemAdapter.OnItemClickListener itemClickListener;

  public QuestionRecordAdapter(Context context, List<TermEntity> records) {
    this.context = context;
    // The caller's list is kept as the same instance, so the caller changes it in place and calls
    // `notifyDataSetChanged` to update the rows.
    this.records = records;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getContentItemCount() {
    if (records == null) {
      return 0;
    }

    return records.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.record_term_item, parent, false);
    return new QuestionRecordHolder(v);
  }

  @Override
  public void onBindContentViewHolder(QuestionRecordHolder holder, int position) {
    holder.bindRecord(records.get(position));
  }

  public void setItemClickListener(RecordItemAdapter.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public class QuestionRecordHolder extends RecyclerView.ViewHolder {

    TextView tvOrder;
    RecyclerView rvRecord;

    public QuestionRecordHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindRecord(TermEntity term) {
      tvOrder.setText(term.getTerm());

      List<SubjectItemEntity> items = term.getSubjectList();
      // A term with a null or empty subject list hides both its title and its nested list, so the
      // row takes no visible space.
      if (items == null || items.size() == 0) {
        tvOrder.setVisibility(View.GONE);
        rvRecord.setVisibility(View.GONE);
      } else {
        tvOrder.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.VISIBLE);
        showChildRecords(items);
      }
    }

    private void showChildRecords(List<SubjectItemEntity> items) {
      // Every bind builds a new layout manager and a new child adapter. The child adapter picks up
      // the listener as it is at that moment, so `setItemClickListener` must come before rows are
      // bound.
      rvRecord.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
      RecordItemAdapter adapter = new RecordItemAdapter(context, items);
      adapter.setOnItemClickListener(itemClickListener);
      rvRecord.setAdapter(adapter);
    }
  }
}
