/*
 * Maps integer message type codes to new handler objects through three static switch-based
 * factories. createSendHandler returns NotifyProcessor subclasses and createReceiveHandler returns
 * GroupNotifierBase subclasses, both built around the given SimpleImManager. createConsultHandler
 * returns ListenerBase subclasses built with no arguments. No state is kept, so every call
 * constructs a fresh instance, and a code with no matching case returns null, which callers must
 * check. The same code can mean different things per method: 5 yields GroupInfoNotifyProcessor for
 * sending but GroupInfoNotifier for receiving.
 */
package com.bradaria.message.chat.util;

import com.bradaria.message.consult.ConsultOfflineNotifyHandler;
import com.bradaria.message.group.bulletin.presenter.BulletinAddPresenter;
import com.bradaria.message.group.bulletin.presenter.BulletinUpdatePresenter;
import com.bradaria.message.im.listener.ForbiddenStateHandler;
import com.bradaria.message.im.listener.GroupDismissNotifier;
import com.bradaria.message.im.listener.GroupForbidNotifier;
import com.bradaria.message.im.listener.GroupIdentityNotifier;
import com.bradaria.message.im.listener.GroupInfoNotifier;
import com.bradaria.message.im.listener.GroupInviteHandler;
import com.bradaria.message.im.listener.GroupKickHandler;
import com.bradaria.message.im.listener.GroupManagerNotifier;
import com.bradaria.message.im.listener.GroupMemberForbidNotifier;
import com.bradaria.message.im.listener.GroupMemberInfoNotifier;
import com.bradaria.message.im.listener.GroupNotifierBase;
import com.bradaria.message.im.listener.GroupQuitHandler;
import com.bradaria.message.group.mention.presenter.MentionPresenter;
import com.bradaria.message.offline.processor.ChatNotifyProcessor;
import com.bradaria.message.offline.processor.ContactNotifyProcessor;
import com.bradaria.message.offline.processor.FriendNotifyProcessor;
import com.bradaria.message.offline.processor.GroupInfoNotifyProcessor;
import com.bradaria.message.offline.processor.GroupNotifyProcessor;
import com.bradaria.message.offline.processor.GroupSettingNotifyProcessor;
import com.bradaria.message.offline.processor.NotifyProcessor;
import com.bradaria.message.offline.processor.ReadReceiptNotifyProcessor;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.notify.ConsultCloseNotifyHandler;
import com.bradaria.message.im.consult.notify.ConsultCreateNotifyHandler;
import com.bradaria.message.im.consult.notify.ConsultTransferNotifyHandler;
import com.bradaria.message.im.consult.notify.TeacherOfflineNotifyHandler;
import com.bradaria.message.im.manager.SimpleImManager;

public class HandlerFactory {

    /**
     * Several codes share one processor class through case fall-through: 11, 12 and 13 all reach
     * FriendNotifyProcessor, 6 and 10 reach GroupNotifyProcessor, 7 to 9 reach
     * GroupSettingNotifyProcessor, and 14 and 17 reach ChatNotifyProcessor. Codes 0 to 4, and any
     * value outside the listed ones, fall out of the switch and return null.
     */
    public static NotifyProcessor createSendHandler(final SimpleImManager manager, final int msgType) {
        NotifyProcessor handler = null;
        switch (msgType) {
            case 11:
            case 12:
            case 13:
                // Each group of cases ends in break; without it, control would fall into the next
                // case and overwrite handler with a different processor.
                handler = new FriendNotifyProcessor(manager);
                break;
            case 6:
            case 10:
                handler = new GroupNotifyProcessor(manager);
                break;
            case 15:
                handler = new ContactNotifyProcessor(manager);
                break;
            case 5:
                handler = new GroupInfoNotifyProcessor(manager);
                break;
            case 7:
            case 8:
            case 9:
                handler = new GroupSettingNotifyProcessor(manager);
                break;
            case 14:
            case 17:
                handler = new ChatNotifyProcessor(manager);
                break;
            case 16:
                handler = new ReadReceiptNotifyProcessor(manager);
                break;
        }
        return handler;
    }

    /**
     * Each listed code maps to exactly one class. Codes 2, 3, 11, 12 and 13 have no case and
     * return null, as does any other unlisted value. The bulletin and mention presenters are
     * returned through the GroupNotifierBase type, so they must remain subclasses of it for this
     * method to compile.
     */
    public static GroupNotifierBase createReceiveHandler(final SimpleImManager manager, final int msgType) {
        GroupNotifierBase handler = null;
        switch (msgType) {
            case 0:
                handler = new GroupInviteHandler(manager);
                break;
            case 1:
                handler = new GroupKickHandler(manager);
                break;
            case 4:
                handler = new GroupQuitHandler(manager);
                break;
            case 5:
                handler = new GroupInfoNotifier(manager);
                break;
            case 7:
                handler = new GroupForbidNotifier(manager);
                break;
            case 8:
                handler = new GroupMemberForbidNotifier(manager);
                break;
            case 9:
                handler = new ForbiddenStateHandler(manager);
                break;
            case 6:
                handler = new GroupIdentityNotifier(manager);
                break;
            case 15:
                handler = new GroupMemberInfoNotifier(manager);
                break;
            // This is the only receive code outside 0 to 17; the order of cases in a switch has no
            // effect on which branch matches.
            case 1858:
                handler = new GroupManagerNotifier(manager);
                break;
            case 10:
                handler = new GroupDismissNotifier(manager);
                break;
            case 14:
                handler = new BulletinAddPresenter(manager);
                break;
            case 17:
                handler = new BulletinUpdatePresenter(manager);
                break;

            // Here 16 produces MentionPresenter, while createSendHandler turns the same 16 into
            // ReadReceiptNotifyProcessor, so a code must be dispatched through the factory method
            // for its direction.
            case 16:
                handler = new MentionPresenter(manager);
                break;
        }
        return handler;
    }

    /**
     * Consult handlers are built without a manager. Only 2059, 2060, 2063, 2079 and 2821 produce a
     * handler; every other code, including the group codes handled above, returns null.
     */
    public static ListenerBase createConsultHandler(final int msgType) {
        ListenerBase handler = null;
        switch (msgType) {
            case 2059:
                handler = new ConsultCreateNotifyHandler();
                break;
            case 2060:
                handler = new ConsultCloseNotifyHandler();
                break;
            case 2063:
                handler = new ConsultTransferNotifyHandler();
                break;
            case 2079:
                handler = new TeacherOfflineNotifyHandler();
                break;
            case 2821:
                handler = new ConsultOfflineNotifyHandler();
                break;
        }
        return handler;
    }

}
