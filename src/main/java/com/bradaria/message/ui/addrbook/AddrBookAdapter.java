/*
 * Shows an address book as collapsible sections of groups, friends or teachers. Each section has a
 * header that can be tapped to fold it, contact rows, and a footer. Every section's member list is
 * stored in its SparseArray under the key of its type's ordinal, and the counting, binding and
 * click code all read it that way. Row clicks are passed to an AddrBookListener, but only if the
 * constructing Context implements it. The list is filled through setItems or addItems, and
 * setFriendFooterVisible decides whether the friend section's footer takes up space.
 */
package com.bradaria.message.ui.addrbook;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.dao.TeacherEntity;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.ChatTargetType;
import com.bradaria.message.entity.GroupSection;
import com.bradaria.message.widget.SectioningAdapter;
import common.infra.android.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AddrBookAdapter extends SectioningAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Sections in display order; the position of a section in this list is the sectionIndex used
     * by every callback.
     */
    private List<GroupSection> items = new ArrayList<>();
    /**
     * Stays null when the Context does not implement AddrBookListener; every use checks for null,
     * so clicks then do nothing.
     */
    private AddrBookListener listener;

    /**
     * Read only when a footer is bound, so a change shows after that footer is bound again.
     */
    private boolean friendFooterVisible = false;

    public AddrBookAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (context instanceof AddrBookListener) {
            this.listener = (AddrBookListener) context;
        }
    }

    /**
     * Reads the list stored under the section type's ordinal, for example key 1 if FRIEND were the
     * second constant. The count is 0 when the map is null, the map is empty, or that list is
     * empty.
     */
    @Override
    public int getSectionItemCount(int sectionIndex) {
        GroupSection section = items.get(sectionIndex);
        SparseArray<List<?>> map = section.getMembers();
        if (map != null && map.size() > 0) {
            List<?> itemList = map.get(section.getType().ordinal());
            if(!ListUtils.isEmpty(itemList)){
                return itemList.size();
            }
        }

        return 0;
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    /**
     * Every section has both a header and a footer. A footer that should stay hidden is shrunk to
     * zero height when it is bound, not removed.
     */
    @Override
    public boolean hasHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean hasFooter(int sectionIndex) {
        return true;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = inflater.inflate(R.layout.item_addr_book_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = inflater.inflate(R.layout.item_addr_item_view, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The declared return type is the base footer holder, but it is always an
     * AddrFooterViewHolder, which the footer bind and click code cast to.
     */
    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        View view = inflater.inflate(R.layout.layout_footer_my_contacts, parent, false);
        return new AddrFooterViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        GroupSection section = items.get(sectionIndex);

        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

        // The fold icon and divider are set again on every bind, so a recycled header never keeps
        // the state of another section.
        boolean isFolded = isSectionCollapsed(sectionIndex);
        headerViewHolder.applyFoldState(isFolded);

        headerViewHolder.addrHeaderTv.setText(section.getTitle());
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        GroupSection section = items.get(sectionIndex);
        AddrFooterViewHolder footerViewHolder = (AddrFooterViewHolder) viewHolder;
        // Only a FRIEND section can show its footer, and only while friendFooterVisible is true;
        // GROUP and TEACHER footers are always collapsed.
        switch (section.getType()) {
            case FRIEND:
                footerViewHolder.setFooterVisible(friendFooterVisible);
                break;
            default:
                footerViewHolder.setFooterVisible(false);
                break;
        }
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        GroupSection section = items.get(sectionIndex);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String avatarUrl = "";
        String userName = "";
        String itemPackage = "";
        // 0 means no badge, 1 means the VIP icon and 2 means the teacher icon, as decided further
        // down.
        int mUserType = 0;

        // The ordinal is the key into the section's member map, the same one getSectionItemCount
        // uses, so itemIndex stays within that list's size.
        int sectionTypeIndex = section.getType().ordinal();
        switch (section.getType()) {
            case GROUP: {
                List<GroupEntity> groups = (List<GroupEntity>) section.getMembers().get(sectionTypeIndex);
                GroupEntity item = groups.get(itemIndex);
                avatarUrl = item.getAvatarUrl();
                userName = item.getGroupName();
            }
            break;

            case FRIEND: {
                List<Friend> friends = (List<Friend>) section.getMembers().get(sectionTypeIndex);
                Friend item = friends.get(itemIndex);
                // A friend's avatar is built from the user id, not from a stored URL.
                avatarUrl = UserUtils.getAvatarUri(item.getUserId()).toString();
                userName = item.getUserNickName();
                // The friend's VIP value is passed through as it is, so only the value 1 turns on
                // the VIP icon; any other value hides both icons.
                mUserType = item.getIsVip();
            }
            break;

            case TEACHER: {
                List<TeacherEntity> teachers = (List<TeacherEntity>) section.getMembers().get(sectionTypeIndex);
                TeacherEntity item = teachers.get(itemIndex);
                // Teachers always get the teacher badge and have no avatar URL, so setImageURI
                // below receives the empty string.
                mUserType = 2;
                // A fixed label is appended after three spaces to the teacher's name.
                userName = item.getName() + "   班主任";
                itemPackage = item.getPackageName();
            }
            break;
        }

        // Every field is set on each bind, including an empty avatar and hidden badges, so a
        // recycled row shows nothing left over from its previous contact.
        itemViewHolder.userAvatar.setImageURI(avatarUrl);
        itemViewHolder.userName.setText(userName);
        // The package line is only shown for a non-empty package, which only teacher rows can
        // have; otherwise it is GONE and takes no space.
        if(!TextUtils.isEmpty(itemPackage)) {
            itemViewHolder.userPackage.setVisibility(View.VISIBLE);
            itemViewHolder.userPackage.setText(itemPackage);
        } else {
            itemViewHolder.userPackage.setVisibility(View.GONE);
        }

        if(mUserType ==1) {
            itemViewHolder.mVipSymbol.setVisibility(View.VISIBLE);
            itemViewHolder.mTeacherSymbol.setVisibility(View.GONE);
        } else if(mUserType == 2) {
            itemViewHolder.mTeacherSymbol.setVisibility(View.VISIBLE);
            itemViewHolder.mVipSymbol.setVisibility(View.GONE);
        } else {
            itemViewHolder.mVipSymbol.setVisibility(View.GONE);
            itemViewHolder.mTeacherSymbol.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the collapsed state kept by the SectioningAdapter base class. The header updates its
     * own icon afterwards.
     */
    void toggleSectionCollapse(int sectionIndex) {
        String logMsg = "onToggleSectionCollapse() called with: sectionIndex = [" + sectionIndex + "]";
        setSectionCollapsed(sectionIndex, !isSectionCollapsed(sectionIndex));
    }

    /**
     * Only the title text is clickable. The divider line is shown while the section is collapsed
     * and hidden while it is expanded.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder implements View.OnClickListener {

        TextView addrHeaderTv;
        View addrHeaderLine;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            addrHeaderTv.setOnClickListener(this);
        }

        /**
         * Both states use an 8dp gap between the icon and the text; only the left icon and the
         * divider's visibility change.
         */
        void applyFoldState(boolean isFolded) {
            if (isFolded) {
                addrHeaderTv.setCompoundDrawablePadding((int) DensityUtils.dpToPx(context, 8));
                addrHeaderTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_addr_header_closed, 0, 0, 0);
                addrHeaderLine.setVisibility(View.VISIBLE);
            } else {
                addrHeaderTv.setCompoundDrawablePadding((int) DensityUtils.dpToPx(context, 8));
                addrHeaderTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_addr_header_opened, 0, 0, 0);
                addrHeaderLine.setVisibility(View.GONE);

            }
        }

        @Override
        public void onClick(View v) {
            if (v == addrHeaderTv) {
                int position = getAdapterPosition();
                // A negative adapter position means the holder is no longer bound to a row, so the
                // click is dropped.
                if (position < 0) {
                    return;
                }
                int sectionIndex = getSectionForPosition(position);
                boolean toggle = true;
                GroupSection section = items.get(sectionIndex);
                int sectionTypeIndex = section.getType().ordinal();
                String type = "";
                // An empty GROUP or FRIEND section shows a toast and stays as it is. A TEACHER
                // section is always toggled, even when empty.
                switch (section.getType()) {
                    case GROUP: {
                        List<GroupEntity> groups = (List<GroupEntity>) section.getMembers().get(sectionTypeIndex);
                        if (ListUtils.isEmpty(groups)) {
                            showToast(v.getContext(), v.getContext().getResources().getString(R.string.txt_no_groups));
                            toggle = false;
                        }
                        type = "Address_group_fold";
                        break;
                    }
                    case FRIEND: {
                        List<Friend> friends = (List<Friend>) section.getMembers().get(sectionTypeIndex);
                        if (ListUtils.isEmpty(friends)) {
                            showToast(v.getContext(), v.getContext().getResources().getString(R.string.txt_no_friends));
                            toggle = false;
                        }
                        type = "Address_friend_fold";
                        break;
                    }
                    case TEACHER: {
                        type = "Address_teacher_fold";
                        break;
                    }
                }
                // The fold state is read back after toggling and applied at once, so the icon
                // changes without waiting for a rebind.
                if (toggle) {
                    toggleSectionCollapse(sectionIndex);
                    boolean isFolded = AddrBookAdapter.this.isSectionCollapsed(sectionIndex);
                    applyFoldState(isFolded);
                }
                // The tracking event is sent on every header tap, including taps refused for an
                // empty section; type stays "" for any other section type.
                EventTracker.trackEvent(v.getContext(), type, "Address_book");
            }

        }
    }

    /**
     * A tap on the row opens the group, friend or teacher through the listener. A tap on the
     * avatar does something only in a FRIEND section, where it opens that user's profile.
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder implements View.OnClickListener {
        RelativeLayout itemLayout;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView userPackage;

        ImageView mVipSymbol;
        ImageView mTeacherSymbol;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both the whole row and the avatar share this handler; onClick tells them apart by
            // comparing v with the fields.
            itemLayout.setOnClickListener(this);
            userAvatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            int sectionIndex = getSectionForPosition(position);
            int itemIndex = getItemIndexInSection(sectionIndex, position);
            GroupSection section = items.get(sectionIndex);
            int sectionTypeIndex = section.getType().ordinal();
            // Stays 0 for groups, and the profile check below needs id > 0, so a group avatar tap
            // does nothing.
            int id = 0;
            switch (section.getType()) {
                case GROUP: {
                    List<GroupEntity> groups = (List<GroupEntity>) section.getMembers().get(sectionTypeIndex);
                    GroupEntity group = groups.get(itemIndex);
                    // The row click opens the item only when the tapped view is the row itself, so
                    // an avatar tap never opens it as well.
                    if (v == itemLayout && listener != null) {
                        listener.showGroup(group);
                    }
                    break;
                }
                case FRIEND: {
                    List<Friend> friends = (List<Friend>) section.getMembers().get(sectionTypeIndex);
                    Friend friend = friends.get(itemIndex);
                    id = friend.getUserId();
                    if (v == itemLayout && listener != null) {
                        listener.showUser(friend);
                    }
                    break;
                }
                case TEACHER: {
                    List<TeacherEntity> teachers = (List<TeacherEntity>) section.getMembers().get(sectionTypeIndex);
                    TeacherEntity teacher = teachers.get(itemIndex);
                    id = teacher.getTeacherId();
                    if (v == itemLayout && listener != null) {
                        listener.showTeacher(teacher);
                    }
                    break;
                }
            }
            // A teacher id is also read above, but only a FRIEND avatar leads to openUserProfile.
            if (v == userAvatar && section.getType() == ChatTargetType.FRIEND) {
                if (id > 0 && listener != null) {
                    listener.openUserProfile(id);
                }
            }
        }
    }

    /**
     * Footer rows are always created; they are hidden by setting their height to 0 and their
     * visibility to GONE, because the base adapter asks for a footer in every section.
     */
    private class AddrFooterViewHolder extends SectioningAdapter.FooterViewHolder implements View.OnClickListener {

        /**
         * 60dp in pixels for this display, for example 120px when the density is 2.0.
         */
        private int footerHeight = 0;

        public AddrFooterViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, view.getContext().getResources().getDisplayMetrics());
        }

        /**
         * Showing sets both the layout height and the minimum height to footerHeight. Hiding sets
         * the height to 0 as well as GONE, so the row takes no space. Both paths assume itemView
         * already has LayoutParams.
         */
        public void setFooterVisible(boolean visible) {
            if (visible) {
                this.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                layoutParams.height = footerHeight;
                this.itemView.setMinimumHeight(layoutParams.height);
            } else {
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                layoutParams.height = 0;
                this.itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            int sectionIndex = getSectionForPosition(position);
            GroupSection section = items.get(sectionIndex);
            // Only a FRIEND footer reacts to a tap, by asking the listener to open the list of
            // users this user follows.
            switch (section.getType()) {
                case GROUP:
                    break;
                case FRIEND: {
                    if (listener != null) {
                        listener.openInterestedUserList();
                    }
                    break;
                }
                case TEACHER:
                    break;
            }
        }
    }

    /**
     * Appends sections and refreshes everything; a null or empty list is ignored, so no refresh
     * happens.
     */
    public void addItems(List<GroupSection> itemList) {
        if (ListUtils.isEmpty(itemList)) {
            return;
        }
        items.addAll(itemList);
        notifyAllSectionsChanged();
    }

    /**
     * Replaces all sections with itemList and refreshes every section.
     */
    public void setItems(List<GroupSection> itemList) {
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
        }
        items.addAll(itemList);
        notifyAllSectionsChanged();
    }

    /**
     * Does not refresh the list by itself.
     */
    public void setFriendFooterVisible(boolean mVisible) {
        this.friendFooterVisible = mVisible;
    }

    private void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }
}
