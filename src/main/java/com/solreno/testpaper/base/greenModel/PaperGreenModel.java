/*
 * Reads and writes the local Paper table through the greenDAO session from DBManager. Each paper
 * carries three kinds of local state: browse history, a reading-print flag with its time, and a
 * folder or paper-set assignment. Browse history is a timestamp that updatePaperHistory sets,
 * getAllPaperHistory filters to the last 15 days and deletePaperHistory sets to zero instead of
 * deleting the row. When server lists arrive, the update methods copy the locally kept fields onto
 * the incoming objects before insertOrReplace, so a refresh does not wipe them. Paged queries
 * return a PaperList with the full match count and a slice of 20.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.PaperDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.mine.message.UpdatePaperHistoryMessage;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All methods are static and take an Activity only to reach the DAO session; nothing is held
 * between calls.
 */
public class PaperGreenModel {

    /**
     * 插入或更新试卷阅读历史
     *
     * @param mActivity
     * @param paper
     */
    public static void updatePaperHistory(Activity mActivity, Paper paper) {
        // Loads every stored paper; contains and indexOf below match by Paper.equals, so that
        // method decides which stored row counts as the same paper.
        List<Paper> papers = DBManager.getDaoSession(mActivity).getPaperDao().loadAll();
        paper.setBrowseTime(System.currentTimeMillis());
        if (papers != null && papers.size() > 0) {
            // 更新试卷数据的浏览时间
            if (papers.contains(paper)) {
                // On a match only the stored copy gets the new time, and the other fields of the
                // passed paper are not written; the whole loaded list is saved back in one
                // transaction.
                papers.get(papers.indexOf(paper)).setBrowseTime(System.currentTimeMillis());
                DBManager.getDaoSession(mActivity).getPaperDao().updateInTx(papers);
            } else {
                // A paper not yet stored is inserted as passed, carrying the browse time set
                // above.
                DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
            }
        } else {
            DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
        }

        // Posted on every call, whichever branch ran, so listeners can reload the history.
        EventBus.getDefault().post(new UpdatePaperHistoryMessage());
    }

    /**
     * 取试卷阅读历史
     *
     * @param mActivity
     */
    public static List<Paper> getAllPaperHistory(Activity mActivity) {
        // The cut-off is now minus 15 days (15*24*60*60*1000 = 1,296,000,000 ms), computed in
        // long. Only papers browsed strictly after it are returned, so rows set to 0 by
        // deletePaperHistory drop out.
        long time = System.currentTimeMillis() - ((long) 15 * 24 * 60 * 60 * 1000);
        return DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.BrowseTime.gt(time)).list();
    }

    /**
     * 删除试卷阅读历史
     * @param mActivity
     * @param mPaperList
     */
    public static void deletePaperHistory(Activity mActivity, List<Paper> mPaperList) {
        // Rows are kept: a browse time of 0 falls before the 15-day cut-off, so getAllPaperHistory
        // stops returning them. Papers in mPaperList with no equal stored row are ignored.
        List<Paper> papers = DBManager.getDaoSession(mActivity).getPaperDao().loadAll();
        for (Paper paper : mPaperList)
            if (papers.contains(paper)) {
                papers.get(papers.indexOf(paper)).setBrowseTime(0);
            }
        // Every loaded paper is written back, changed or not, in one transaction.
        DBManager.getDaoSession(mActivity).getPaperDao().updateInTx(papers);
    }

    /**
     * 取试卷的朗读打印状态
     * @param mActivity
     * @param paperId
     * @return
     */
    public static boolean queryPaperReadingPrintStatus(Activity mActivity, long paperId) {
        // Looks the paper up by paper id and reads the first match; false when no row exists.
        List<Paper> paperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.PaperId.eq(paperId)).list();
        if (paperList != null && paperList.size() > 0) {
            return paperList.get(0).getIsReadingPrint();
        }
        return false;
    }

    /**
     * Sets the added flag on the stored row with the same paper id. When none is stored nothing is
     * written and the passed paper is left as it was.
     */
    public static void updatePaperReadingPrintIsAddFolderStatus(Activity mActivity, Paper paper, boolean isAddFolder) {
        List<Paper> paperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.PaperId.eq(paper.getPaperId())).list();
        if (paperList != null && paperList.size() > 0) {
            paperList.get(0).setAdded(isAddFolder);
            DBManager.getDaoSession(mActivity).getPaperDao().updateInTx(paperList.get(0));
        }
    }

    /**
     * 修改试卷的朗读打印状态
     * @param mActivity
     * @param paper
     * @param readStatus
     */
    public static void updatePaperReadingPrintStatus(Activity mActivity, Paper paper, boolean readStatus) {
        // Updates the stored row when the paper id exists and otherwise stores the passed paper.
        // In both cases, turning the flag on stamps the current time and turning it off resets the
        // time to 0; that time is the sort key of queryAllReadingPrintPaper.
        List<Paper> paperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.PaperId.eq(paper.getPaperId())).list();
        if (paperList != null && paperList.size() > 0) {
            paperList.get(0).setIsReadingPrint(readStatus);
            if (readStatus){
                paperList.get(0).setReadingPrintTime(System.currentTimeMillis());
            }else {
                paperList.get(0).setReadingPrintTime(0);
            }
            DBManager.getDaoSession(mActivity).getPaperDao().updateInTx(paperList.get(0));
        } else {
            paper.setIsReadingPrint(readStatus);
            if (readStatus){
                paper.setReadingPrintTime(System.currentTimeMillis());
            }else {
                paper.setReadingPrintTime(0);
            }
            DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
        }
    }

    /**
     * 查询打印列表
     * @return
     */
    public static List<Paper> queryAllReadingPrintPaper(Activity activity){
        List<Paper> paperList = DBManager.getDaoSession(activity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.IsReadingPrint.eq("true")).list();
        // Sorts by reading-print time, newest first; papers with equal times keep their order
        // because Collections.sort is stable.
        Collections.sort(paperList, new Comparator<Paper>() {
            @Override
            public int compare(Paper o1, Paper o2) {
                if (o1.getReadingPrintTime()>o2.getReadingPrintTime()){
                    return -1;
                }else if (o1.getReadingPrintTime()<o2.getReadingPrintTime()){
                    return 1;
                }
                return 0;
            }
        });

        // Caps the list at 100. With 130 flagged papers, indexes 100 to 129 (the 30 oldest) are
        // unflagged with time 0 and the whole list is saved, so later queries no longer return
        // them.
        if (paperList.size() > 100) {
            for (int i = 0; i < paperList.size(); i++) {
                if (i >= 100) {
                    paperList.get(paperList.indexOf(paperList.get(i))).setIsReadingPrint(false);
                    paperList.get(paperList.indexOf(paperList.get(i))).setReadingPrintTime(0);
                }
            }
            DBManager.getDaoSession(activity).getPaperDao().updateInTx(paperList);
            // subList gives a view of paperList holding the 100 newest entries.
            return paperList.subList(0, 100);
        }
        return paperList;
    }

    //更新试卷列表为未打印
    public static void updatePaperListReadingPrintStatus(Activity mActivity , List<Paper> paperList){
        // Only papers flagged now are loaded. Input papers that are not flagged, or equal no
        // loaded row, are skipped, and every loaded row is written back.
        List<Paper> mPaperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder()
                .where(PaperDao.Properties.IsReadingPrint.eq("true")).list();
        for (Paper paper:paperList){
            if (mPaperList.contains(paper)){
                mPaperList.get(mPaperList.indexOf(paper)).setIsReadingPrint(false);
                mPaperList.get(mPaperList.indexOf(paper)).setReadingPrintTime(0);
            }
        }
        DBManager.getDaoSession(mActivity).getPaperDao().updateInTx(mPaperList);
    }

    /**
     * 根据列表数据更新试卷数据,更新时，保留本地试卷数据的文件夹ID、试卷套ID、浏览时间、朗读打印状态
     *
     * @param mActivity
     * @param paperList
     */
    public static void updatePaperList(Activity mActivity, List<Paper> paperList) {
        // For each incoming paper, a stored row with the same paper id supplies folder id,
        // paper-set id, browse time, the reading-print flag and its time, which overwrite the
        // incoming values. The caller's objects are changed in place.
        for (Paper paper : paperList) {
            Paper mPaper = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.PaperId.eq(paper.getPaperId())).unique();
            if (mPaper != null) {
                if (paper.getFolderId() != mPaper.getFolderId()) {
                    paper.setFolderId(mPaper.getFolderId());
                }
                if (paper.getPaperSetId() != mPaper.getPaperSetId()) {
                    paper.setPaperSetId(mPaper.getPaperSetId());
                }
                if (paper.getBrowseTime() != mPaper.getBrowseTime()) {
                    paper.setBrowseTime(mPaper.getBrowseTime());
                }
                if (paper.getIsReadingPrint() != mPaper.getIsReadingPrint()) {
                    paper.setIsReadingPrint(mPaper.getIsReadingPrint());
                }
                if (paper.getReadingPrintTime() != mPaper.getReadingPrintTime()) {
                    paper.setReadingPrintTime(mPaper.getReadingPrintTime());
                }
            }
            // Papers with no stored row are inserted with their incoming values.
            DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
        }
    }

    /**
     * 根据试卷类型标签从数据库分页查询数据
     *
     * @param mActivity
     * @param tag
     */
    public static PaperList queryPaperByType(Activity mActivity, String tag, int mPage) {
        // The page size is 20 and pages start at 0. With 45 matches, page 1 gives items 20 to 39
        // and page 2 gives 40 to 44; page 3 starts at 60, past 45, so it takes the first branch
        // and returns all 45. The count is always the full match total.
        List<Paper> mPaperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.Tag.eq(tag)).list();
        PaperList paperList = new PaperList();
        paperList.setCount(mPaperList.size());
        final int PageSize = 20;
        int startNum = mPage * PageSize;
        int endNum = startNum + PageSize;
        if (endNum > mPaperList.size()) {
            if (startNum > mPaperList.size()) {
                paperList.setList(mPaperList.subList(0, mPaperList.size()));
            } else {
                paperList.setList(mPaperList.subList(startNum, mPaperList.size()));
            }
        } else {
            paperList.setList(mPaperList.subList(startNum, endNum));
        }
        return paperList;
    }

    /**
     * 根据FolderId值从数据库查询数据
     *
     * @param mActivity
     * @param folderId
     */
    public static PaperList queryPaperByFolderId(Activity mActivity, long folderId, int mPage) {
        // Same paging as queryPaperByType, filtered by folder id instead of tag.
        List<Paper> mPaperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.FolderId.eq(folderId)).list();
        PaperList paperList = new PaperList();
        paperList.setCount(mPaperList.size());
        final int PageSize = 20;
        int startNum = mPage * PageSize;
        int endNum = startNum + PageSize;
        if (endNum > mPaperList.size()) {
            if (startNum > mPaperList.size()) {
                paperList.setList(mPaperList.subList(0, mPaperList.size()));
            } else {
                paperList.setList(mPaperList.subList(startNum, mPaperList.size()));
            }
        } else {
            paperList.setList(mPaperList.subList(startNum, endNum));
        }
        return paperList;
    }

    /**
     * 根据列表数据更新试卷数据,更新时，保留本地试卷数据的浏览时间、朗读打印状态,修改文件夹ID
     *
     * @param mActivity
     * @param paperList
     */
    public static void updatePaperFolderId(Activity mActivity, long folderID, List<Paper> paperList) {
        for (Paper paper : paperList) {
            Paper mPaper = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.PaperId.eq(paper.getPaperId())).unique();
            if (mPaper != null) {
                if (paper.getFolderId() != mPaper.getFolderId()) {
                    paper.setFolderId(mPaper.getFolderId());
                }
                if (paper.getPaperSetId() != mPaper.getPaperSetId()) {
                    paper.setPaperSetId(mPaper.getPaperSetId());
                }
                if (paper.getBrowseTime() != mPaper.getBrowseTime()) {
                    paper.setBrowseTime(mPaper.getBrowseTime());
                }
                if (paper.getIsReadingPrint() != mPaper.getIsReadingPrint()) {
                    paper.setIsReadingPrint(mPaper.getIsReadingPrint());
                }
                if (paper.getReadingPrintTime() != mPaper.getReadingPrintTime()) {
                    paper.setReadingPrintTime(mPaper.getReadingPrintTime());
                }
            }
            // Set after the stored values are copied, so the passed folderID replaces the stored
            // folder id, while browse time and reading-print state stay as stored.
            paper.setFolderId(folderID);
            DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
        }
    }

    /**
     * 根据paperSetId（试卷套ID）查询试卷
     *
     * @param mActivity
     * @param paperSetId
     */
    public static PaperList queryPaperByPaperSetId(Activity mActivity, long paperSetId, int mPage, int subjectId) {
        List<Paper> mPaperList = null;
        // A subjectId of 0 means no subject filter; otherwise both where conditions must hold.
        if (subjectId == 0) {
            mPaperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.PaperSetId.eq(paperSetId)).list();
        } else {
            mPaperList = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.PaperSetId.eq(paperSetId)).where(PaperDao.Properties.SubjectId.eq(subjectId)).list();
        }
        PaperList paperList = new PaperList();
        paperList.setCount(mPaperList.size());
        final int PageSize = 20;
        int startNum = mPage * PageSize;
        int endNum = startNum + PageSize;
        if (endNum > mPaperList.size()) {
            if (startNum > mPaperList.size()) {
                paperList.setList(mPaperList.subList(0, mPaperList.size()));
            } else {
                paperList.setList(mPaperList.subList(startNum, mPaperList.size()));
            }
        } else {
            paperList.setList(mPaperList.subList(startNum, endNum));
        }
        return paperList;
    }

    /**
     * 根据列表数据更新试卷数据,更新时，保留本地试卷数据的浏览时间、朗读打印状态,修改试卷套ID
     * @param mActivity
     * @param paperSetId
     * @param paperList
     */
    public static void updatePaperPaperSetId(Activity mActivity, long paperSetId, List<Paper> paperList) {
        for (Paper paper : paperList) {
            Paper mPaper = DBManager.getDaoSession(mActivity).getPaperDao().queryBuilder().where(PaperDao.Properties.PaperId.eq(paper.getPaperId())).unique();
            if (mPaper != null) {
                if (paper.getFolderId() != mPaper.getFolderId()) {
                    paper.setFolderId(mPaper.getFolderId());
                }
                if (paper.getPaperSetId() != mPaper.getPaperSetId()) {
                    paper.setPaperSetId(mPaper.getPaperSetId());
                }
                if (paper.getBrowseTime() != mPaper.getBrowseTime()) {
                    paper.setBrowseTime(mPaper.getBrowseTime());
                }
                if (paper.getIsReadingPrint() != mPaper.getIsReadingPrint()) {
                    paper.setIsReadingPrint(mPaper.getIsReadingPrint());
                }
                if (paper.getReadingPrintTime() != mPaper.getReadingPrintTime()) {
                    paper.setReadingPrintTime(mPaper.getReadingPrintTime());
                }
            }
            // Replaces the paper-set id copied just above; the other kept fields stay as stored.
            paper.setPaperSetId(paperSetId);
            DBManager.getDaoSession(mActivity).getPaperDao().insertOrReplace(paper);
        }
    }
}
