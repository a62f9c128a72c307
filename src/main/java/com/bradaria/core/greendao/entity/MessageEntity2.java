/*
 * Adapts one notification record to the NotifyMessage display interface. The int field type
 * decides what several getters return: types 1, 2, 3, 8 and 9 read targetId, titleText and
 * replyText, and other types read objectId, fallbackTitle and plainText. Labels and prefixes come
 * from string resources through the AppConfig singleton, so those getters need it available. Apart
 * from setVisible there are no setters.
 */
package com.bradaria.core.greendao.entity;

import android.text.TextUtils;

import com.bradaria.core.R;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;

public class MessageEntity2 implements NotifyMessage {

    private int objectId, relatedId, targetId, subjectId, type, status, userId;
    private int bountyAmount, hasPicture, totalCount, score, badgeType;
    private String titleText, fallbackTitle, bodyText, prefixText, replyText, plainText, fallbackText, avatarUrl, targetUrl;
    /**
     * Starts true, so a new entity reports isRead() as true until setVisible(false) is called.
     */
    private boolean visible = true;

    @Override
    public boolean isRead() {
        return visible;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean isHighlighted() {
        // Any positive badgeType counts as highlighted, including values above 2 that
        // getBadgeResId maps to no drawable.
        return badgeType > 0;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getPlainText() {
        return plainText;
    }

    @Override
    public String getDisplayTitle() {
        if(type == 1 || type == 2 || type == 3 || type == 8 || type == 9) {
            return replyText;
        }
        return plainText;
    }

    @Override
    public String getTimeText() {
        // Formats the id picked by getResolvedId: type 2 formats targetId, while type 4 formats
        // objectId.
        return UserUtils.formatId(getResolvedId());
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int getBadgeResId() {
        // Returns 0 for any badgeType other than 1 or 2, and 0 is not a valid drawable id.
        if(badgeType == 1) {
            return R.drawable.sunland_vip;
        }else if(badgeType == 2) {
            return R.drawable.teacher;
        }
        return 0;
    }

    @Override
    public boolean hasAvatar() {
        // Type 7 never reports an avatar, even when avatarUrl is non-empty.
        if(type == 7) {
            return false;
        }
        return !TextUtils.isEmpty(avatarUrl);
    }

    @Override
    public String getContentText() {
        // The picture label is added only when hasPicture is exactly 1. For type 5 with hasPicture
        // 1, the result is the label followed by fallbackText, and a null text becomes the word
        // "null" through concatenation.
        String prefix = hasPicture == 1 ? AppConfig.getInstance().getString(R.string.core_picture) : "";
        if(type == 1 || type == 2 || type == 3) {
            return prefix + bodyText;
        }else if(type == 8) {
            // Type 8 ignores the picture prefix and returns prefixText alone.
            return prefixText;
        }else if(type == 9) {
            return prefix + bodyText;
        }
        return prefix + fallbackText;
    }

    public int getResolvedId() {
        if(type == 1 || type == 2 || type == 3 || type == 8 || type == 9) {
            return targetId;
        }
        return objectId;
    }

    @Override
    public String getDateText() {
        // Formats the string from getResolvedTitle, so this text follows the same type split as
        // the title and id.
        return TimeUtils.formatTime(getResolvedTitle());
    }

    @Override
    public boolean hasTargetUrl() {
        if(type == 7) {
            return false;
        }
        return !TextUtils.isEmpty(targetUrl);
    }

    @Override
    public String getMessageText() {
        switch(type){
            case 1: {
                return AppConfig.getInstance().getString(R.string.core_comment_your_post);
            }
            case 2: {
                return AppConfig.getInstance().getString(R.string.core_reply_your_comment);

            }
            case 3: {
                return AppConfig.getInstance().getString(R.string.core_reply);

            }
            case 4: {
                return AppConfig.getInstance().getString(R.string.core_answer_your_questions);

            }
            case 5: {
                return AppConfig.getInstance().getString(R.string.core_comment_your_answer);

            }
            case 6: {
                return AppConfig.getInstance().getString(R.string.core_reply_your_comment);

            }
            case 7: {
                // With bountyAmount 50 the result joins the invite label, the bounty label, 50 and
                // the unit label; with 0 or less only the invite label is returned.
                return AppConfig.getInstance().getString(R.string.core_invite_answer_questions) + (bountyAmount > 0? AppConfig.getInstance().getString(R.string.core_bounty) + bountyAmount + AppConfig.getInstance().getString(R.string.core_sdy) : "");
            }
            case 8:
            case 9: {
                return AppConfig.getInstance().getString(R.string.core_at_msg);
            }
        }
        // Any type outside 1 to 9 returns null, so callers must handle a null message.
        return null;
    }

    public int getRelatedId() {
        return relatedId;
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getResolvedTitle() {
        if(type == 1 || type == 2 || type == 3 || type == 8 || type == 9) {
            return titleText;
        }
        return fallbackTitle;
    }

    public int getScore() {
        return score;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
