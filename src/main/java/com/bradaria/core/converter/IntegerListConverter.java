/*
 * Stores a list of integers in a single greenDAO string column as comma-separated text and parses
 * it back, dropping any piece that is not a whole number.
 */
package com.bradaria.core.converter;

import android.text.TextUtils;

import com.bradaria.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerListConverter implements PropertyConverter<List<Integer>,String> {

    @Override
    public List<Integer> convertToEntityProperty(String s) {

        // Null or empty text gives a new empty list, never null.
        if(TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }

        List<Integer> result = new ArrayList<>();

        String[] array = TextUtils.split(s,",");

        // Each piece is parsed on its own, so "1,x,3" yields [1,3]. Integer.parseInt does not
        // trim, so "1, 2" yields only [1].
        for(String str:array) {
            try {
                int i = Integer.parseInt(str);
                result.add(i);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> integers) {

        // An empty list is stored as "", which reads back as an empty list; [4,5] becomes "4,5".
        if(CollectionUtils.isEmpty(integers)) {
            return "";
        }

        return TextUtils.join(",",integers);
    }
}
