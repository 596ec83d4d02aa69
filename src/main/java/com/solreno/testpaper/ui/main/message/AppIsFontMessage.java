/*
 * Holds one boolean flag, font, given at construction and changeable through its setter.
 */
package com.solreno.testpaper.ui.main.message;

public class AppIsFontMessage {
    private boolean font;

    public AppIsFontMessage(boolean font) {
        this.font = font;
    }

    public boolean isFont() {
        return font;
    }

    public void setFont(boolean font) {
        this.font = font;
    }
}
