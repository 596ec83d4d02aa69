/*
 * Lets greenDAO keep a list of QuestionApp objects in one string column by writing the list as
 * JSON with Gson and reading it back the same way; null stays null.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class QuestionAppConvert implements PropertyConverter<List<QuestionApp>, String> {

    @Override
    public List<QuestionApp> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // A new Gson instance is built on each call, and the TypeToken supplies the
        // List<QuestionApp> element type that Gson needs to deserialise.
        TypeToken<List<QuestionApp>> listType = new TypeToken<List<QuestionApp>>() {
        };
        return new Gson().fromJson(databaseValue, listType.getType());
    }

    @Override
    public String convertToDatabaseValue(List<QuestionApp> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
