/*
 * Shows giftable items as selectable tiles. setGifts supplies the list, and each bind paints the
 * selected tile red and the others grey. A tap reports the position to the registered listener and
 * moves the highlight. The selection is only an index into the current list.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.PageResult;

import java.util.List;

public class SendGiftAdapter extends RecyclerView.Adapter<SendGiftAdapter.ViewHolder> {
    private List<PageResult.ResultItem> gifts;
    private Context context;
    /**
     * Starts at 0, so the first tile is highlighted before any tap; setGifts does not reset it, so
     * the same index stays highlighted in a new list.
     */
    private int selectedPosition;
    private ItemClickListener listener;

    public SendGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setGifts gives a list, so RecyclerView never binds a row while gifts is null.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.send_gift_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        PageResult.ResultItem item = gifts.get(position);

        if (selectedPosition == position) {
            vh.layout.setBackgroundResource(R.drawable.radius4_red_bg);
        } else {
            vh.layout.setBackgroundResource(R.drawable.radius4_grey_bg);
        }
        // The image URI comes from the item's name value; the label is its count followed by a
        // per-item unit suffix, e.g. count 5 shows 5 and then the suffix.
        vh.image.setImageURI(item.getName());
        vh.text.setText(item.getCount() + "星禾元/个");
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selection only changes when someone listens for it
                if (listener != null) {
                    listener.onItemClick(position);
                    // position is the value captured at this bind; the full refresh rebinds every
                    // tile, repainting both the old and the new selection.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setGifts(List<PageResult.ResultItem> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View layout;
        SimpleDraweeView image;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface ItemClickListener {
        void onItemClick(int position);
    }

    void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
