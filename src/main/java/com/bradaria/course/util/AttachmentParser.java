/*
 * Turns a JSON array of attachment objects into a list of AttachmentEntity, one entity per element
 * and in array order. parseAttachments hands each element to parseAttachment, which reads four
 * fields independently, so a missing or mistyped field leaves only that field unset.
 */
package com.bradaria.course.util;

import com.bradaria.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附件列表解析工具。
 */
public class AttachmentParser {

    /** 解析整个附件数组 */
    public static List<AttachmentEntity> parseAttachments(JSONArray array) throws JSONException {
        List<AttachmentEntity> attachments = new ArrayList<>();
        // A null or empty array gives an empty list, never null.
        if (array == null || array.length() < 1) {
            return attachments;
        }
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an element is not a JSON object, which aborts the whole list
            // with JSONException.
            attachments.add(parseAttachment(array.getJSONObject(i)));
        }
        return attachments;
    }

    /** 解析单个附件 JSON 对象 */
    public static AttachmentEntity parseAttachment(JSONObject object) {
        if (object == null) {
            return null;
        }
        AttachmentEntity entity = new AttachmentEntity();
        // Each field has its own try, so one failed lookup does not skip the others; that field
        // keeps the entity's default.
        try {
            entity.setCoursePdfUrl(object.getString("coursePdfUrL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfUrlPrefix(object.getString("coursePdfUrlPrefix"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfId(object.getLong("coursePdfId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfName(object.getString("coursePdfName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
