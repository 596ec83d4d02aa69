package com.solreno.testpaper.ui.folder.message;

/**
 * 从收藏夹中删除试卷
 */
public class DeletePaperFromFolderMessage {

}
