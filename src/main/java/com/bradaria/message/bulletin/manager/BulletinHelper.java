/*
 * Reads and toggles single bits in the flags field of a group's stored bulletin record, and builds
 * new records from server announcements. Each bit helper takes either an entity already in hand
 * or, when that is null, loads the record for groupId through ChatDbHelper, returns early if none
 * exists, and writes any change back with saveGroupBulletin. Only the bit 0x1 setters also call
 * notifySessionChanged after saving. saveFromMessage builds a fresh entity and runs it through the
 * bit setters with groupId -1, which is not read because the entity is not null.
 */
package com.bradaria.message.bulletin.manager;

import android.content.Context;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.chat.util.ChatDbHelper;

import chat.model.GroupAnnouncementModel;

/**
 * Bulletin Helper
 */
public class BulletinHelper {

    /**
     * 设置标志位 0x2 并保存; updateEntity 为空时按 groupId 查询
     */
    public static void setFlagBit2(Context context, GroupBulletinEntity updateEntity,
                                   long groupId) {
        // groupId is read only on this branch, so a caller passing an entity can give any value,
        // as saveFromMessage does with -1.
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return;
            }
        }
        // OR leaves the other bits as they are: flags 5 (binary 101) becomes 7 (111), and flags
        // that already hold 0x2 come out unchanged, so a repeated call writes the same value.
        int flagBite = (updateEntity.getFlags() | 0x00000002);
        updateEntity.setFlags(flagBite);
        ChatDbHelper.saveGroupBulletin(context, updateEntity);
    }

    /**
     * 清除标志位 0x2 并保存
     */
    public static void clearFlagBit2(Context context, GroupBulletinEntity updateEntity,
                                     long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return;
            }
        }
        // AND with the inverted mask zeroes only bit 0x2: flags 7 (111) becomes 5 (101), and flags
        // without the bit are unchanged.
        int flagBite = (updateEntity.getFlags() & ~0x00000002);
        updateEntity.setFlags(flagBite);
        ChatDbHelper.saveGroupBulletin(context, updateEntity);
    }

    /**
     * 是否设置了标志位 0x2
     */
    public static boolean hasFlagBit2(Context context, GroupBulletinEntity updateEntity,
                                      long groupId) {
        // A missing record reads as the bit not being set.
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return false;
            }
        }
        // Masking first means the other bits do not matter: flags 6 gives 6 & 2 = 2, so true, and
        // flags 5 gives 0, so false.
        return (updateEntity.getFlags() & 0x00000002) == 0X00000002;
    }

    /**
     * 设置标志位 0x4 并保存
     */
    public static void setFlagBit4(Context context, GroupBulletinEntity updateEntity,
                                   long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return;
            }
        }
        int flagBite = (updateEntity.getFlags() | 0x00000004);
        updateEntity.setFlags(flagBite);
        ChatDbHelper.saveGroupBulletin(context, updateEntity);
    }

    /**
     * 是否设置了标志位 0x4
     */
    public static boolean hasFlagBit4(Context context, GroupBulletinEntity updateEntity,
                                      long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return false;
            }
        }
        return (updateEntity.getFlags() & 0x00000004) == 0X00000004;
    }

    /**
     * 是否设置了标志位 0x1
     */
    public static boolean hasFlagBit1(Context context, GroupBulletinEntity updateEntity,
                                      long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return false;
            }
        }
        return (updateEntity.getFlags() & 0x00000001) == 0X00000001;
    }

    /**
     * 设置标志位 0x1 并保存
     */
    public static void setFlagBit1(Context context, GroupBulletinEntity updateEntity,
                                   long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return;
            }
        }
        int flagBite = (updateEntity.getFlags() | 0x00000001);
        updateEntity.setFlags(flagBite);
        ChatDbHelper.saveGroupBulletin(context, updateEntity);
        // Unlike the 0x2 and 0x4 setters, a change to bit 0x1 also signals that the session list
        // changed, and it does so after the save has run.
        ChatDbHelper.notifySessionChanged(context);
    }

    /**
     * 清除标志位 0x1 并保存
     */
    public static void clearFlagBit1(Context context, GroupBulletinEntity updateEntity,
                                     long groupId) {
        if (updateEntity == null) {
            updateEntity = ChatDbHelper.queryGroupBulletin(context, groupId);
            if (updateEntity == null) {
                return;
            }
        }
        // Flags 3 (011) becomes 2 (010) here; the save and the session notification run even when
        // the bit was already clear.
        int flagBite = (updateEntity.getFlags() & ~0x00000001);
        updateEntity.setFlags(flagBite);
        ChatDbHelper.saveGroupBulletin(context, updateEntity);
        ChatDbHelper.notifySessionChanged(context);
    }

    public static boolean saveFromMessage(Context context,
                                          GroupAnnouncementModel data,
                                          boolean setBit4,
                                          boolean setBit2) {
        // Null input is reported as a failed save rather than thrown.
        if (data == null || context == null) {
            return false;
        }
        // A new entity is built rather than loading the stored record, so only the bits requested
        // here are added to its starting flags.
        GroupBulletinEntity temp = new GroupBulletinEntity();
        temp.setAnnouncement(data.getAnnouncement());
        temp.setUpdateTime(data.getUpdateTime());
        temp.setUserId(data.getUserId());
        temp.setGroupId(data.getGroupId());
        if (setBit2) {
            // Passing temp makes the setter skip the database lookup; the setter also saves temp,
            // and the final save below gives the returned result.
            BulletinHelper.setFlagBit2(context, temp, -1);
        }
        if (setBit4) {
            BulletinHelper.setFlagBit4(context, temp, -1);
        }
        return ChatDbHelper.saveGroupBulletin(context, temp);
    }
}
