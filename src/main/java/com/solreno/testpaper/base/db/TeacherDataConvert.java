/*
 * Serialises a list of TeacherData to a JSON string for one greenDAO column and deserialises it on
 * read; a null list or a null column value maps to null.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.testpaper.bean.TeacherData;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TeacherDataConvert implements PropertyConverter<List<TeacherData>, String> {

    @Override
    public List<TeacherData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Without this TypeToken, Gson would not know the list's element type and could not build
        // TeacherData objects.
        TypeToken<List<TeacherData>> listType = new TypeToken<List<TeacherData>>() {
        };
        return new Gson().fromJson(databaseValue, listType.getType());

    }

    @Override
    public String convertToDatabaseValue(List<TeacherData> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
