/*
 * Maps TopState to its integer id for a greenDAO column and back, treating a null or unknown id as
 * CANCEL_ON_TOP.
 */
package com.bradaria.core.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TopStateConverter implements PropertyConverter<TopState,Integer> {

    @Override
    public TopState convertToEntityProperty(Integer databaseValue) {

        if (databaseValue == null) {
            return TopState.CANCEL_ON_TOP;
        }

        // This is a linear search over the enum ids. An id such as 5 matches nothing and falls
        // through to CANCEL_ON_TOP.
        for (TopState t : TopState.values()) {
            if (t.getId() == databaseValue) {
                return t;
            }
        }

        return TopState.CANCEL_ON_TOP;
    }

    @Override
    public Integer convertToDatabaseValue(TopState entityProperty) {

        // Null stays null on write but reads back as CANCEL_ON_TOP.
        return entityProperty == null ? null : entityProperty.getId();
    }
}
