/*
 * Maps a JSON array of score records onto ScoreRecordEntity objects. parseScoreRecordList loops
 * over the array and delegates each element to parseScoreRecord, which is also public for callers
 * holding a single object. Each key is read in its own try so one bad field does not lose the
 * rest. relId is the only field given an explicit fallback value.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.ScoreRecordEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRecordParser {
    /**
     * Returns an ArrayList rather than a List. Null or empty input gives an empty list, and a
     * non-object element throws JSONException and drops the partial result.
     */
    public static ArrayList<ScoreRecordEntity> parseScoreRecordList(JSONArray jsonScoreRecordList) throws JSONException {
        ArrayList<ScoreRecordEntity> scoreRecordList = new ArrayList<ScoreRecordEntity>();
        if(jsonScoreRecordList==null || jsonScoreRecordList.length()<1)return scoreRecordList;
        for ( int i=0; i<jsonScoreRecordList.length(); i++ ) {
            ScoreRecordEntity scoreRecord = parseScoreRecord(jsonScoreRecordList.getJSONObject(i));
            scoreRecordList.add(scoreRecord);
        }
        return scoreRecordList;
    }

    /**
     * Callers passing an object directly must handle a null return for null input. Any non-null
     * input yields an entity, even if every key fails.
     */
    public static ScoreRecordEntity parseScoreRecord(JSONObject jsonScoreRecord) {
        if(jsonScoreRecord==null)return null;
        ScoreRecordEntity scoreRecord = new ScoreRecordEntity();
        try {
            scoreRecord.setId(jsonScoreRecord.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setRelId(jsonScoreRecord.getInt("relId"));
        } catch (JSONException e) {
            // A missing or non-integer relId is set to -1 instead of being left at the entity
            // default. For example, {"id":5} yields id 5 and relId -1.
            scoreRecord.setRelId(-1);
            e.printStackTrace();
        }
        try {
            scoreRecord.setRuleCode(jsonScoreRecord.getString("ruleCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setRuleName(jsonScoreRecord.getString("ruleName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setRuleType(jsonScoreRecord.getString("ruleType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Read independently of the keys before it, so a bad ruleCode or ruleType does not
            // stop experience or sunlandAmount from being set.
            scoreRecord.setExperience(jsonScoreRecord.getInt("experience"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setSunlandAmount(jsonScoreRecord.getInt("sunlandAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setChannelSource(jsonScoreRecord.getString("channelSource"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecord.setCreateTime(jsonScoreRecord.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scoreRecord;
    }

}
