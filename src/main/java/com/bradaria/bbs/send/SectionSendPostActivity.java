/*
 * Screen for writing a board post: text that may start with a fixed #topic# tag, @-mentions,
 * emoji, photos and a chosen board. Intent extras injected in onCreate seed the board, text, hint
 * and image, and a saved draft is loaded only when no topic was passed. Each edit goes through
 * textWatcher into validateContent, which keeps the send button's enabled state in the view model
 * current. submitPost checks again, uploads any photos, then hands the post to SendPostApi, and
 * onPostSuccess, onSubmitCancelled and onImageUploadFailed close the progress dialog.
 * onGlobalLayout tracks the soft keyboard so it and the emoji panel take turns on screen.
 */
package com.bradaria.bbs.send;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.AnimRes;
import com.bradaria.bbs.R;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.EmojiClickListener;
import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.databinding.ActivitySectionSendPostBinding;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.BaseTwoBtnDialog;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.image.PostImageLimit;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * 板块发帖页面：文本、话题、板块、表情和图片
 */
@Route(path = "/bbs/sendpost")
public class SectionSendPostActivity extends BaseActivity
        implements
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        EmojiClickListener {
    private ConcernedAlbumViewModel postViewModel;

    private View rootView;
    @Autowired
    int albumParentId;
    @Autowired
    int albumChildId;
    @Autowired
    String albumName;
    @Autowired
    String topicContent;
    //从详情传入内容
    @Autowired
    String content;
    //从详情传入的提示
    @Autowired
    String hintContent;
    //从详情传入的图片地址
    @Autowired
    String image;

    /**
     * Matches "[X" followed by 2 to 8 of any characters and then "M]"; validateContent refuses
     * text containing such a run.
     */
    private static final Pattern BANNED_TEXT_PATTERN = Pattern.compile("\\[X.{2,8}M\\]");
    private ActivitySectionSendPostBinding binding;
    private ProgressDialog progressDialog;
    private SectionSendPostWeiboViewModel weiboViewModel;
    private SendPostApi postSender;


    private SsoHandler ssoHandler;

    private KeyboardEmojiPager emojiPager;

    private CirclePageIndicator emojiIndicator;

    private RelativeLayout emojiLayout;

    /**
     * Set by beforeTextChanged when an edit starts inside the topic tag, which makes
     * afterTextChanged undo that edit. onEmojiClick also sets it before inserting.
     * beforeTextChanged then only resets it, so emoji insertion skips the tag check.
     */
    private AtomicBoolean ignoreTextChange = new AtomicBoolean(false);
    public TextWatcher textWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("duoduo", "SectionSendPostActivity beforeTextChanged: " + "s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
            // Snapshot of the text before the edit; afterTextChanged puts it back when the edit
            // must be undone.
            previousText = String.valueOf(s);
            if (ignoreTextChange.get()) {
                ignoreTextChange.set(false);
            } else {
                //改动落在话题标签内时，改动后恢复原文本
                if (!TextUtils.isEmpty(topicContent) && start < ("#" + topicContent + "#").length()) {
                    ignoreTextChange.set(true);
                } else {
                    ignoreTextChange.set(false);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            contentChanged = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("duoduo", "SectionSendPostActivity afterTextChanged: " + s.toString());
            // The watcher is removed around setText, because restoring the text would otherwise
            // re-enter this watcher and recurse.
            binding.etContent.removeTextChangedListener(textWatcher);
            if (ignoreTextChange.get()) {
                binding.etContent.setText(previousText);
                ignoreTextChange.set(false);
            }
            binding.etContent.addTextChangedListener(textWatcher);
            // Re-checks after every edit without toasts, so the send button's enabled flag follows
            // the text.
            validateContent(false);
        }
    };

    /**
     * Updated only by onGlobalLayout; showEmojiPanel reads it to decide whether it must first
     * close the keyboard.
     */
    private boolean keyboardShown = false;
    /**
     * 0 means the threshold has not been computed yet; onGlobalLayout fills it in on first use
     * from the screen height.
     */
    private int keyboardHeightThreshold = 0;
    private boolean emojiPanelShown = false;
    /**
     * Records a request to show the emoji panel while the keyboard is still up. onGlobalLayout
     * shows the panel once the keyboard has gone.
     */
    private boolean pendingShowEmoji = false;

    private void appendTopicHint() {


        if (!TextUtils.isEmpty(topicContent)) {
            String hashTag = "#" + topicContent + "#";
            // Appended after any text that bindData already set from the content extra. The cursor
            // move is posted so it runs after this append has been applied.
            binding.etContent.append(hashTag);
            binding.etContent.post(() -> {
                binding.etContent.setSelection(binding.etContent.length());
            });
        }
        // Typing "@" in the field opens the user picker with code 10005, whose result handler
        // removes that typed "@" again.
        binding.etContent.setOnAtInput(() -> openAtSelector(10005));
    }

    private void openTopicSelector() {
        hideKeyboard();
        PostNavigator.topicChooser().navigation(this, 10002);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only closes the keyboard when the text field holds focus. With no focus the call does
        // nothing.
        if (binding.etContent.hasFocus()) {
            imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        // Inflates the panel on first use so emojiLayout is non-null before its visibility is set
        // below.
        initEmojiPanel();
        emojiLayout.setVisibility(View.GONE);
        emojiPanelShown = false;
        binding.includedEditLayout.ivEmoji.setImageResource(R.drawable.fragment_section_post_detail_drawable_emoji1);
        EditText editText = null;
        // Shows the keyboard only when the text field already has focus; otherwise only the panel
        // is hidden and the icon reset.
        if (binding.etContent.hasFocus()) {
            editText = binding.etContent;
        }
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void initEmojiPanel() {
        // The ViewStub can be inflated only once, so emojiPager doubles as the inflated flag and
        // later calls reuse the found views.
        if (emojiPager == null) {


            binding.includedEditLayout.emojiStub.getViewStub().inflate();

            emojiLayout = (RelativeLayout) binding.getRoot().findViewById(R.id.viewstub_section_post_layout);
            emojiPager = (KeyboardEmojiPager) binding.getRoot().findViewById(R.id.viewstub_section_post_emojilayout);
            emojiIndicator = (CirclePageIndicator) binding.getRoot().findViewById(R.id.viewstub_section_post_indicator);
            emojiIndicator.setViewPager(emojiPager);


            emojiPager.setEmojiClickListner(this);

        }
    }


    private void openSectionSelector() {
        // The current board is passed so the chooser can start from it; the pick comes back in
        // onActivityResult as request 10003.
        PostNavigator.albumChooser(postViewModel.selectedAlbum.get())
                .navigation(this, 10003);

        EventTracker.onEvent(this, "clickmajor", "postpage");

    }

    private void openAtSelector(int code) {

        // At most 10 mentions: with 10 already present the picker is not opened and a warning
        // toast is shown.
        if (CollectionUtils.size(binding.etContent.getAtList()) >= 10) {
            ToastUtils.showAnim(this, R.raw.json_warning, "最多可以选择10人哦~");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this,
                RemindingSeeActivity.class);
        startActivityForResult(intent, code);
    }

    @Override
    public void onDeleteClick() {
        // 模拟一次退格删除
        KeyEvent delete = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        if (binding.etContent.hasFocus())
            binding.etContent.onKeyDown(KeyEvent.KEYCODE_DEL, delete);
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after finish so the screen slides down on close instead of using the default
        // exit animation.
        overridePendingTransition(AnimRes.none, AnimRes.slide_down_out);
    }

    @Override
    public void onEmojiClick(String textToIgnore) {
        // Counts as an edit even without focus, so leaving the screen still checks for a draft.
        contentChanged = true;
        if (binding.etContent.hasFocus()) {
            ignoreTextChange.set(true);
            binding.etContent.insertEmoji(textToIgnore);
        }
        EventTracker.onEvent(this, "clickimage", "postpage", textToIgnore);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed on first so a Weibo sign-in result reaches the SDK whatever the request code.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // Topic chooser result: only an OK result with a non-null topic is appended as "#title#".
        if (requestCode == 10002) {
            if (data == null)
                return;
            if (resultCode != RESULT_OK)
                return;
            TopicEntity topic = data.getParcelableExtra("topic");
            if (topic == null)
                return;
            insertTopic(topic);
            contentChanged = true;
            return;
        }

        if (requestCode == 10003) {
            if (data == null)
                return;
            if (resultCode != RESULT_OK)
                return;

            // The board is stored in the view model, then validation runs again because having no
            // board keeps sending disabled.
            ConcernedAlbumsEntity concernedAlbum = data.getParcelableExtra("album");
            postViewModel.selectAlbum(concernedAlbum);
            validateContent(false);
            return;
        }

        if (requestCode == 10004) {
            // Refocus is delayed 300 ms so the keyboard comes back after the picker closes. It
            // runs even when the picker was cancelled, unless the emoji panel is open.
            if (!emojiPanelShown) {
                binding.etContent.postDelayed(() -> {
                    if (binding.etContent == null) {
                        return;
                    }
                    binding.etContent.setFocusableInTouchMode(true);
                    binding.etContent.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
                }, 300);

            }
            // The checks come after the refocus, so a cancelled pick still restores the keyboard.
            if (data == null) return;
            if (resultCode != RESULT_OK) return;
            AtUserEntity atTarget = data.getParcelableExtra("at");
            binding.etContent.insertAt(atTarget);

            contentChanged = true;
            return;

        }

        if (requestCode == 10005) {
            if (!emojiPanelShown)
            {
                binding.etContent.postDelayed(() -> {
                    if (binding.etContent == null) {
                        return;
                    }
                    binding.etContent.setFocusableInTouchMode(true);
                    binding.etContent.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
                }, 300);
            }


            if (data == null) return;
            if (resultCode != RESULT_OK) return;
            //删除"@"
            Editable editable = binding.etContent.getEditableText();
            int start = binding.etContent.getSelectionStart();
            editable.replace(start - 1, start, "");

            AtUserEntity atTarget = data.getParcelableExtra("at");
            binding.etContent.insertAt(atTarget);

            contentChanged = true;
        }
    }

    private void toggleEmojiPanel() {
        // The same button switches between panel and keyboard; the icon is updated inside each
        // branch.
        if (emojiPanelShown) {
            showKeyboard();
        } else {
            showEmojiPanel();
        }
        EventTracker.onEvent(this, "addimage", "postpage");
    }

    private void showEmojiPanel() {
        // While the keyboard is up the panel is only queued: onGlobalLayout shows it once the
        // keyboard has closed, so both never take space at once.
        if (keyboardShown) {
            pendingShowEmoji = true;
            hideKeyboard();
            return;
        }
        initEmojiPanel();

        emojiLayout.setVisibility(View.VISIBLE);
        emojiPanelShown = true;
        binding.includedEditLayout.ivEmoji.setImageResource(R.drawable.fragment_section_post_detail_drawable_keyboard);
    }

    /**
     * Set by text, topic, emoji, mention and photo edits. onBackPressed reads it to choose between
     * closing at once and offering to keep a draft.
     */
    private boolean contentChanged = false;

    public void restoreDraft(String content, List<PhotoInfo> photos, List<AtUserEntity> atList) {
        binding.imageLayout.setPhotoList(photos);
        // Text and mentions are rebuilt together so mention spans line up with the restored text;
        // validation then syncs the send button.
        binding.etContent.setContentWithAt(this, content, atList, binding.etContent.getCurrentTextColor());
        validateContent(false);
    }

    /**
     * Checks in order: board chosen, text or photos present, no emoji, the topic comparison, then
     * the banned pattern. Sets isSelected (send enabled) to match the result and toasts only when
     * showToast is true, which the text watcher never passes.
     */
    public boolean validateContent(boolean showToast) {
        // A board counts as chosen when either the parent id or the child id is non-zero.
        if (postViewModel.albumId.get() == 0 && postViewModel.childAlbumId.get() == 0) {
            postViewModel.isSelected.set(false);
            if (showToast) {
                ToastUtils.showShort(this, "您还没有选择发帖位置，我们无法投递您的内容~");
            }
            return false;
        }
        List<PhotoInfo> photoList = binding.imageLayout.getChosePhotoList();
        if (binding.etContent.length() == 0 &&
                (photoList == null || photoList.size() == 0)) {


            postViewModel.isSelected.set(false);
            if (showToast) {
                ToastUtils.showShort(this, "您还没有输入内容~");
            }
            return false;
        }

        if (DensityUtils.containsEmoji(binding.etContent.getText())) {
            postViewModel.isSelected.set(false);
            if (showToast) {
                showEmojiUnsupported();
            }
            return false;
        }

        // Compared with topicContent as given, without the "#" marks. It fails silently, with no
        // toast even when one was asked for.
        if (topicContent != null && binding.etContent.getText().toString().equals(topicContent)){
            postViewModel.isSelected.set(false);
            return false;
        }


        if (BANNED_TEXT_PATTERN.matcher(binding.etContent.getText()).find()) {
            postViewModel.isSelected.set(false);
            if (showToast) {
                ToastUtils.showShort(this, "内容不支持[X文本M]");
            }
            return false;
        }

        postViewModel.isSelected.set(true);
        return true;
    }

    public boolean isContentEmpty() {
        // Whitespace-only text counts as empty, but only when no photos are chosen either.
        return binding.etContent.getText().toString().trim().length() < 1 &&
                CollectionUtils.isEmpty(binding.imageLayout.getChosePhotoList());
    }

    public void showEmojiUnsupported() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(this, "暂不支持发送emoji表情哦");
    }

    public SendPostListener listener = null;

    public void submitPost() {
        SlogUserActionStatisticUtil.logAction(this, "fabu_post");

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The dialog goes up before the checks, so each early return below dismisses it again.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        EventTracker.onEvent(this, "send", "postpage");

        if (postSender == null) {
            progressDialog.dismiss();
            return;
        }


        // Checked again with toasts, since the button can be tapped while the content is invalid.
        if (!validateContent(true)) {
            progressDialog.dismiss();
            return;
        }
        List<PhotoInfo> photoList = binding.imageLayout.getChosePhotoList();
        if (photoList == null || photoList.size() == 0) {
            //不发送照片
            sendPost(null);
            return;
        }

        // Photos are compressed first, honouring the keep-original option, and only then checked
        // for size. The returned index is 0-based and -1 means none is too large. Example: index 2
        // yields a warning naming image 3.
        PostImageLimit.compress(photoList, binding.imageLayout.isSelectOrigin());
        int overLimitIndex = PostImageLimit.findOversizedIndex(photoList);
        if (overLimitIndex > -1) {
            progressDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.upload_image_size_warn, overLimitIndex + 1));
            return;
        }

        //上传期间禁止再次发送
        postViewModel.isVisible.set(false);
        // isVisible (send clickable) comes back through onImageUploadFailed, onSubmitCancelled or
        // onPostSuccess.
        binding.imageLayout.uploadPhotos(new SectionSendPostImageLayout.PhotoUploadCallback() {
            @Override
            public void onSuccess(ImageLink[] links) {
                sendPost(links);
            }

            @Override
            public void onError() {
                onImageUploadFailed();
            }
        });

        StatService.trackCustomEvent(this, "bbs_send");
    }

    public void sendPost(ImageLink[] links) {

        // Both the plain text and the tagged form are sent, with null links when there are no
        // photos.
        postSender.submitPost(
                postViewModel.albumId.get(),
                postViewModel.childAlbumId.get(),
                binding.etContent.getText().toString(),
                binding.etContent.getContentWithTag(),
                links, binding.etContent.getAtList());
    }

    public void onPostSuccess(int postId, boolean canReply, String content) {
        // Shares to Weibo only when the server returned a real post id and canReply is false.
        if (postId > 0 && !canReply) {
            weiboViewModel.sharePost(postId, content, binding.imageLayout.getChosePhotoList());
        }
        // Draft cleanup, board save and listener notice run before the finishing check, so they
        // happen even when the screen is already closing.
        postSender.clearDraft();
        postViewModel.saveSelectedAlbum();


        if (listener != null) {
            listener.onSendSucceeded();
        }

        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        postViewModel.isVisible.set(true);
        // Screens opened with a topic get RESULT_OK so the caller can tell a post was sent.
        if (!TextUtils.isEmpty(topicContent)) {
            setResult(RESULT_OK);
        }
        finish();
        hideKeyboard();

    }

    public interface SendPostListener {
        void onSendCancelled();

        void onSendSucceeded();
    }

    /**
     * Undoes what submitPost set up: closes the dialog and shows the send button again.
     */
    public void onSubmitCancelled() {
        if (listener != null) {
            listener.onSendCancelled();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        postViewModel.isVisible.set(true);
    }

    public void onImageUploadFailed() {

        // Posted to the UI thread so the dialog and toast work whichever thread the upload
        // callback runs on.
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            postViewModel.isVisible.set(true);
            ToastUtils.showShort(this, "图片上传失败,请稍后重试");
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is bound before super.onCreate. Injection comes after it and before
        // bindData, which reads the injected fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_section_send_post);

        postViewModel = new ConcernedAlbumViewModel(this);
        binding.setViewModel(postViewModel);

        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        rootView = binding.getRoot();


        binding.imageLayout.setActivity(this);

        bindData();
        appendTopicHint();

        StatService.trackCustomEvent(this, "SectionSendPostActivity", "");
    }

    @Override
    public void onGlobalLayout() {
        // The gap between the window root height and this layout's height is the space taken by
        // the keyboard.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        if (heightDiff == 0) {
            return;
        }
        if (keyboardHeightThreshold == 0) {
            int[] displaySize = DensityUtils.getScreenSize(this);
            // Example: a screen 2340 px tall gives a threshold of 600, so a gap of 800 means the
            // keyboard is shown. A 1920 px screen uses 450.
            keyboardHeightThreshold = displaySize[1] > 1920 ? 600 : 450;
        }
        if (heightDiff > keyboardHeightThreshold) {
            keyboardShown = true;
            // The keyboard opening while the emoji panel shows hides the panel, so the two never
            // stack.
            if (emojiPanelShown) {
                showKeyboard();
            }
        } else {
            keyboardShown = false;
            if (pendingShowEmoji) {
                pendingShowEmoji = false;
                showEmojiPanel();
            }
        }
    }

    private void bindData() {
        ssoHandler = new SsoHandler(this);
        // The SSO handler is kept as a field because onActivityResult must pass results back to
        // it.
        weiboViewModel = new SectionSendPostWeiboViewModel(getApplicationContext(), ssoHandler);
        binding.setWeiboViewModel(weiboViewModel);

        postSender = new SendPostApi(this);

        postViewModel.setAlbum(albumParentId, albumChildId, albumName);
        if (!TextUtils.isEmpty(content)) {

            binding.etContent.setText(content);
            binding.etContent.post(() -> {
                binding.etContent.setSelection(binding.etContent.getText().length());
            });
        }
        if (!TextUtils.isEmpty(hintContent)) {
            postViewModel.shareHint.set(hintContent);
        }
        if (!TextUtils.isEmpty(image)) {
            binding.imageLayout.setPhotoList(image);
        }


        // A draft is loaded only for a free post; a topic post starts from the tag instead.
        if (TextUtils.isEmpty(topicContent)) {
            postSender.loadDraft();
        }
    }

    /**
     * The layout brings its own title bar (back, board and send), so the base title bar is off.
     */
    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are re-attached on every start; bindListeners removes the watcher and layout
        // listener first so they are never registered twice.
        initToolbar();
        bindListeners();
    }

    private void showDraftDialog() {
        BaseTwoBtnDialog.Builder b = new BaseTwoBtnDialog.Builder(
                SectionSendPostActivity.this,
                R.style.draftDialogStyle);
        b.setContent("将此次编辑保留?");
        b.setLeftText("放弃");

        // "Discard" clears the saved draft, while "Keep" saves text with tags, photos and
        // mentions; both then close the screen.
        b.setLeftListener(v -> {
            postSender.clearDraft();
            finish();
        });

        b.setRightText("保留");

        b.setRightListener(v -> {

            postSender.saveDraft(binding.etContent.getContentWithTag(),
                    binding.imageLayout.getChosePhotoList(), binding.etContent.getAtList());
            finish();

        });
        b.build().show();
    }

    @Override
    public void onBackPressed() {
        // Topic posts never ask about drafts. Otherwise an edited screen with empty content clears
        // the draft and closes, and one with content asks whether to keep it.
        if (!TextUtils.isEmpty(topicContent)) {
            finish();
            return;
        }

        if (contentChanged) {
            if (isContentEmpty()) {
                postSender.clearDraft();
                finish();
            } else {
                showDraftDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.toolbar_bbs_btn_send) {
            //发布按钮
            submitPost();


        } else if (id == R.id.include_section_post_editlayout_iv_emoji) {
            toggleEmojiPanel();

        } else if (id == R.id.include_section_send_post_tv_section) {
            openSectionSelector();

        } else if (id == R.id.include_section_post_editlayout_iv_topic) {
            openTopicSelector();

        } else if (id == R.id.include_section_post_editlayout_iv_pic) {
            binding.imageLayout.openGallery();
            EventTracker.onEvent(this, "Click_picture", "Postpage");


        } else if (id == R.id.include_section_post_editlayout_iv_at) {
            openAtSelector(10004);

        }
    }

    public void insertTopic(TopicEntity topic) {
        contentChanged = true;
        binding.etContent.append("#" + topic.getTopicTitle() + "#");
        binding.etContent.requestFocus();
        binding.etContent.setFocusableInTouchMode(true);
        binding.etContent.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
        EventTracker.onEvent(this, "addtopic", "postpage", topic.getTopicId());
    }

    private void bindListeners() {
        binding.etContent.removeTextChangedListener(textWatcher);
        binding.etContent.addTextChangedListener(textWatcher);

        binding.includedEditLayout.tvSection.setOnClickListener(this);

        binding.includedEditLayout.ivEmoji.setOnClickListener(this);
        binding.includedEditLayout.ivTopic.setOnClickListener(this);
        binding.includedEditLayout.ivPic.setOnClickListener(this);

        binding.includedEditLayout.ivAt.setOnClickListener(this);

        // The long-press to start Weibo sign-in is attached only in debug mode.
        if (AppConfig.getInstance().isDebugMode())
        binding.includedEditLayout.ivWeibo.setOnLongClickListener(v -> {
            if (weiboViewModel != null) {
                weiboViewModel.authorize();
            }
            return true;
        });


        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);

        ((EditLayout) binding.getRoot()).setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isEditing() {
                // Touches count as editing only while the keyboard or the emoji panel is showing.
                return keyboardShown || emojiPanelShown;
            }

            @Override
            public boolean shouldHide(MotionEvent ev) {


                // Touches outside the edit bar, text field, send button and back button let the
                // layout hide the input.
                return !DensityUtils.isTouchInView(binding.editBar, ev) &&
                        !DensityUtils.isTouchInView(binding.etContent, ev) &&
                        !DensityUtils.isTouchInView(binding.btnSend, ev) &&
                        !DensityUtils.isTouchInView(binding.ivBack, ev);
            }
        });


        // 话题标签不可删除，光标也不能停在标签内
        View.OnKeyListener keyListener = (
                (v, keyCode, event) -> {
                    // Keys are left alone when no topic tag exists. Otherwise, with topicContent
                    // "abc" the tag "#abc#" is 5 chars long: backspace with the cursor at 5 or
                    // less is blocked. So is backspace over a selection starting before 5.
                    if (TextUtils.isEmpty(topicContent)) {
                        return false;
                    }

                    String hashTag = "#" + topicContent + "#";
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        contentChanged = true;
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (binding.etContent.getSelectionStart() == binding.etContent.getSelectionEnd()
                                    && binding.etContent.getSelectionStart() <= hashTag.length()) {
                                ToastUtils.showShort(this, "前面的#号很坚固，无法清除~");
                                return true;
                            }
                            if (binding.etContent.getSelectionStart() != binding.etContent.getSelectionEnd()
                                    && binding.etContent.getSelectionStart() < hashTag.length()) {
                                ToastUtils.showShort(this, "前面的#号很坚固，无法清除~");
                                return true;
                            }
                        }
                    } else {
                        // Any other key while the cursor or selection lies inside the tag moves
                        // the cursor to the end and consumes the key.
                        if (binding.etContent.getSelectionStart() < hashTag.length() || binding.etContent.getSelectionEnd() < hashTag.length()) {
                            binding.etContent.setSelection(binding.etContent.getText().length());
                            return true;
                        }
                    }
                    return false;
                });
        binding.etContent.setOnKeyListener(keyListener);
        binding.btnSend.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);


        DensityUtils.setupEditText(binding.etContent);

        // Adding or removing photos counts as an edit for the back-press draft check.
        binding.imageLayout.setOnPicsChangeListner(() -> contentChanged = true);
    }
}
