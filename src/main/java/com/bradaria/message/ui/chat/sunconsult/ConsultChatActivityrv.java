/*
 * Shows a consult chat with a head teacher, keyed by the order id held in sessionId. A header of
 * FAQ cards, guessed questions and the teacher's notice sits above the messages. initData reads
 * the ConsultSessionEntity extra and creates the ConsultPresenter; onCreate, which needs both,
 * builds the header, binds the FAQ pager to the cards list and starts the presenter's loads. The
 * presenter answers through the ConsultView methods, and FAQ results for one card are routed to
 * the TopFaqFragment whose fragmentIndex matches. New teacher messages come through ConsultManager
 * from onResume until onDestroy.
 */
package com.bradaria.message.ui.chat.sunconsult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.entity.CardQuestionDtosEntity;
import com.bradaria.message.entity.FaqWrapper;
import com.bradaria.message.entity.TeacherNotifyEntity;
import com.bradaria.message.entity.TeacherQRCodeEntity;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.TeacherQRCodeDialog;
import com.bradaria.message.ui.chat.base.BaseChatActivityrv;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The head teacher's consult chat: the robot's FAQ cards above the messages (one TopFaqFragment a
 * card), a tapped or guessed question sent as the student's text, the teacher's latest notice and
 * QR code. The session comes as the "consultSession" extra; its session id, the order's, keys
 * the consult (the presenter reads it as the session's target).
 */
@Route(path = "/message/ConsultChatActivityrv")
public class ConsultChatActivityrv extends BaseChatActivityrv implements ConsultView {

    /**
     * Made in initData and used at once by onCreate, so initData must already have run when
     * onCreate reaches its loads.
     */
    private ConsultPresenter<ConsultView> presenter;
    private ConsultSessionEntity consultSession;
    private View faqView;
    private ElasticViewPager faqPager;
    private TextView noticeView;
    private RecyclerView guessList;
    private ShowListViewAdapter guessAdapter;
    /**
     * Backs the FAQ pager with one page per card; showConsultFaq replaces its contents.
     */
    private final List<CardQuestionDtosEntity> cards = new ArrayList<>();

    /** Drops from a loaded page the messages already shown. */
    public static void removeCommon(List<?> shown, List<MessageEntity> page) {
        // Rows in the shown list that are not messages are skipped.
        for (Object item : shown) {
            if (!(item instanceof MessageEntity)) {
                continue;
            }
            MessageEntity msg = (MessageEntity) item;
            // Walking backwards means a removal never shifts an entry still to be checked, and
            // every match is removed: shown ids 5 and 7 turn a page of 7, 8, 7 into 8. Null
            // entries stay.
            for (int i = page.size() - 1; i >= 0; i--) {
                if (page.get(i) != null && page.get(i).getMessageId() == msg.getMessageId()) {
                    page.remove(i);
                }
            }
        }
    }

    /** The teacher's messages of this order show as they come, through the page's handler. */
    private final ConsultManager.MessageMatcher messageFilter = message -> {
        if (message == null || isFinishing() || message.getChatType() != ChatType.TEACHER.ordinal()
                || message.getOrderId() != sessionId) {
            return -1;
        }
        // The entity is queued on the base page's handler under code 4097 rather than added to the
        // list here.
        handler.sendMessage(handler.obtainMessage(4097, message));
        return sessionId;
    };

    public ConsultPresenter<ConsultView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is inserted at index 0 of the pull-to-refresh view's parent, so it sits above
        // the messages.
        ViewGroup root = (ViewGroup) pullRefreshView.getParent();
        faqView = getLayoutInflater().inflate(R.layout.message_consult_faq, root, false);
        root.addView(faqView, 0);
        faqPager = faqView.findViewById(R.id.consult_faq_pager);
        noticeView = faqView.findViewById(R.id.consult_notice);
        guessList = faqView.findViewById(R.id.consult_guess_list);
        guessList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        guessAdapter = new ShowListViewAdapter(this);
        // A tapped guessed question goes out as the student's text through the presenter.
        guessAdapter.setListener(item -> presenter.sendTextMessage(item));
        guessList.setAdapter(guessAdapter);
        // Only the page on screen is resumed; each page's fragment is built from the card at its
        // position.
        faqPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putParcelable("cardQuestionDtos", cards.get(position));
                // fragmentIndex lets showFaqPage find this fragment again when its FAQ page loads.
                args.putInt("fragmentIndex", position);
                args.putInt("orderId", sessionId);
                TopFaqFragment fragment = new TopFaqFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return cards.size();
            }
        });
        // sessionId serves as the order id for every consult load below.
        int orderId = sessionId;
        presenter.loadLocalHistory(this, orderId);
        presenter.loadConsultFaq(orderId);
        presenter.checkAskOpen(orderId);
        presenter.loadTeacherNotify(orderId);
        presenter.loadTeacherQRCode(orderId);
        // History starts from the session's last message id and time.
        presenter.setMsgIdAndTime(consultSession.getLastMessageId(), consultSession.getLastMessageTime());
    }

    @Override
    protected void initData() {
        super.initData();
        consultSession = (ConsultSessionEntity) getIntent().getSerializableExtra("consultSession");
        // A missing extra falls back to an empty session, so the title and the history cursor come
        // from its defaults.
        if (consultSession == null) {
            consultSession = new ConsultSessionEntity();
        }
        // The base's pts is marked as a teacher chat before the presenter takes it.
        pts.setChatType(ChatType.TEACHER.ordinal());
        presenter = new ConsultPresenter<>(this, pts);
        presenter.attachView(this);
        presenter.setConsultSession(consultSession);
        setTitleText(consultSession.getTeacherName());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ChatPresenter<ChatView> getChatPresenter() {
        // The consult presenter is handed to the base as a raw ChatPresenter; the cast is
        // unchecked.
        return (ChatPresenter) presenter;
    }

    @Override
    protected void sendText(String text) {
        presenter.sendTextMessage(text);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPageMessages();
    }

    @Override
    public void showSelectedPhotos(List<PhotoInfo> resultList, boolean isOrigin) {
        presenter.sendImages(resultList, true);
    }

    @Override
    public void showFaqError() {
        // Looks the pager up again by id; it is the same view as faqPager.
        faqView.findViewById(R.id.consult_faq_pager).setVisibility(View.GONE);
    }

    @Override
    public void showConsultFaq(ConsultFaqEntity data) {
        // Anything other than a FaqWrapper carrying cards leaves the current cards as they are.
        if (!(data instanceof FaqWrapper) || ((FaqWrapper) data).getCardQuestionDtos() == null) {
            return;
        }
        cards.clear();
        cards.addAll(((FaqWrapper) data).getCardQuestionDtos());
        faqPager.getAdapter().notifyDataSetChanged();
        // The pager hides when the new list has no cards.
        faqPager.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFaqPage(FaqWrapper data, int parentPos) {
        // Only fragments the manager currently holds can receive the data; a page not yet created
        // gets nothing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopFaqFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("fragmentIndex") == parentPos) {
                ((TopFaqFragment) fragment).onFaqLoaded(data);
            }
        }
    }

    /** A tapped question goes out as the student's text; the robot answers it. */
    @Override
    public void showGuessQuestion(GuessQuestionsEntity data, boolean isHaveChat) {
        if (data != null && !TextUtils.isEmpty(data.getQuestion())) {
            presenter.sendTextMessage(data.getQuestion());
        }
    }

    @Override
    public void showTeacherQRCode(TeacherQRCodeEntity data) {
        // Nothing is shown without a QR url or once the page is finishing.
        if (data == null || TextUtils.isEmpty(data.getQrCodeUrl()) || isFinishing()) {
            return;
        }
        TeacherQRCodeDialog dialog = new TeacherQRCodeDialog();
        Bundle args = new Bundle();
        args.putParcelable("bundleData", data);
        dialog.setArguments(args);
        // The dialog reads its data from the bundleData argument.
        dialog.show(getSupportFragmentManager(), "teacherQRCode");
    }

    @Override
    public void showTeacherNotify(TeacherNotifyEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            showNotice(data.getContent());
        }
    }

    @Override
    public void showNotice(String message) {
        // Each call replaces the text on the notice line and makes the line visible.
        noticeView.setText(message);
        noticeView.setVisibility(View.VISIBLE);
    }

    /** The guessed questions, a row each; a tapped one is sent as the student's text. */
    @Override
    public void showGuessQuestions(List<GuessQuestionsEntity> data) {
        List<String> questions = new ArrayList<>();
        // A null list counts as empty, which hides the row.
        if (data != null) {
            for (GuessQuestionsEntity question : data) {
                questions.add(question.getQuestion());
            }
        }
        guessAdapter.setItems(questions, true);
        guessList.setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSessionEnabled(boolean enabled) {
        setInputEnabled(enabled);
    }

    @Override
    public void showMessage2(MessageEntity msg) {
        adapter.addMessage(msg);
    }

    /** Questions are typed to the teacher only while asking is open (1) for the order. */
    @Override
    public void showAskOpenStatus(int hasAskOpen) {
        // Any value other than 1 disables the text field.
        chatInputView.getEtChat().setEnabled(hasAskOpen == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts on resume and is removed in onDestroy, before the presenter is
        // detached.
        ConsultManager.getInstance().registerNewConsultMessageListener(messageFilter);
    }

    @Override
    protected void onDestroy() {
        ConsultManager.getInstance().unregisterNewConsultMessageListener(messageFilter);
        presenter.detachView();
        super.onDestroy();
    }
}
