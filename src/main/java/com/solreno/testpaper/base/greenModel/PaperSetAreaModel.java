/*
 * Caches one PaperSetAreaInfo row keyed by user id, valid only for the area and category it was
 * saved with. getInfoById returns the cached row when both match and otherwise clears the table so
 * the data is fetched again; updatePaperSetAreaInfo stores only results that have both school and
 * teacher data.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;

public class PaperSetAreaModel {

    /**
     * 根据用户ID、地区、考试分类取试卷套信息
     * @param mActivity
     * @param userId
     * @param area
     * @param category
     * @return
     */
    public static PaperSetAreaInfo getInfoById(Activity mActivity, Long userId, String area, String category) {
        // A null or zero user id, or a blank area, returns null without touching the table.
        if (userId == null || userId == 0 || StringUtil.isBlank(area))
            return null;
        PaperSetAreaInfo paperSetAreaInfo = DBManager.getDaoSession(mActivity).getPaperSetAreaInfoDao().load(userId);
        if (paperSetAreaInfo != null) {
            if (area.equals(paperSetAreaInfo.getArea()) && category.equals(paperSetAreaInfo.getCategory())) {
                return paperSetAreaInfo;
            } else {
                // deleteAll removes every row, not only this user's, and the method still returns
                // null.
                deletePaperSetAreaInfo(mActivity);
            }
        }
        return null;
    }

    /**
     * 更新数据
     * @param mActivity
     * @param paperSetAreaInfo
     */
    public static void updatePaperSetAreaInfo(Activity mActivity, PaperSetAreaInfo paperSetAreaInfo) {
        // When either list is empty nothing is written and any cached row is kept.
        if (paperSetAreaInfo != null && !paperSetAreaInfo.getSchoolData().isEmpty() && !paperSetAreaInfo.getTeacherData().isEmpty())
            DBManager.getDaoSession(mActivity).getPaperSetAreaInfoDao().insertOrReplace(paperSetAreaInfo);
    }

    /**
     * 删除数据
     * @param mActivity
     */
    public static void deletePaperSetAreaInfo(Activity mActivity) {
        DBManager.getDaoSession(mActivity).getPaperSetAreaInfoDao().deleteAll();
    }
}
