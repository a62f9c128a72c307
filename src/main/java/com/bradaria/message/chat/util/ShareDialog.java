/*
 * Shows a fixed-width, non-cancelable confirmation dialog naming the group or friend a message
 * will be shared to, then wires its two buttons. showShareDialog creates and shows the dialog and
 * only then calls bindShareDialog, which fills avatar, badge and name according to the entity's
 * concrete type. Both buttons record an analytics event through MessageSender.openSharePage with
 * the given message type and dismiss the dialog; only the send button then runs the caller's
 * listener.
 */
package com.bradaria.message.chat.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.ImEntityBase;
import com.bradaria.message.R;

public class ShareDialog {
    public static void showShareDialog(Context context, final int messageType, final ImEntityBase imEntityBase, final View.OnClickListener okClickListener) {
        // A finishing or destroyed activity cannot host a dialog, so the call is dropped; a
        // context that is not an Activity skips this check.
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing() || act.isDestroyed()) {
                return;
            }
        }
        AlertDialog dlg = new AlertDialog.Builder(context).setView(LayoutInflater.from(context).inflate(R.layout.dialog_share_start, null)).create();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        if (params != null) {
            // 270 dp is converted to pixels for the current display density, e.g. 810 px at
            // density 3.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, context.getResources().getDisplayMetrics());
            dlg.getWindow().setAttributes(params);
        }
        // Not cancelable, so back presses and outside touches do nothing and only the two buttons
        // close it.
        dlg.setCancelable(false);
        dlg.show();

        // Binding follows show() because an AlertDialog builds its content views when first shown;
        // looked up any earlier, the views would be null and every null check below would skip
        // them.
        bindShareDialog(dlg, messageType, imEntityBase, okClickListener);
    }

    private static void bindShareDialog(final Dialog dlg, final int messageType, final ImEntityBase imEntityBase, final View.OnClickListener okClickListener) {
        if (dlg == null || imEntityBase == null) {
            return;
        }

        TextView accountView = dlg.findViewById(R.id.title_share_target);
        if (accountView != null) {
            accountView.setText(R.string.txt_send_to);
        }

        SimpleDraweeView logoView = dlg.findViewById(R.id.logo_share_target);
        if (logoView != null) {
            if (imEntityBase instanceof GroupEntity) {
                String avatarUrl = ((GroupEntity) imEntityBase).getAvatarUrl();
                // A null avatar URL is parsed as an empty URI rather than passed as null.
                logoView.setImageURI(Uri.parse(avatarUrl == null ? "" : avatarUrl));
            } else if (imEntityBase instanceof Friend) {
                Friend entity = (Friend) imEntityBase;
                logoView.setImageURI(Uri.parse(entity.getUserImg() == null ? "" : entity.getUserImg()));

                ImageView vipView = dlg.findViewById(R.id.icon_vip);
                ImageView teacherView = dlg.findViewById(R.id.icon_teacher);
                if (vipView != null && teacherView != null) {
                    // 1 shows the VIP badge, 2 the teacher badge and anything else hides both;
                    // only friends touch the badges.
                    int roleType = entity.getIsVip();
                    if (roleType == 1) {
                        vipView.setVisibility(View.VISIBLE);
                        teacherView.setVisibility(View.GONE);
                    } else if (roleType == 2) {
                        teacherView.setVisibility(View.VISIBLE);
                        vipView.setVisibility(View.GONE);
                    } else {
                        vipView.setVisibility(View.GONE);
                        teacherView.setVisibility(View.GONE);
                    }
                }
            }
        }

        TextView nameView = dlg.findViewById(R.id.name_share_target);
        if (nameView != null) {
            if (imEntityBase instanceof GroupEntity) {
                nameView.setText(((GroupEntity) imEntityBase).getGroupName());
            } else if (imEntityBase instanceof Friend) {
                Friend entity = (Friend) imEntityBase;
                nameView.setText(entity.getUserNickName());
            }
        }

        TextView cancelView = dlg.findViewById(R.id.btn_share_cancel);
        if (cancelView != null) {
            cancelView.setText(R.string.txt_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entities that are neither groups nor friends record no event but still
                    // dismiss the dialog.
                    if (imEntityBase instanceof GroupEntity) {
                        MessageSender.openSharePage(v.getContext(), ChatType.GROUP, messageType, "cancel");
                    } else if (imEntityBase instanceof Friend) {
                        MessageSender.openSharePage(v.getContext(), ChatType.SINGLE, messageType, "cancel");
                    }
                    dlg.dismiss();
                }
            });
        }

        TextView okView = dlg.findViewById(R.id.btn_share_send);
        if (okView != null) {
            // The entity is stored as the tag so the caller's listener, which receives this view,
            // can read the chosen target with getTag().
            okView.setTag(imEntityBase);
            okView.setText(R.string.txt_send);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imEntityBase instanceof GroupEntity) {
                        MessageSender.openSharePage(v.getContext(), ChatType.GROUP, messageType, "confirm");
                    } else if (imEntityBase instanceof Friend) {
                        MessageSender.openSharePage(v.getContext(), ChatType.SINGLE, messageType, "confirm");
                    }
                    // Dismissing happens before the caller's listener runs, so that listener never
                    // sees the dialog open.
                    dlg.dismiss();

                    if (okClickListener != null) {
                        okClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
