/*
 * Stores paper sets and pages through them by category, or by owning user, 12 per page.
 * updateMyPaperSet stamps each set with the user id, and getMyPaperSetList filters on that field.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.PaperSetDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;

import java.util.List;

public class PaperSetGreenModel {
    /**
     * 存储试卷套数据
     * @param mActivity
     * @param paperSetList
     */
    public static void updatePaperSet(Activity mActivity, List<PaperSet> paperSetList) {
        // The whole list is written in one transaction; rows whose key already exists are
        // replaced.
        DBManager.getDaoSession(mActivity).getPaperSetDao().insertOrReplaceInTx(paperSetList);
    }

    /**
     * 存储自主命题套数据
     * @param mActivity
     * @param paperSetList
     */
    public static void updateMyPaperSet(Activity mActivity, List<PaperSet> paperSetList ,String userId) {
        // Sets userId on every passed object before saving, so the caller's list is changed too.
        for (PaperSet paperSet:paperSetList) {
            paperSet.setUserId(userId);
        }
        DBManager.getDaoSession(mActivity).getPaperSetDao().insertOrReplaceInTx(paperSetList);
    }

    /**
     * 取试卷套
     * @param mActivity
     * @param category
     * @return
     */
    public static PaperSetList getPaperSetList(Activity mActivity, String category, int mPage) {
        List<PaperSet> paperSetList = DBManager.getDaoSession(mActivity).getPaperSetDao().queryBuilder()
                .where(PaperSetDao.Properties.Category.eq(category)).list();
        PaperSetList paperSetLists = new PaperSetList();
        paperSetLists.setCount(paperSetList.size());
        // Pages start at 0. With 30 sets, page 1 gives items 12 to 23 and page 2 gives 24 to 29;
        // page 3 starts at 36, past 30, and returns all 30. The count is always the full total.
        final int PageSize = 12;
        int startNum = mPage * PageSize;
        int endNum = startNum + PageSize;
        if (endNum > paperSetList.size()) {
            if (startNum > paperSetList.size()) {
                paperSetLists.setList(paperSetList.subList(0, paperSetList.size()));
            } else {
                paperSetLists.setList(paperSetList.subList(startNum, paperSetList.size()));
            }
        } else {
            paperSetLists.setList(paperSetList.subList(startNum, endNum));
        }
        return paperSetLists;
    }

    /**
     * 取自主命题套
     * @param mActivity
     * @param userId
     * @return
     */
    public static PaperSetList getMyPaperSetList(Activity mActivity, String userId, int mPage) {
        List<PaperSet> paperSetList = DBManager.getDaoSession(mActivity).getPaperSetDao().queryBuilder()
                .where(PaperSetDao.Properties.UserId.eq(userId)).list();
        PaperSetList paperSetLists = new PaperSetList();
        paperSetLists.setCount(paperSetList.size());
        // Same paging as getPaperSetList, filtered by user id instead of category.
        final int PageSize = 12;
        int startNum = mPage * PageSize;
        int endNum = startNum + PageSize;
        if (endNum > paperSetList.size()) {
            if (startNum > paperSetList.size()) {
                paperSetLists.setList(paperSetList.subList(0, paperSetList.size()));
            } else {
                paperSetLists.setList(paperSetList.subList(startNum, paperSetList.size()));
            }
        } else {
            paperSetLists.setList(paperSetList.subList(startNum, endNum));
        }
        return paperSetLists;
    }
}
