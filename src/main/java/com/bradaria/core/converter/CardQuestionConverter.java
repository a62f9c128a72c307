/*
 * Stores a list of CardQuestionDtosEntity in a single greenDAO string column as JSON text and
 * rebuilds the list on load. Null maps to null in both directions.
 */
package com.bradaria.core.converter;

import com.google.gson.reflect.TypeToken;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.message.entity.CardQuestionDtosEntity;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CardQuestionConverter  implements PropertyConverter<List<CardQuestionDtosEntity>,String> {
    @Override
    public List<CardQuestionDtosEntity> convertToEntityProperty(String s) {

        if (s == null) {
            return null;
        }
        // The anonymous Gson TypeToken subclass carries the full generic
        // List<CardQuestionDtosEntity> type to the parser, not just a raw List.
        return JsonUtils.fromJson(s,new TypeToken<List<CardQuestionDtosEntity>>(){});
    }

    @Override
    public String convertToDatabaseValue(List<CardQuestionDtosEntity> cardQuestionDtosEntities) {

        if (cardQuestionDtosEntities == null) {
            return null;
        }
        return JsonUtils.toJson(cardQuestionDtosEntities);
    }
}
