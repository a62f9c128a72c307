/*
 * Adapter for the subject rows nested inside each term row, showing each subject's name and
 * question count. Each bound row gets a click handler that passes its subject to the registered
 * `OnItemClickListener`. The item count is zero when the list is null, so a missing list shows no
 * rows instead of failing.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.SubjectItemEntity;

import java.util.List;

public class RecordItemAdapter extends BaseRecyclerAdapter<RecordItemAdapter.RecordItemHolder> {
  private List<SubjectItemEntity> items;

  private OnItemClickListener listener;
  private LayoutInflater inflater;

  public RecordItemAdapter(Context context, List<SubjectItemEntity> items) {
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getContentItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.record_child_item, parent, false);
    return new RecordItemHolder(view);
  }

  @Override
  public void onBindContentViewHolder(RecordItemHolder holder, int position) {
    holder.bindItem(items.get(position));
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public class RecordItemHolder extends RecyclerView.ViewHolder {
    LinearLayout llItem;
    TextView tvName;
    TextView tvCount;

    public RecordItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(final SubjectItemEntity item) {
      tvName.setText(item.getSubjectName());
      // The count is turned into text first, because `TextView.setText(int)` would treat a bare
      // int as a string resource id.
      tvCount.setText(String.valueOf(item.getQuestionCount()));
      llItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener is read when the click happens, not when the row is bound, so a listener
          // set later still gets clicks. With none set, taps are ignored.
          if (listener != null) {
            listener.onItemClick(item);
          }
        }
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(SubjectItemEntity item);
  }
}
