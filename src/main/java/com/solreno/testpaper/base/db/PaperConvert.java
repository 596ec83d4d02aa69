/*
 * Stores a single Paper object as a JSON string in a greenDAO column and parses it back with Gson;
 * a null Paper or a null column value stays null.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PaperConvert implements PropertyConverter<Paper, String> {

    @Override
    public Paper convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Gson fills Paper's fields by name, and any field whose key is absent from the JSON keeps
        // its default value.
        return new Gson().fromJson(databaseValue, Paper.class);
    }

    @Override
    public String convertToDatabaseValue(Paper entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String json = "" + new Gson().toJson(entityProperty);
            return json;
        }
    }
}
