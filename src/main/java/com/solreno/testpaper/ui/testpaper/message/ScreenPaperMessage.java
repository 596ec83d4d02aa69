/*
 * Pairs a ScreenCondition with a type string. Both are stored as given, and either may be null.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.ScreenCondition;

public class ScreenPaperMessage {
    private ScreenCondition condition;
    private String type;

    public ScreenPaperMessage(ScreenCondition condition, String type) {
        this.condition = condition;
        this.type = type;
    }

    public ScreenCondition getCondition() {
        return condition;
    }

    public void setCondition(ScreenCondition condition) {
        this.condition = condition;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
