/*
 * Binds a post's author header: a post entity, a user name and an owner flag feed an included
 * avatar binding and the title, subtitle, name and description text views, and clicks turn into
 * navigation. Each setter, and each observed property change of the post, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose masks the bits hit. Three PositionClickListener
 * instances carry ids 1 to 3, which onItemClick switches on, reading the current owner and post
 * only when a click happens.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.PostDetailEntity;

/**
 * Implements ClickCallback so the listeners built in the constructor have onItemClick as their
 * target.
 */
public class LayoutUserinfoBindingImpl extends LayoutUserinfoBinding  implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven bound slots: the included avatar layout sits at index 6 and is nested under the
        // view at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_user_avatar"},
            new int[] {6},
            new int[] {R.layout.layout_user_avatar});
        // No view is looked up by id alone; every view comes from the bindings array by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout infoLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    @Nullable
    private final android.view.View.OnClickListener followClickListener;
    @Nullable
    private final android.view.View.OnClickListener messageClickListener;

    public LayoutUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array by index, and the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observed local fields: id 0 is the post entity registered in setPostDetail and id 1
        // is the avatar binding, matching the cases in onFieldChange. Slots 6, 3 and 2 become the
        // base class's avatar, nameText and descriptionText fields.
        super(bindingComponent, root, 2
            , (com.bradaria.bbs.databinding.LayoutUserAvatarBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding marker tags on each inflated view once it has been captured in a
        // field.
        this.rootLayout.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.detailClickListener = new PositionClickListener(this, 3);
        this.followClickListener = new PositionClickListener(this, 1);
        this.messageClickListener = new PositionClickListener(this, 2);
        // Sets the full-rebind bit so the first pass fills every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x400, so a full invalidation refreshes
                // every view. The click listeners are attached only when this bit is set.
                // Assigning rather than ORing is enough, because the full pass covers any pending
                // bits.
                mDirtyFlags = 0x400L;
        }
        // The included avatar binding keeps its own flags, so it must be invalidated separately.
        userAvatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included avatar also counts, since executeBindings ends by running
        // it.
        if (userAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included avatar binding observes with the same lifecycle.
        userAvatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id matches no branch and makes the method return false.
        if (BR.postDetail == variableId) {
            setPostDetail((PostDetailEntity) variable);
        }
        else if (BR.owner == variableId) {
            setOwner((Boolean) variable);
        }
        else if (BR.userName == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostDetail(@Nullable PostDetailEntity PostDetail) {
        // Registers the new entity as observed local field 0 before storing it, so property
        // changes on that entity reach onDetailChanged.
        updateRegistration(0, PostDetail);
        this.postDetail = PostDetail;
        synchronized(this) {
            // Bit 0x1 is in every post-dependent mask, so a new entity refreshes the avatar
            // values, title, subtitle, grade and description together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.postDetail);
        super.requestRebind();
    }
    @Override
    public void setOwner(@Nullable Boolean Owner) {
        this.owner = Owner;
        synchronized(this) {
            // Bit 0x8 only hits the 0x408 mask, so a new owner flag is just passed to the avatar;
            // onItemClick reads owner directly at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable String UserName) {
        this.userName = UserName;
        synchronized(this) {
            // Bit 0x4 only hits the 0x415 mask, so a new user name recomputes just the name given
            // to the avatar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the binding runtime a rebind is needed; local ids other than 0 and 1
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onDetailChanged((PostDetailEntity) object, fieldId);
            case 1 :
                return onAvatarChanged((LayoutUserAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDetailChanged(PostDetailEntity PostDetail, int fieldId) {
        // BR._all means the whole entity changed and is treated like setting it again. Each named
        // property sets only its own bit. For example, a vip change sets 0x40, which later hits
        // only the 0x441 mask and refreshes only the avatar's vip state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.superVip) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.vip) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.albumName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.addTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids without a bit here are reported as unhandled and cause no refresh.
        return false;
    }
    /**
     * Only a whole-binding change of the included avatar is recorded, as bit 0x2.
     */
    private boolean onAvatarChanged(LayoutUserAvatarBinding userAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // leaves fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNameDataBinderGetDisplayNameUserNameDataBinderGetPostDetailUserPostDetailGetUserIdInt0 = null;
        PostDetailEntity postDetail = this.postDetail;
        java.lang.Boolean owner = this.owner;
        java.lang.String userNameVipPost = null;
        boolean userNameVipPostVip = false;
        boolean userNameVipPostSuperVip = false;
        java.lang.String userNameVipPostAlbumName = null;
        boolean userNameVipPostAlbumNameNotEmptyUserNameVipPost = false;
        boolean userNameIsNull = false;
        int postDetailGradeCode = 0;
        java.lang.String userNameVipPostAddTimeSubtitleTime = null;
        java.lang.String userNameVipPostSubtitleTitle = null;
        int postUserId = 0;
        java.lang.String userName = this.userName;

        // The null test picks one of two name sources. The choice is recorded only in the local
        // copy, as 0x1000 for a null name or 0x800 for a present one.
        if ((dirtyFlags & 0x415L) != 0) {
                userNameIsNull = (userName) == (null);
                if((dirtyFlags & 0x415L) != 0) {
                    if(userNameIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }


        if ((dirtyFlags & 0x411L) != 0) {

                // Without a post entity the id stays 0, and that 0 is still passed to the avatar.
                if(postDetail != null) {
                    // read PostDetail.userId
                    postUserId = postDetail.getUserId();
                }
        }
        if ((dirtyFlags & 0x441L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.vip
                    userNameVipPostVip = postDetail.isVip();
                }
        }
        if ((dirtyFlags & 0x501L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.albumName
                    userNameVipPostAlbumName = postDetail.getAlbumParentName();
                }
                    // Concatenation turns a null album name into the text null plus the separator,
                    // but the emptiness flag below is then false. An album name such as Tech gives
                    // the text Tech | .
                    userNameVipPost = (userNameVipPostAlbumName) + (" | ");


                // read !TextUtils.isEmpty(PostDetail.albumName)
                userNameVipPostAlbumNameNotEmptyUserNameVipPost = !android.text.TextUtils.isEmpty(userNameVipPostAlbumName);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                // read DensityUtils.formatTime(PostDetail.addTime)
                userNameVipPostAddTimeSubtitleTime = com.bradaria.core.utils.DensityUtils.formatTime(postDetail != null ? postDetail.getCreateTime() : null);
        }
        // The 0x401 mask reacts only to a new entity or a full rebind, so the grade code is read
        // only then.
        if ((dirtyFlags & 0x401L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.gradeCode
                    postDetailGradeCode = postDetail.gradeCode;
                }
        }
        if ((dirtyFlags & 0x421L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.superVip
                    userNameVipPostSuperVip = postDetail.isSuperVip();
                }
        }
        if ((dirtyFlags & 0x481L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.title
                    userNameVipPostSubtitleTitle = postDetail.getPostSubject();
                }
        }
        // Runs only for a null user name. The id is read again because the 0x411 block may have
        // been skipped: if only the user name was cleared, the flags are 0x4 and 0x1000, which
        // miss 0x411.
        if ((dirtyFlags & 0x1000L) != 0) {

                if(postDetail != null) {
                    // read PostDetail.userId
                    postUserId = postDetail.getUserId();
                }

                // read UserUtils.getDisplayName(PostDetail.userId)
                userNameDataBinderGetDisplayNameUserNameDataBinderGetPostDetailUserPostDetailGetUserIdInt0 = com.bradaria.core.utils.UserUtils.getDisplayName(postUserId);
        }

        java.lang.String nameTextString = null;
        if((dirtyFlags & 0x415L) != 0) {
            // without a user name the display name derived from the user id is shown
            if(userNameIsNull) {
                    nameTextString = userNameDataBinderGetDisplayNameUserNameDataBinderGetPostDetailUserPostDetailGetUserIdInt0;
            }
            else {
                    nameTextString = userName;
            }
        }
        if ((dirtyFlags & 0x415L) != 0) {
                // The chosen name goes to the avatar binding, not to a view of this layout.
                this.userAvatar.setUserName(nameTextString);
        }
        if ((dirtyFlags & 0x408L) != 0) {
                this.userAvatar.setOwner(owner);
        }
        if ((dirtyFlags & 0x421L) != 0) {
                // The post's super-VIP state goes to the avatar's setter of that name and is false
                // without a post entity.
                this.userAvatar.setSunlandVip(userNameVipPostSuperVip);
        }
        if ((dirtyFlags & 0x411L) != 0) {
                this.userAvatar.setUserId(postUserId);
        }
        if ((dirtyFlags & 0x441L) != 0) {
                this.userAvatar.setIsVip(userNameVipPostVip);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0) {
                this.infoLayout.setOnClickListener(followClickListener);
                this.titleView.setOnClickListener(detailClickListener);
                this.descriptionText.setOnClickListener(messageClickListener);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                // The title shows the album name with its separator. Only a non-empty album name
                // passes true to toVisibility.
                this.titleView.setVisibility(com.bradaria.core.view.VisibilityUtils.toVisibility(userNameVipPostAlbumNameNotEmptyUserNameVipPost));
                this.titleView.setText(userNameVipPost);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                this.subtitleView.setText(userNameVipPostAddTimeSubtitleTime);
        }
        if ((dirtyFlags & 0x401L) != 0) {
                // Both the background and the label of nameText come from the grade code, which is
                // 0 when there is no post entity.
                com.bradaria.bbs.PostAdapterViewModel.setGradeBackground((android.view.View) this.nameText, postDetailGradeCode);
                com.bradaria.bbs.PostAdapterViewModel.setGradeName(this.nameText, postDetailGradeCode);
        }
        if ((dirtyFlags & 0x481L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, userNameVipPostSubtitleTitle);
        }
        // Runs the avatar's pending bindings after its variables were set above, so it shows this
        // pass's values.
        executeBindingsOn(userAvatar);
    }

	/**
	 * Ids 1 and 2 open the author's profile and id 3 opens the post's section from its album
	 * parent and child ids. Each branch does nothing without a post entity.
	 */
	@Override
	public final void onItemClick(int id, android.view.View view)
	{
		PostDetailEntity postDetail;
		java.lang.Boolean owner;
		switch(id)
		{
			case 2:
				owner = this.owner;
				postDetail = this.postDetail;
				// A null owner is treated like true; only an explicit false blocks opening the
				// profile.
				if ((owner == null ? 1 : 0) != 0) {
						if ((postDetail != null ? 1 : 0) != 0) {
								Navigator.openUserProfile(postDetail.getUserId());
						}
				} else if (owner) {
						if ((postDetail != null ? 1 : 0) != 0) {
								Navigator.openUserProfile(postDetail.getUserId());
						}
				}
				break;
			case 3:
				postDetail = this.postDetail;
				if ((postDetail != null ? 1 : 0) != 0) {
						PostNavigator.openSection(postDetail.getAlbumParentId(), postDetail.getAlbumChildId());
				}
				break;
			case 1:
				owner = this.owner;
				postDetail = this.postDetail;
				if ((owner == null ? 1 : 0) != 0) {
						if ((postDetail != null ? 1 : 0) != 0) {
								Navigator.openUserProfile(postDetail.getUserId());
						}
				} else if (owner) {
						if ((postDetail != null ? 1 : 0) != 0) {
								Navigator.openUserProfile(postDetail.getUserId());
						}
				}
				break;
		default:
				break;
		}
	}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PostDetail
        flag 1 (0x2L): userAvatar
        flag 2 (0x4L): userName
        flag 3 (0x8L): owner
        flag 4 (0x10L): PostDetail.userId
        flag 5 (0x20L): PostDetail.superVip
        flag 6 (0x40L): PostDetail.vip
        flag 7 (0x80L): PostDetail.title
        flag 8 (0x100L): PostDetail.albumName
        flag 9 (0x200L): PostDetail.addTime
        flag 10 (0x400L): null
        flag 11 (0x800L): userName != null
        flag 12 (0x1000L): userName == null
    flag mapping end*/
}
