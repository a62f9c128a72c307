package com.bradaria.message.ui.fragment.homemessage;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ChatType;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.im.manager.BackgroundTaskExecutor;
import com.bradaria.message.provider.SessionListProvider;
import com.bradaria.message.ui.activity.MessageNotifyHomeActivity;
import com.bradaria.router.messageservice.UnReadMessageCountService;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message tab of the home screen: consult sessions first, then the group and single chats.
 * The list reloads when the stored sessions change and when the page comes back to the front;
 * each load reports the total unread count to the app.
 */
@Route(path = "/message/HomeMessageFragment")
public class HomeMessageFragment extends BaseFragment implements HomeMessageView {

    static final String PATH_GROUP_CHAT = "/message/GroupChatActivityrv";
    static final String PATH_SINGLE_CHAT = "/message/SingleChatActivity";
    private static final String PATH_UNREAD_COUNT = "/app/UnReadMessageCountServiceImpl";

    private static WeakReference<HomeMessageFragment> shownInstance = new WeakReference<>(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SessionAdapter adapter = new SessionAdapter();
    private HomeMessagePresenterImpl<HomeMessageView> presenter;
    private RecyclerView listView;
    private TextView emptyView;
    private LinearLayoutManager layoutManager;
    private ContentObserver sessionObserver;
    private boolean loading;
    private boolean reloadPending;

    /** The instance whose view currently exists, or null. */
    public static HomeMessageFragment getShownInstance() {
        return shownInstance.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new HomeMessagePresenterImpl<>(getContext());
        presenter.attachView(this);
        listView = view.findViewById(R.id.home_message_list);
        emptyView = view.findViewById(R.id.home_message_empty);
        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        view.findViewById(R.id.home_message_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), MessageNotifyHomeActivity.class));
            }
        });
        shownInstance = new WeakReference<>(this);

        sessionObserver = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                loadSessions();
            }
        };
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().registerContentObserver(
                    SessionListProvider.getContentUri(context), true, sessionObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSessions();
    }

    @Override
    public void onDestroyView() {
        Context context = getContext();
        if (context != null && sessionObserver != null) {
            context.getContentResolver().unregisterContentObserver(sessionObserver);
        }
        sessionObserver = null;
        if (presenter != null) {
            presenter.detachView();
        }
        if (shownInstance.get() == this) {
            shownInstance = new WeakReference<>(null);
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Scrolls to the first unread conversation below the top visible row, wrapping to the start.
     */
    public void scrollToNextUnread() {
        if (layoutManager == null || adapter.items.isEmpty()) {
            return;
        }
        int size = adapter.items.size();
        int first = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        for (int step = 1; step <= size; step++) {
            int position = (first + step) % size;
            if (adapter.items.get(position).getUnreadCount() > 0) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }

    /** Reads the stored sessions off the main thread; a change during a load triggers one more. */
    void loadSessions() {
        final Context context = getContext() != null ? getContext().getApplicationContext() : null;
        if (context == null) {
            return;
        }
        if (loading) {
            reloadPending = true;
            return;
        }
        loading = true;
        BackgroundTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<SessionItem> items = readSessions(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        showSessions(items);
                        if (reloadPending) {
                            reloadPending = false;
                            loadSessions();
                        }
                    }
                });
            }
        });
    }

    static List<SessionItem> readSessions(Context context) {
        List<SessionItem> items = new ArrayList<>();
        List<ConsultSessionEntity> consults = ConsultSessionRepository.queryAllConsultSessions(context);
        if (consults != null) {
            List<ConsultSessionEntity> sorted = new ArrayList<>(consults);
            Collections.sort(sorted, new ConsultSessionComparator(context));
            for (ConsultSessionEntity consult : sorted) {
                if (consult != null) {
                    items.add(new SessionItem(null, consult));
                }
            }
        }
        List<SessionEntity> sessions = ChatDbHelper.querySessions(context);
        if (sessions != null) {
            List<SessionEntity> sorted = new ArrayList<>(sessions);
            Collections.sort(sorted, new SessionComparator(context));
            for (SessionEntity session : sorted) {
                if (session != null) {
                    items.add(new SessionItem(session, null));
                }
            }
        }
        return items;
    }

    private void showSessions(List<SessionItem> items) {
        if (listView == null) {
            return;
        }
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = 0;
        for (SessionItem item : items) {
            unread += Math.max(item.getUnreadCount(), 0);
        }
        Object service = ARouter.getInstance().build(PATH_UNREAD_COUNT).navigation();
        if (service instanceof UnReadMessageCountService) {
            ((UnReadMessageCountService) service).updateUnReadCount(unread, true);
        }
    }

    void openSession(SessionItem item) {
        if (item.consult != null) {
            Navigator.openConsultChat(item.consult);
            return;
        }
        SessionEntity session = item.session;
        if (session.getChatType() == ChatType.GROUP.ordinal()) {
            ARouter.getInstance().build(PATH_GROUP_CHAT)
                    .withInt("groupId", session.getSessionId())
                    .withString("groupName", session.getSessionName())
                    .navigation();
        } else {
            ARouter.getInstance().build(PATH_SINGLE_CHAT)
                    .withInt("peerImId", session.getSessionId())
                    .withString("peerNick", session.getSessionName())
                    .navigation();
        }
    }

    /** A consult's name: its course name, or else its teacher's name. */
    public static String consultName(ConsultSessionEntity consult) {
        return !TextUtils.isEmpty(consult.getSecProjName()) ? consult.getSecProjName() : consult.getTeacherName();
    }

    /** One row: either a stored chat session or a consult session. */
    static final class SessionItem {
        final SessionEntity session;
        final ConsultSessionEntity consult;

        SessionItem(SessionEntity session, ConsultSessionEntity consult) {
            this.session = session;
            this.consult = consult;
        }

        String getName() {
            return consult != null ? consultName(consult) : session.getSessionName();
        }

        String getContent() {
            return consult != null ? consult.getLastMessage() : session.getLastContent();
        }

        String getTime() {
            return consult != null ? consult.getLastMessageTime() : session.getLastMessageTime();
        }

        String getAvatar() {
            return consult != null ? consult.getTeacherUrl() : session.getSessionAvatar();
        }

        int getUnreadCount() {
            return consult != null ? consult.getUnreadCount() + consult.getExtraUnreadCount() : session.getUnreadCount();
        }
    }

    private final class SessionAdapter extends RecyclerView.Adapter<SessionHolder> {
        final List<SessionItem> items = new ArrayList<>();

        void setItems(List<SessionItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SessionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_message_session, parent, false);
            return new SessionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SessionHolder holder, int position) {
            final SessionItem item = items.get(position);
            holder.name.setText(item.getName());
            holder.content.setText(item.getContent());
            holder.time.setText(item.getTime());
            String avatar = item.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                holder.avatar.setImageURI(avatar);
            } else {
                holder.avatar.setImageURI((String) null);
            }
            int unread = item.getUnreadCount();
            if (unread > 0) {
                holder.unread.setVisibility(View.VISIBLE);
                holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                holder.unread.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSession(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static final class SessionHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;

        SessionHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.home_message_avatar);
            name = itemView.findViewById(R.id.home_message_name);
            content = itemView.findViewById(R.id.home_message_content);
            time = itemView.findViewById(R.id.home_message_time);
            unread = itemView.findViewById(R.id.home_message_unread);
        }
    }
}
