/*
 * Fills TeacherGiftActivity's gift grid. setGifts swaps in the list and refreshes. Each cell shows
 * an image and a count formatted by DensityUtils. Tapping a cell calls the activity's
 * goToSendGift. The adapter holds the activity both to inflate rows and to reach that navigation
 * method.
 */
package com.bradaria.bbs.user.gift;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.GiftList;
import com.bradaria.core.utils.DensityUtils;

import java.util.List;

public class TeacherGiftAdapter extends RecyclerView.Adapter<TeacherGiftAdapter.ViewHolder> {

    private TeacherGiftActivity activity;
    private List<GiftList.GiftItem> gifts;

    public TeacherGiftAdapter(TeacherGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.teacher_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        GiftList.GiftItem item = gifts.get(position);
        // The image URL is read from giftName. If it is empty, the image is cleared, so a
        // recycled row does not keep its previous picture.
        String url = item.getGiftName();
        if (!TextUtils.isEmpty(url)) {
            vh.image.setImageURI(Uri.parse(url));
        } else {
            vh.image.setImageURI((Uri) null);
        }
        // The number shown is the item's gift id, passed through formatCount.
        int giftNO = item.getGiftId();
        vh.giftNO.setText(DensityUtils.formatCount(giftNO));
        // Set on every bind, so a recycled row's old listener is replaced; every cell leads to the
        // same send-gift screen.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToSendGift();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so onBindViewHolder is never reached with gifts null.
        return gifts == null ? 0 : gifts.size();
    }

    void setGifts(List<GiftList.GiftItem> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned the same view the base class stores, so both names refer to the row root.
         */
        View itemView;
        SimpleDraweeView image;
        TextView giftNO;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
