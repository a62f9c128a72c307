/*
 * Holds one welfare activity record and builds lists of them from a JSON array. parseList walks
 * the array and passes each element to parseObject. parseObject copies eight known keys into a
 * fresh instance through the setters. Missing or mistyped keys are tolerated one field at a time,
 * so a record may come back partly filled. Dates stay as the raw strings from the JSON and are not
 * parsed or formatted here.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWelfareEntity {

    /**
     * Numeric fields default to 0 and string fields to null whenever the matching JSON key is
     * absent or of the wrong type.
     */
    private int     id;
    private String  activitiesName;
    private String  activitiesDescription;
    private String  activitiesTypeCode;
    private int     state;
    private int     activitiesRelId;
    private String  activitiesBeginDate;
    private String  activitiesEndDate;


    public void setActivitiesRelId(int activitiesRelId)
    {
        this.activitiesRelId = activitiesRelId;
    }


    public void setId(int id)
    {
        this.id = id;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getActivitiesName()
    {
        return activitiesName;
    }

    public void setActivitiesTypeCode(String activitiesTypeCode)
    {
        this.activitiesTypeCode = activitiesTypeCode;
    }

    public String getActivitiesTypeCode()
    {
        return activitiesTypeCode;
    }

    public int getId()
    {
        return id;
    }

    public int getState()
    {
        return state;
    }

    @Override
    public String toString()
    {
        return "MyWelfareEntity{" +
                "id=" + id +
                ", activities_name='" + activitiesName + '\'' +
                ", activities_description='" + activitiesDescription + '\'' +
                ", activities_type_code='" + activitiesTypeCode + '\'' +
                ", state=" + state +
                ", activities_rel_id=" + activitiesRelId +
                ", activities_begin_date='" + activitiesBeginDate + '\'' +
                ", activities_end_date='" + activitiesEndDate + '\'' +
                '}';
    }

    public String getActivitiesBeginDate()
    {
        return activitiesBeginDate;
    }

    public String getActivitiesDescription()
    {
        return activitiesDescription;
    }

    public String getActivitiesEndDate()
    {
        return activitiesEndDate;
    }

    public void setActivitiesName(String activitiesName)
    {
        this.activitiesName = activitiesName;
    }

    public int getActivitiesRelId()
    {
        return activitiesRelId;
    }

    public void setActivitiesBeginDate(String activitiesBeginDate)
    {
        this.activitiesBeginDate = activitiesBeginDate;
    }

    public void setActivitiesDescription(String activitiesDescription)
    {
        this.activitiesDescription = activitiesDescription;
    }

    public void setActivitiesEndDate(String activitiesEndDate)
    {
        this.activitiesEndDate = activitiesEndDate;
    }

    /**
     * Returns a mutable list that is never null. A null or empty array yields an empty list, and
     * elements that are not JSON objects are dropped while the loop carries on. For example, an
     * array of three where the second item is a plain number gives a list of two.
     */
    public static List<MyWelfareEntity> parseList(JSONArray jsonObject) {
        List<MyWelfareEntity> nationbeans = new ArrayList<>();
        if( jsonObject == null || jsonObject.length() == 0)
        {
            return nationbeans;
        }

        for(int i = 0; i < jsonObject.length(); i++)
        {
            // The try sits inside the loop, so one bad element only costs that element; its stack
            // trace is printed rather than rethrown.
            try
            {
                MyWelfareEntity nationbean = parseObject(jsonObject.getJSONObject(i));
                nationbeans.add(nationbean);
            }catch ( JSONException e)
            {
                e.printStackTrace();
            }
        }

        return nationbeans;
    }

    /**
     * Never returns null: a null object gives an entity with every field at its default.
     */
    private static MyWelfareEntity parseObject(JSONObject jsonObject)
    {
        MyWelfareEntity entity = new MyWelfareEntity();
        if( jsonObject  == null )
        {
            return entity;
        }

        // Each key has its own try, so a failure on one leaves that field at its default and the
        // remaining keys are still read. For example, an "id" holding text that is not a number
        // does not stop the other fields.
        try
        {
            entity.setId(jsonObject.getInt("id"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesName(jsonObject.getString("activities_name"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesDescription(jsonObject.getString("activities_description"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesTypeCode(jsonObject.getString("activities_type_code"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setState(jsonObject.getInt("state"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesRelId(jsonObject.getInt("activities_rel_id"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesBeginDate(jsonObject.getString("activities_begin_date"));
        }catch (  JSONException e )
        {}

        try
        {
            entity.setActivitiesEndDate(jsonObject.getString("activities_end_date"));
        }catch (  JSONException e )
        {}


        return entity;
    }
}
