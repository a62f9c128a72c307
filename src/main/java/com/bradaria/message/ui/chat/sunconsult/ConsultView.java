/*
 * View callbacks the consult presenter drives: FAQ cards and their sub-question pages,
 * guess-question lists, the teacher QR code and notice, the welcome message, the ask-open flag,
 * and whether sending is enabled. The presenter calls each one only while a view is attached.
 */
package com.bradaria.message.ui.chat.sunconsult;

import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.entity.FaqWrapper;
import com.bradaria.message.entity.TeacherNotifyEntity;
import com.bradaria.message.entity.TeacherQRCodeEntity;
import com.bradaria.message.ui.chat.base.ChatView;

import java.util.List;

public interface ConsultView extends ChatView {

    /**
     * FAQ加载失败
     */
    void showFaqError();

    /**
     * 显示FAQ
     * @param data
     */
    void showConsultFaq(ConsultFaqEntity data);

    /**
     * 显示FAQ子问题分页数据
     * @param data
     * @param parentPos 父问题的位置
     */
    void showFaqPage(FaqWrapper data, int parentPos);

    /**
     * 显示推荐问题
     * @param data
     * @param isHaveChat
     */
    void showGuessQuestion(GuessQuestionsEntity data, boolean isHaveChat);

    /**
     * 显示班主任二维码
     */
    void showTeacherQRCode(TeacherQRCodeEntity data);

    /**
     * 显示老师最新一条未读通知
     */
    void showTeacherNotify(TeacherNotifyEntity data);

    /**
     * 显示推荐问题列表
     */
    void showGuessQuestions(List<GuessQuestionsEntity> data);

    /**
     * 设置是否可以发送消息
     * @param enabled
     */
    void setSessionEnabled(boolean enabled);

    /**
     * 显示欢迎问候语
     * @param msg
     */
    void showMessage2(MessageEntity msg);

    /**
     * Gets the response's hasAskOpen value, or 0 when the field is missing.
     */
    void showAskOpenStatus(int hasAskOpen);

}
