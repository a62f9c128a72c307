/*
 * Parses a notification text into title, content, type, params, logo, remark, url and the
 * inherited tip. Input that is empty or does not start with an opening brace is not parsed, so
 * every field stays null or 0.
 */
package com.bradaria.message.group.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class NotificationMessage extends BaseMessage implements Serializable {
    protected int mType;
    /**
     * 标题
     */
    protected String mTitle;
    /**
     * 内容
     */
    protected String mContent;
    protected String mParams;
    protected String mLogo;
    protected String mRemark;
    /**
     * 消息url
     */
    protected String url;

    public String getContent() {
        return mContent;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getParams() {
        return mParams;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return url;
    }

    public NotificationMessage() {
    }

    public NotificationMessage(String message) {
        // The leading brace check keeps plain text from reaching the JSON parser; it does not
        // allow for leading whitespace.
        if (!TextUtils.isEmpty(message) && message.startsWith("{")) {
            try {
                JSONObject object = new JSONObject(message);
                mTips = object.optString("tip");
                mTitle = object.optString("title");
                mContent = object.optString("content");
                mType = object.optInt("type");
                mParams = object.optString("params");
                mLogo = object.optString("logo");
                mRemark = object.optString("remark");
                url = object.optString("url");
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so malformed JSON leaves every
                // field unset; the error is printed and not passed on.
                e.printStackTrace();
            }
        }
    }
}
