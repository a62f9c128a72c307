/*
 * Shows a list of app entries in a RecyclerView, each drawn from a CodeText as an icon resource
 * and a label, and reports taps by position to an optional listener.
 */
package com.bradaria.message.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.CodeText;
import com.bradaria.message.R;
import com.bradaria.message.widget.SunlandAddPhotoView;

import java.util.ArrayList;

public class ChattingAppsAdapter extends RecyclerView.Adapter<ChattingAppsAdapter.PhotoViewHolder> {
    /**
     * Stays null when the constructor gets null; getItemCount then reports 0, so nothing is ever
     * bound.
     */
    private ArrayList<CodeText> items;
    private SunlandAddPhotoView.AppClickListener listener;

    public ChattingAppsAdapter(ArrayList<CodeText> items) {
        if (items != null)
            this.items = items;
    }

    public void setListener(SunlandAddPhotoView.AppClickListener listener) {
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        if (items==null || items.size()==0)
            return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        final CodeText appInfo =items.get(position);
        if (appInfo!=null) {
            // The CodeText code is used as a drawable resource id for the icon background.
            holder.icon.setBackgroundResource(appInfo.getCode());
            holder.name.setText(appInfo.getText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; the position is the one captured when the row was bound.
                    if (listener!=null)
                        listener.onAppClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout parameters of the item layout's root
        // are not applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_userdef, null);
        return new PhotoViewHolder(view);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
