/*
 * Stores a list of integers as a JSON array string in one greenDAO column and reads it back; null
 * maps to null either way.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConvert implements PropertyConverter<List<Integer>, String> {
    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the Integer element type, so the parsed numbers come back as Integer
        // values.
        TypeToken<List<Integer>> listType = new TypeToken<List<Integer>>() {
        };
        return new Gson().fromJson(databaseValue, listType.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
