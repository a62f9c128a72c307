package com.bradaria.message.ui.activity.notifyhome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.Readable;

/**
 * Base of the rows in the notice lists: each row shows one {@link Readable}.
 */
public abstract class NotifyBaseHolder extends RecyclerView.ViewHolder {

    public NotifyBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Readable item);
}
