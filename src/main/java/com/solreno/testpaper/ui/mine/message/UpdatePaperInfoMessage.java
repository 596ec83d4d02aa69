/*
 * Has no fields, so receivers can tell it apart only by its class.
 */
package com.solreno.testpaper.ui.mine.message;

public class UpdatePaperInfoMessage {
}
