/*
 * Keeps the logged-in user's folders in the local database, where folders of all users share one
 * table and are told apart by the UserId column. updatePaperHistory tags incoming folders with the
 * current user id and writes them only when their names differ from the stored set. getFolder
 * reads them back. With no login, the update does nothing and getFolder returns an empty list.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.FolderDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.folder.bean.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门处理folder保存到本地以及数据库中的问题
 */
public class FolderGreenModel {

    public static void updatePaperHistory(Activity activity, List<Folder> folders) {
        //当用户未登录时，无法显示文件夹
        if (AppStateManager.getInstance().isLoginStatus()) {
            //如果更新列表中的数据和数据库中的一样时，那么就不需要再插入数据库
            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            // The stored folders are read before anything is written, so the comparison is against
            // the current state of the database.
            List<Folder> folderList = DBManager.getDaoSession(activity).getFolderDao()
                    .queryBuilder().where(FolderDao.Properties.UserId.eq(userId)).list();
            for (Folder folder : folders) {
                folder.setUserId(userId);
            }
            // Folders are compared by name only. For example, incoming [A, B] against stored [A,
            // C] counts as different, so both incoming folders are written with
            // insertOrReplaceInTx, and the stored C is not deleted.
            if (!isSampleFolderList(folders, folderList)) {
                DBManager.getDaoSession(activity).getFolderDao()
                        .insertOrReplaceInTx(folders);
            }
        }
    }

    public static List<Folder> getFolder(Activity activity) {
        //当用户未登录时，无法显示文件夹
        if (AppStateManager.getInstance().isLoginStatus()) {
            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            return new ArrayList<>(DBManager.getDaoSession(activity).getFolderDao()
                    .queryBuilder().where(FolderDao.Properties.UserId.eq(userId)).list());
        }
        return new ArrayList<>();
    }

    /**
     * 判断两个list中的数据是否一样
     */
    private static boolean isSampleFolderList(List<Folder> list1, List<Folder> list2) {
        // The check passes when the counts match and each incoming name appears in the stored
        // list, so incoming [A, A] against stored [A, B] counts as the same. A folder with a null
        // name throws a NullPointerException here.
        if (list1.size() != list2.size()) return false;
        for (Folder folder : list1) {
            boolean isRepeat = false;
            for (Folder folder_two : list2) {
                if (folder.getName().equals(folder_two.getName())) {
                    isRepeat = true;
                }
            }
            if (!isRepeat) {
                return false;
            }
        }
        return true;
    }

}
