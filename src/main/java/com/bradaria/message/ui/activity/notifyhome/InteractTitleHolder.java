/*
 * Shows the new-reply count of a NotifyEntity header item, hiding it for any other item.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.view.View;
import android.widget.TextView;

import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.message.R;

/**
 * The header above the replies and mentions, with the count of the new ones.
 */
public class InteractTitleHolder extends NotifyBaseHolder {

    TextView interactCount;

    public InteractTitleHolder(View itemView) {
        super(itemView);
        interactCount = (TextView) itemView.findViewById(R.id.interact_title_count);
    }

    @Override
    public void bindData(Readable item) {
        // Items that are not NotifyEntity count as 0; e.g. a total of 5 shows "5", while 0 or less
        // hides the view.
        int count = item instanceof NotifyEntity ? ((NotifyEntity) item).getTotalCount() : 0;
        if (count > 0) {
            interactCount.setVisibility(View.VISIBLE);
            interactCount.setText(String.valueOf(count));
        } else {
            interactCount.setVisibility(View.GONE);
        }
    }
}
