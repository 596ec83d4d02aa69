/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.solreno.testpaper.ui.testpaper.message;

/*
 * 首次使用引导
 * */
public class GuideOneMessage {
    public GuideOneMessage() {
    }
}
