/*
 * Bundles a FolderScreenCondition with a boolean flag in one mutable object; both values are set
 * at construction, and either can be replaced later through its setter.
 */
package com.solreno.testpaper.ui.folder.message;

import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;

/**
 * 试卷筛选
 */
public class FolderScreenMessage {
    private FolderScreenCondition screenCondition;
    /**
     * Exposed as the bean property screen through isScreen() and setScreen(), not as a property
     * named isScreen.
     */
    private boolean isScreen;

    public FolderScreenMessage(FolderScreenCondition screenCondition, boolean isScreen) {
        this.screenCondition = screenCondition;
        this.isScreen = isScreen;
    }

    public FolderScreenCondition getScreenCondition() {
        return screenCondition;
    }

    public void setScreenCondition(FolderScreenCondition screenCondition) {
        this.screenCondition = screenCondition;
    }

    public boolean isScreen() {
        return isScreen;
    }

    public void setScreen(boolean screen) {
        isScreen = screen;
    }
}
