/*
 * An FAQ category with an id, a name, timestamps, a creator and a UI selection flag. Outside code
 * can read only the name, the selection flag and the toString output.
 */
package com.bradaria.message.entity;

import com.google.gson.annotations.Expose;

/**
 * 常见问题分类实体
 */
public class FAQTypeEntity {

    private int faqTypeId;        //问题id
    private String faqTypeName;   //问题名称
    private String createTime;
    private String modifyTime;
    private String creater;

    /**
     * With both flags false, Expose keeps isSelected out of JSON only when Gson is built to honour
     * Expose. Otherwise it is read and written like any other field. There is no setter, so the
     * flag stays false unless JSON sets it.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean isSelected; //是否选中

    public String getFaqTypeName() {
        return faqTypeName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return "FAQTypeEntity{" +
                "faqTypeId=" + faqTypeId +
                ", faqTypeName='" + faqTypeName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", creater='" + creater + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
