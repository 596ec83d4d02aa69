/*
 * Empty marker message; its type alone is the signal.
 */
package com.solreno.testpaper.ui.padUi.message;

/**
 * @Description: 试卷列表多选试卷，点击去打印
 */
public class SelectPaperPrintMessage {
    public SelectPaperPrintMessage(){

    }
}
