/*
 * Parses rule records from JSON; of the keys read, only sunlandAmount is kept on the instance and
 * readable through getSunlandAmount. parseObject reads each key in its own try, and parseList
 * collects the results into a list.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleEntity {

    private float sunlandAmount;

    public void setExperience(float experience) {}

    public void setRuleId(int ruleId) {}

    public void setMaxExperience(float maxExperience) {}

    public void setOperationFormula(String operationFormula) {}

    public void setRuleCode(String ruleCode) {}

    public void setRuleName(String ruleName) {}

    public void setRuleType(String ruleType) {}


    public void checkIsOperation(String isOperation)
    {
        isOperation.equals("YES");
    }

    public void setSunlandAmount(float sunlandAmount)
    {
        this.sunlandAmount = sunlandAmount;
    }

    public float getSunlandAmount() {
        return sunlandAmount;
    }

    /**
     * Returns null for null input. Otherwise it returns a new entity, with sunlandAmount left at 0
     * when the key is missing or not numeric.
     */
    public static RuleEntity parseObject(JSONObject jsonObject) {
        if(null != jsonObject) {
            RuleEntity entity = new RuleEntity();
            try {
                entity.setRuleId(jsonObject.getInt("ruleId"));
            } catch (JSONException e) {}

            try{
                entity.setRuleCode(jsonObject.getString("ruleCode"));
            } catch (JSONException e) {}

            try{
                entity.setRuleName(jsonObject.getString("ruleName"));
            } catch (JSONException e) {}

            try{
                entity.setRuleType(jsonObject.getString("ruleType"));
            } catch (JSONException e) {}

            try{
                entity.checkIsOperation(jsonObject.getString("isOperation"));
            } catch (JSONException e) {}

            try{
                entity.setOperationFormula(jsonObject.getString("operationFormula"));
            } catch (JSONException e) {}

            try{
                entity.setExperience((float) jsonObject.getDouble("experience"));
            } catch (JSONException e) {}

            // The value is read as a double and cast to float before the setter, so the stored
            // amount keeps only float precision; for example, 0.1 becomes the nearest float.
            try{
                entity.setSunlandAmount((float) jsonObject.getDouble("sunlandAmount"));
            } catch (JSONException e) {}

            try{
                entity.setMaxExperience((float) jsonObject.getDouble("maxExperience"));
            } catch (JSONException e) {}
            return entity;
        }
        return null;
    }

    /**
     * Returns null both for a null array and for an empty one, and a list otherwise. Parsing stops
     * at the first element that is not a JSON object because the catch breaks the loop. For
     * example, [obj, 3, obj] yields a list holding one rule.
     */
    public static ArrayList<RuleEntity> parseList(JSONArray jsonArray) {
        if(null != jsonArray) {
            final int length = jsonArray.length();
            if(length > 0) {
                ArrayList<RuleEntity> ruleEntities = new ArrayList<>();
                for(int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject   = jsonArray.getJSONObject(i);
                        RuleEntity ruleEntity   = RuleEntity.parseObject(jsonObject);
                        // parseObject returns null only for null input, and this check keeps such
                        // entries out of the list.
                        if(null != ruleEntity) {
                            ruleEntities.add(ruleEntity);
                        }
                    }catch (JSONException e) {
                        break;
                    }
                }
                return  ruleEntities;
            }
        }
        return null;
    }
}
