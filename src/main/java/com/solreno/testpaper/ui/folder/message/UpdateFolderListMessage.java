/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.solreno.testpaper.ui.folder.message;

public class UpdateFolderListMessage {

}
