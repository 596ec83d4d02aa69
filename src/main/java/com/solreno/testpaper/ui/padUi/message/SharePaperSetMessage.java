/*
 * Empty marker message with no fields; only its type carries meaning.
 */
package com.solreno.testpaper.ui.padUi.message;

public class SharePaperSetMessage {
    public SharePaperSetMessage(){
    }
}
