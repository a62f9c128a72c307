/*
 * Builds AttachmentEntity records from a JSON array of attachment objects. CourseJsonParser also
 * uses it for each course's attachments.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentJsonParser {

    /**
     * A slot that is not a JSON object makes getJSONObject throw, which aborts the whole list and
     * passes the exception to the caller. Null or empty input gives an empty list.
     */
    public static List<AttachmentEntity> parseAttachments(JSONArray attachments) throws JSONException {
        List<AttachmentEntity> result = new ArrayList<>();
        if (attachments == null || attachments.length() < 1) {
            return result;
        }
        for (int i = 0;i < attachments.length();i++) {
            result.add(parseAttachment(attachments.getJSONObject(i)));
        }
        return result;
    }

    public static AttachmentEntity parseAttachment(JSONObject attachment) {
        if (attachment == null) {
            return null;
        }

        AttachmentEntity entity = new AttachmentEntity();
        // Each throwing read sits in its own try, so a missing or mistyped key leaves only that
        // field unset while the rest still fill in.
        try {
            // The key must match the payload exactly, including the trailing capital L.
            entity.setCoursePdfUrl(attachment.getString("coursePdfUrL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfId(Long.valueOf(attachment.getLong("coursePdfId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfName(attachment.getString("coursePdfName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setCoursePdfUrlPrefix(attachment.getString("coursePdfUrlPrefix"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // fileSize is optional: a missing key gives an empty string.
        entity.setFileSize(attachment.optString("fileSize"));
        return entity;
    }
}
