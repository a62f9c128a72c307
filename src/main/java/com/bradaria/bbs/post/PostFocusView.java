/*
 * Custom FrameLayout that inflates the post focus layout once and binds a post plus a
 * FollowController to it; layouts reach it through a data-binding adapter. bindPost copies
 * fromCollection into followPending. It sets following to true only for a non-null post with no
 * relation whose author id differs from the current user's.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bradaria.bbs.databinding.ViewPostFocusBinding;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.UserUtils;

public class PostFocusView extends FrameLayout {
    private Context context;
    private ViewPostFocusBinding binding;
    private FollowController viewModel;

    public PostFocusView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Guard against inflating twice; the binding is inflated without attaching, then added as
        // this view's child.
        if (binding == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = ViewPostFocusBinding.inflate(inflater, this, false);
            this.addView(binding.getRoot());
        }
    }

    public PostFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * With requireAll false, data binding calls this even when only one attribute is set, passing
     * null or false for the missing one.
     */
    @BindingAdapter(value = {"bind:post", "bind:fromCollection"}, requireAll = false)
    public static void bindPostFocus(PostFocusView postFocusView, PostDetailEntity data, boolean fromCollection) {
        postFocusView.bindPost(data, fromCollection);
    }

    public void bindPost(PostDetailEntity data, boolean fromCollection) {
        // One controller is created lazily and reused across rebinds of this view.
        if (viewModel == null) {
            viewModel = new FollowController(context);
        }

        viewModel.followPending.set(fromCollection);
        binding.setFocusViewModel(viewModel);
        binding.setPostDetail(data);
        if (data == null) {
            viewModel.following.set(false);
        } else if (!data.isRelation() && data.getUserId() != UserUtils.getUserIdInt(context)) {
            viewModel.following.set(true);
        } else {
            viewModel.following.set(false);
        }
    }
}
