/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class ToNextGuideMessage {
    public ToNextGuideMessage() {

    }
}
