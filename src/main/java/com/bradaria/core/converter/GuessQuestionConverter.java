/*
 * Stores a list of GuessQuestionsEntity in a single greenDAO string column as JSON text and
 * rebuilds it on load. Null maps to null in both directions.
 */
package com.bradaria.core.converter;

import com.google.gson.reflect.TypeToken;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.core.utils.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GuessQuestionConverter implements PropertyConverter<List<GuessQuestionsEntity>,String> {
    @Override
    public List<GuessQuestionsEntity> convertToEntityProperty(String s) {

        if (s == null) {
            return null;
        }
        // The anonymous Gson TypeToken subclass passes the full generic list type, so the parser
        // knows the element class.
        return JsonUtils.fromJson(s,new TypeToken<List<GuessQuestionsEntity>>(){});
    }

    @Override
    public String convertToDatabaseValue(List<GuessQuestionsEntity> guessQuestionsEntities) {

        if (guessQuestionsEntities == null) {
            return null;
        }
        return JsonUtils.toJson(guessQuestionsEntities);
    }
}
