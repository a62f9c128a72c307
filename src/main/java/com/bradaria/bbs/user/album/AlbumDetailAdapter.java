/*
 * Shows the users who praised an album photo as a grid of portraits. setItems takes the list,
 * onBindViewHolder loads each user's portrait and badge, and a tap on a portrait opens that user's
 * page through ARouter. AlbumDetailFragment gives it an 8-column grid and fills it from the
 * praise-list response.
 */
package com.bradaria.bbs.user.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.VipUserInfo;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

class AlbumDetailAdapter extends RecyclerView.Adapter<AlbumDetailAdapter.ViewHolder> {
    private Context context;
    private List<VipUserInfo> items;

    AlbumDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipUserInfo vipUserInfo = items.get(position);
        final int userId = vipUserInfo.getUserId();
        String portraitUrl = UserUtils.getPortraitUrl(userId);
        holder.image.setImageURI(portraitUrl);
        // isVip picks at most one badge: 1 shows the VIP icon, 2 shows the teacher icon, and any
        // other value hides both.
        holder.imageVip.setVisibility(vipUserInfo.getIsVip()==1 ? View.VISIBLE:View.GONE);
        holder.imageTeacher.setVisibility(vipUserInfo.getIsVip()==2 ? View.VISIBLE:View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is captured at bind time, so a recycled row opens the user it was last
                // bound to.
                ARouter.getInstance().build("/bbs/user").withInt("otherUserId", userId).navigation();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.album_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0:items.size();
    }

    void setItems(List<VipUserInfo> items) {
        // The list is stored as given, not copied, and every row is redrawn; a null list shows
        // nothing because getItemCount then returns 0.
        this.items = items;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        ImageView imageVip;
        ImageView imageTeacher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
