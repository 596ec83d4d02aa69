/*
 * A greenDAO property converter between a list of LocalSchoolBean and its JSON text form. A null
 * list is stored as null, and a null column reads back as null.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LocalSchoolBeanConvert implements PropertyConverter<List<LocalSchoolBean>, String> {

    @Override
    public List<LocalSchoolBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Gson needs the full generic type from this TypeToken to build LocalSchoolBean
            // elements; malformed JSON in the column makes Gson throw a JsonSyntaxException.
            TypeToken<List<LocalSchoolBean>> listType = new TypeToken<List<LocalSchoolBean>>() {
            };
            return new Gson().fromJson(databaseValue, listType.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<LocalSchoolBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
