package com.solreno.testpaper.ui.folder.message;

/**
 * 删除收藏夹
 */
public class DeleteFolderMessage {
}
