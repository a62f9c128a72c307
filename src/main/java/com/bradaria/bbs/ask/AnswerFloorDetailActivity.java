/*
 * Shows one comment floor: a header, the list of replies with a status footer, and a reply editor
 * with an emoji pager. State lives in AnswerCommentViewModel. The activity mostly observes its
 * observable fields and turns changes into UI actions such as footer state, dialogs, keyboard show
 * and hide, and finishing, while it feeds scroll, refresh and keyboard-height events back into the
 * model. onCreate binds the layout, builds the model, header and footer, and then registers the
 * listeners. onStart applies the routed reply target and can open the keyboard after a delay.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.R;
import com.bradaria.bbs.EmojiClickListener;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.databinding.ActivityAnswerfloorDetailBinding;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.DensityUtils;

import org.json.JSONObject;

@Route(path = "/bbs/answerFloor")
public class AnswerFloorDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    @Autowired
    public boolean fromInteract;

    @Autowired
    public int replyPostReplyId;

    @Autowired
    public int replyUserId;

    @Autowired
    public String nickName;

    @Autowired
    public int commentId;


    private ActivityAnswerfloorDetailBinding binding;
    private AnswerCommentViewModel viewModel;
    private AnswerFloorHeaderView headerView;
    private PostListFooterView footerView;

    /**
     * Computed on first use in onGlobalLayout; a value of 0 means it has not been computed yet.
     */
    private int keyboardThreshold;
    
    /**
     * Created once in showLoadMore and reused on later calls.
     */
    private View.OnClickListener loadMoreListener;
    

    /**
     * Needs binding, so it must run after setContentView. The header takes the model, so it is
     * built after it. commentId is read straight from the intent, with 0 as the default.
     */
    private void initViewModel(){
        viewModel = new AnswerCommentViewModel(this);
        //是来自互动列表
        viewModel.listEmpty.set(fromInteract);
        viewModel.commentId.set(getIntent().getIntExtra("commentId",0));
        binding.setViewModel(viewModel);

        headerView = new AnswerFloorHeaderView(this, viewModel);
        footerView = new PostListFooterView(this);

    }

    private void bindListeners(){
        // Each time the adapter property changes, the header and footer are added to the current
        // adapter and it is installed on the inner RecyclerView. No other code in this class sets
        // the adapter.
        viewModel.replyAdapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.replyAdapter.get().addHeader(headerView);
                viewModel.replyAdapter.get().addFooter(footerView);
                binding.recyclerView.getRefreshableView().setAdapter(viewModel.replyAdapter.get());
            }
        });

        binding.recyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int dx, int dy, int totalItemCount, int firstVisibleChild) {
                RecyclerView recyclerView = view.getRefreshableView();

                if (recyclerView == null){
                    return ;
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof BaseRecyclerAdapter)){
                    return ;
                }

                BaseRecyclerAdapter wrapperAdapter = (BaseRecyclerAdapter)adapter;

                // Skips while a load is running, and also when the list holds nothing but header
                // and footer items.
                if (viewModel.loading.get()){
                    return ;
                }

                if (totalItemCount > wrapperAdapter.getHeaderCount() + wrapperAdapter.getFooterCount()){
                    // Compares totalItemCount minus the scroll deltas with 5. For example, 12
                    // items with dx 0 and dy 8 give 4, which triggers reloadComments.
                    if ((totalItemCount - dx - dy) < 5){
                        //触发加载更多

                        viewModel.reloadComments();
                    }
                }


            }


        });

        binding.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                viewModel.resetList();
            }
        });

        //监听加载状态
        viewModel.loadState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 1 means loading, 2 means end of list and 3 means tap to load more. Any other
                // value leaves the footer as it is.
                int state = viewModel.loadState.get();
                if (state == 1){
                    showLoading();
                }else if (state == 2){
                    showEnd();
                }else if (state == 3){
                    showLoadMore();
                }
            }
        });

        //监听回复对话框点击
        viewModel.selectedReply.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                JSONObject data = viewModel.selectedReply.get();
                // A null value is ignored, so clearing the selection opens no dialog.
                if (data == null){
                    return ;
                }

                confirmDeleteReply(data);
            }
        });

        //刷新完成状态
        viewModel.requestFinished.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Works as a one-shot signal. After the pull-to-refresh indicator stops, the flag
                // is set back to false. That fires this callback again, which returns at this
                // check.
                if (!viewModel.requestFinished.get()){
                    return ;
                }

                binding.recyclerView.onRefreshComplete();
                viewModel.requestFinished.set(false);

            }
        });

        //表情响应
        binding.emojiPager.setEmojiClickListner(new EmojiClickListener() {
            @Override
            public void onDeleteClick() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A synthetic DEL key-down makes the field delete as a keyboard backspace
                        // would.
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        binding.editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    }
                });
            }

            @Override
            public void onEmojiClick(String s) {
                KeyBoardEdittext edittext = binding.editText;
                int start = edittext.getSelectionStart();
                int end = edittext.getSelectionEnd();

                String text = edittext.getText().toString();
                // Replaces the current selection with the emoji and puts the cursor after it. For
                // example, text "ab" with the selection at 1..1 and emoji "X" gives "aXb" with the
                // cursor at 2.
                String newString = text.substring(0, start) + s + text.substring(end);
                edittext.setText(newString);

                edittext.setSelection(start + s.length());

            }
        });

        //监听键盘状态
        viewModel.inputMode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 1 shows the keyboard and 2 hides it. The mode is then reset to 0 so the same
                // request can fire again. The reset triggers this callback once more, which
                // returns in the else branch.
                int mode = viewModel.inputMode.get();
                if (mode == 1){
                    showSoftKeyboard();
                }else if (mode == 2){
                    hideSoftKeyboard();
                }else{
                    return;
                }

                viewModel.inputMode.set(0);
            }
        });

        //键盘和编辑框消失监听
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        binding.editLayout.setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isEditing() {
                // The edit area counts as busy while the keyboard is up or the reply panel is
                // open. A touch outside layoutTool asks it to hide.
                return viewModel.replyEditing.get() || viewModel.replyPanelOpen.get();
            }

            @Override
            public boolean shouldHide(MotionEvent event) {
                return !DensityUtils.isTouchInView(binding.layoutTool, event);
            }

            @Override
            public void hide(Context context, IBinder token) {
                // When the reply panel is open, a touch outside closes only the panel. The
                // keyboard is hidden through the default behaviour only when the panel is already
                // closed.
                if (viewModel.replyPanelOpen.get()){
                    viewModel.replyPanelOpen.set(false);
                }else{
                    super.hide(context, token);
                }
            }
        });

        viewModel.replyHint.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change of hint opens the keyboard, including the "回复" hint set in onStart.
                showSoftKeyboard();
            }
        });

        //监听点击跳转
        viewModel.showMore.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.showMore.get()){
                    finish();
                }
            }
        });

        //删除评论
        viewModel.showReplyDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The cancel button and a dialog cancel both reset the flag. Confirm calls
                // deleteComment and leaves the flag to the model.
                if (!viewModel.showReplyDialog.get()){
                    return ;
                }

                BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(AnswerFloorDetailActivity.this);
                builder.setMessage("评论删除后无法恢复，确定删除？");
                builder.setCancelText("取消");
                builder.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.showReplyDialog.set(false);
                    }
                });
                builder.setConfirmText("确定");
                builder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.deleteComment();
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        viewModel.showReplyDialog.set(false);
                    }
                });

                builder.build().show();
            }
        });



    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(){
        InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(),0);
    }

    /**
     * 显示键盘
     */
    @UiThread
    public void showSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, targeted at the reply field.
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
    }


    public void showEnd(){

        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("已展示完，去别处看看吧");
    }

    public void showLoadMore(){

        if (loadMoreListener == null){
            loadMoreListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.reloadComments();
                }
            };
        }


        //加载更多
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(loadMoreListener);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answerfloor_detail);
        // initViewModel and bindListeners both use binding, which is assigned just before this
        // line, so they must come after it.
        super.onCreate(savedInstanceState);
        initViewModel();
        bindListeners();
    }

    @Override
    public void onGlobalLayout() {
        View rootView = getWindow().getDecorView();
        View appContentView =  ((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        // The decor height minus the content height is taken as the keyboard's height. Zero means
        // there is no change to act on.
        int heightDiff = rootView.getHeight() - appContentView.getHeight();

        if (0 == heightDiff){
            return ;
        }

        if (0 == keyboardThreshold){
            // The threshold is 600 px when the second value from getScreenSize exceeds 1920, and
            // 450 px otherwise.
            keyboardThreshold = DensityUtils.getScreenSize(this)[1] > 1920 ? 600 : 450;
        }

        // For example, a decor height of 2340 and content height of 1500 give a difference of 840,
        // which is above 600, so the editor counts as editing and the panel closes.
        if (heightDiff > keyboardThreshold){
            //编辑状态
            viewModel.replyEditing.set(true);
            viewModel.replyPanelOpen.set(false);
            
        }else{
            viewModel.replyEditing.set(false);

            // A pending cancel request opens the reply panel once the keyboard is down, and the
            // request is cleared so it acts only once.
            if (viewModel.cancelRequested.get()){
                viewModel.cancelRequested.set(false);
                viewModel.replyPanelOpen.set(true);
            }
            
            
        }


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to the activity applies the routed reply target and
        // hint again.
        if (fromInteract){
            viewModel.commentId.set(commentId);
            viewModel.replyToReplyId = replyPostReplyId;
            viewModel.replyToUserId = replyUserId;
            viewModel.replyHint.set("回复" + nickName);
        }
        
        // The extra is set by startWithKeyboard. The 1000 ms delay runs the focus and keyboard
        // steps after layout. It repeats on each onStart while the intent carries the extra.
        if (getIntent().getBooleanExtra("showKeyboard", false)){
            binding.editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.editText.performClick();
                    binding.editText.setFocusableInTouchMode(true);
                    binding.editText.requestFocus();
                    showSoftKeyboard();
                }
            }, 1000L);
            
        }
    }

    /**
     * 打开楼层详情并显示键盘
     */
    public static void startWithKeyboard(@NonNull Context context, int commentId){
        // A zero comment id returns without starting anything.
        if (commentId == 0){
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, AnswerFloorDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("showKeyboard", true);
        context.startActivity(intent);

    }

    public void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    /**
     * 打开楼层详情,评论ID为0时不打开
     */
    public static void start(@NonNull Context context, int commentId){
        if (commentId == 0){
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, AnswerFloorDetailActivity.class);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }


    /**
     * 删除回复
     * @param data
     */
    private void confirmDeleteReply(final JSONObject data) {
        // Only the confirm button deletes. No cancel listener is set, so cancelling just closes
        // the dialog.
        if (data == null){
            return ;
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage("确定删除回复的内容吗？");
        builder.setCancelText("取消");
        builder.setConfirmText("删除");
        builder.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.deleteReply(data);
            }
        });

        BaseDialog dialog = builder.build();
        dialog.show();
    }
}
