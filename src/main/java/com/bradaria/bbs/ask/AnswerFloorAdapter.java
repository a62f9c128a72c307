/*
 * Feeds a list of reply JSON objects into one AnswerFeedBackItemView per row on top of
 * BaseRecyclerAdapter, using the position given to onBindContentViewHolder directly as an index
 * into the list. The reply listener is copied into each holder when it is created, so
 * setReplyListener must be called before rows are created. Holders built earlier keep the listener
 * they were given, which may be null.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnswerFloorAdapter extends BaseRecyclerAdapter<AnswerFloorAdapter.AnswerViewHolder> {

    /**
     * setItems only swaps this reference and calls no notify method itself. A null list counts as
     * zero items.
     */
    private List<JSONObject> items = new ArrayList<>();
    private Context context;

    private AnswerFeedBackItemView.AnswerReplyListener  replyListener;

    public AnswerFloorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<JSONObject> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(new AnswerFeedBackItemView(context));
    }

    @Override
    public void onBindContentViewHolder(AnswerViewHolder holder, int position) {
        // bind calls setEntity, which rebuilds the recycled view's text and click handler for the
        // new reply.
        holder.bind(items.get(position));
    }

    public void setReplyListener(AnswerFeedBackItemView.AnswerReplyListener listener){
        replyListener = listener;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder{

        private AnswerFeedBackItemView feedBackView;

        public AnswerViewHolder(AnswerFeedBackItemView itemView) {
            super(itemView);

            feedBackView = itemView;
            feedBackView.setOnAnswerReplyClick(replyListener);
        }

        public void bind(JSONObject data){
            if (feedBackView != null){
                feedBackView.setEntity(data);
            }
        }
    }
}
