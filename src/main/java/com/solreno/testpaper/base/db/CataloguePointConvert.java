/*
 * Converts a list of catalogue points to and from a JSON string, so that greenDAO can keep the
 * whole list in one text column. A null value passes through unchanged in both directions.
 */
package com.solreno.testpaper.base.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.video.bean.CataloguePoint;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CataloguePointConvert implements PropertyConverter<List<CataloguePoint>, String> {

    @Override
    public List<CataloguePoint> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // CataloguePoint objects rather than generic maps.
        TypeToken<List<CataloguePoint>> listType = new TypeToken<List<CataloguePoint>>() {
        };
        return new Gson().fromJson(databaseValue, listType.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CataloguePoint> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
