/*
 * Binds an image message and opens a preview of the chat's images on a tap. At bind time it
 * chooses a file Uri when the message's local path names an existing file, otherwise it parses the
 * card text as a Uri, and hands that to the Fresco view; it also keeps the caller's preview list.
 * On a tap it flattens that list to urls and passes them, with this message's index, to the
 * presenter's view.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.entity.ImageMessageInfo;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/** An image row: the local file while sending, else the image's url; a tap previews the chat's images. */
public class ImgHolderViewrv extends BaseChatAdapterHolderrv {

    /**
     * Looked up once in the constructor and reused across binds of recycled rows.
     */
    private final SimpleDraweeView imageView;
    /**
     * The caller's list is kept as given, not copied, so the tap sees its contents at tap time.
     */
    private ArrayList<ImageMessageInfo> previews;

    public ImgHolderViewrv(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.chat_image);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ArrayList<ImageMessageInfo> previewItems, ChatPresenter<ChatView> presenter) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        previews = previewItems;
        String path = message.getFilePath();
        Uri uri = !TextUtils.isEmpty(path) && new File(path).exists() ? Uri.fromFile(new File(path)) : Uri.parse(cardText(message.getContent()));
        imageView.setImageURI(uri);
    }

    @Override
    protected void onItemClick() {
        // With no presenter, no view attached to it, or no preview list, the tap is dropped.
        if (chatPresenter == null || chatPresenter.getView() == null || previews == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        // Stays 0 when no entry matches this message, so the preview then opens at the first
        // image.
        int pos = 0;
        for (ImageMessageInfo info : previews) {
            if (info.getId() == messageEntity.getMessageId()) {
                // Reading urls.size() before the add gives the index this url is about to take;
                // for example, a match on the third entry gives 2. When several entries match, the
                // last one wins.
                pos = urls.size();
            }
            urls.add(info.getUrl());
        }
        chatPresenter.getView().showPreviewImages(urls, pos);
    }
}
