package com.bradaria.message.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.entity.PostService;
import com.bradaria.message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a ListView of "liked me" post entries. Each row shows the remark as its title, the
 * content below it, and an image chosen by rule and loaded through Fresco. setItems swaps in a new
 * list and refreshes the list. Rows reuse their ViewHolder through the view tag.
 */
public class LikeMeAdapter extends BaseAdapter {

    private List<PostService> items;
    private Context context;

    public LikeMeAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount is 0 until setItems is called.
        items = new ArrayList<>();
    }

    public void setItems(List<PostService> items) {
        // The list is stored as given and must not be null, since getCount calls size on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PostService getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PostService item = items.get(i);
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_like_me_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // The divider is hidden only under the last row.
        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.mTitle.setText(item.getRemark());
        holder.mContent.setText(item.getContent());
        Uri imgUri = null;
        // The image is chosen as follows: serviceType 1 gets the praise logo; otherwise a
        // non-empty linkUrl is used; otherwise postSlaveId above 0 gets the reply icon, else the
        // default post image. For example, serviceType 2 with an empty link and postSlaveId 7
        // shows the reply icon.
        if (item.getServiceType() == 1) {
            imgUri = Uri.parse("res:///" + R.drawable.image_logo_praise);
        } else {
            if (item.getLinkUrl() != null && !item.getLinkUrl().isEmpty()) {
                imgUri = Uri.parse(item.getLinkUrl());
            } else {
                if (item.getPostSlaveId() > 0) {
                    imgUri = Uri.parse("res:///" + R.drawable.like_my_reply);
                } else {
                    imgUri = Uri.parse("res:///" + R.drawable.like_post_default_img);
                }
            }
        }
        if (imgUri != null) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imgUri).build();
            // Passing the old controller lets Fresco reuse it when the row view is recycled.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.mImg.getController())
                    .setImageRequest(imageRequest)
                    .build();
            holder.mImg.setController(controller);
        }
        return view;
    }

    static class ViewHolder {
        TextView mTitle;
        SimpleDraweeView mImg;
        TextView mContent;
        View divider;

        ViewHolder(View view) {
            // The views are filled in by the generated LikeMeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
