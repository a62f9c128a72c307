/*
 * Base for chat rows drawn as a card. The constructor wraps the row's chat_body view in a CardView
 * once. bindViewData parses the message content into cardModel on every bind, and subclasses then
 * fill the card through CardView's setters.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.group.model.NotificationMessage;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A shared card: the message's content is the card's JSON (type, title, content, logo, params),
 * shown in the row's card view.
 */
public class BaseCardHolderViewrv extends BaseChatAdapterHolderrv {

    protected NotificationMessage cardModel;
    /**
     * Built once per holder and kept while the row is recycled; only cardModel changes from one
     * bind to the next.
     */
    protected final CardView cardView;

    public BaseCardHolderViewrv(@NonNull View itemView) {
        super(itemView);
        // The row layout must contain chat_body. Without it, root is null and the CardView
        // constructor throws on its first lookup.
        cardView = new CardView(itemView.findViewById(R.id.chat_body));
    }

    @Override
    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter) {
        super.bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // Parsed again on every bind so a recycled row never shows the previous message's card. A
        // null message leaves cardModel null, which subclasses have to allow for.
        cardModel = message == null ? null : new NotificationMessage(message.getContent());
    }

    /** The card's views: icon, title, content and the bottom line with its small image. */
    public static class CardView {
        private final View root;
        private final SimpleDraweeView icon;
        private final TextView title;
        private final TextView content;
        private final TextView bottomText;
        private final ImageView bottomImg;

        /**
         * Lookups stay inside the card view. When chat_content lies inside chat_body, content is
         * the same TextView that the base class holds as contentTv.
         */
        CardView(View root) {
            this.root = root;
            icon = root.findViewById(R.id.chat_card_icon);
            title = root.findViewById(R.id.chat_card_title);
            content = root.findViewById(R.id.chat_content);
            bottomText = root.findViewById(R.id.chat_card_bottom);
            bottomImg = root.findViewById(R.id.chat_card_bottom_img);
        }

        /**
         * Takes a View visibility constant such as View.VISIBLE or View.GONE.
         */
        public void setIconVisibile(int visibility) {
            icon.setVisibility(visibility);
        }

        public void setContentVisibile(int visibility) {
            content.setVisibility(visibility);
        }

        public void setIconUrl(String url) {
            icon.setImageURI(url);
        }

        /**
         * Shows a bundled image resource, whereas setIconUrl loads the icon from a URL string.
         */
        public void setIconRes(int resId) {
            icon.setActualImageResource(resId);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setContent(String text) {
            content.setText(text);
        }

        /**
         * This overload and the two setters below take resource ids rather than text.
         */
        public void setContent(int resId) {
            content.setText(resId);
        }

        public void setBottomText(int resId) {
            bottomText.setText(resId);
        }

        public void setBottomImg(int resId) {
            bottomImg.setImageResource(resId);
        }

        public void setBackgroundResource(int resId) {
            root.setBackgroundResource(resId);
        }
    }
}
