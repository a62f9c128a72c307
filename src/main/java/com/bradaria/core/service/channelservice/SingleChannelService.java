package com.bradaria.core.service.channelservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;

import java.util.List;

/**
 * The consult (head teacher) channel, served by the message module at
 * "/message/SingleChannelServiceImpl".
 */
public interface SingleChannelService extends IProvider {

    /** True while the IM connection for consults is up. */
    boolean isOnline();

    /** The user's consult sessions, as an ArrayList (callers cast it). */
    List<ConsultSessionEntity> getConsultSessions();

    /** Same as {@link #getConsultSessions()}. */
    List<ConsultSessionEntity> getConsults();
}
