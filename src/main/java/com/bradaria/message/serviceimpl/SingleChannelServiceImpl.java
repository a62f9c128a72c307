/*
 * Answers other modules about the consult channel: online state comes straight from the IM manager
 * singleton, and sessions are read from storage, copied into a new list and sorted with the
 * conversation list's comparator.
 */
package com.bradaria.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.fragment.homemessage.ConsultSessionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The consult channel for other modules: IM online state and the stored consult sessions.
 */
@Route(path = "/message/SingleChannelServiceImpl")
public class SingleChannelServiceImpl implements SingleChannelService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean isOnline() {
        // Reads the singleton on each call, so the answer follows the current connection.
        return SimpleImManager.getInstance().isOnline();
    }

    /**
     * The stored consult sessions, refund sessions first, then the newest message first. Always an
     * ArrayList, empty when nothing is stored.
     */
    @Override
    public List<ConsultSessionEntity> getConsultSessions() {
        ArrayList<ConsultSessionEntity> sessions = new ArrayList<>();
        // Before init the IM manager's context is used; with neither, the empty list is returned.
        Context ctx = context != null ? context : SimpleImManager.getInstance().getAppContext();
        if (ctx == null) {
            return sessions;
        }
        List<ConsultSessionEntity> stored = ConsultSessionRepository.queryAllConsultSessions(ctx);
        if (stored != null) {
            // Sorting the copy leaves the list the repository returned in its own order.
            sessions.addAll(stored);
        }
        Collections.sort(sessions, new ConsultSessionComparator(ctx));
        return sessions;
    }

    @Override
    public List<ConsultSessionEntity> getConsults() {
        // Each call queries storage and sorts again; nothing is cached.
        return getConsultSessions();
    }
}
