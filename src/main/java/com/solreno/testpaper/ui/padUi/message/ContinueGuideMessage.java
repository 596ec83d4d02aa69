/*
 * Empty marker message; receivers act on its type alone.
 */
package com.solreno.testpaper.ui.padUi.message;

/**
 * @Description: 继续引导
 */
public class ContinueGuideMessage {
    public ContinueGuideMessage(){
    }
}
