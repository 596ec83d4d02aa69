/*
 * Converts between a list of PaperVideoStudy records and a JSON array string, so greenDAO can
 * store the list in one text column. Null maps to null in both directions.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.testpaper.bean.PaperVideoStudy;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PaperVideoStudyConvert implements PropertyConverter<List<PaperVideoStudy>, String> {

    @Override
    public List<PaperVideoStudy> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The TypeToken captures List<PaperVideoStudy> at runtime, so each array element
            // becomes a PaperVideoStudy; malformed JSON makes Gson throw instead of returning
            // null.
            TypeToken<List<PaperVideoStudy>> listType = new TypeToken<List<PaperVideoStudy>>() {
            };
            return new Gson().fromJson(databaseValue, listType.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<PaperVideoStudy> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
