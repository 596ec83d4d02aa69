/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.solreno.testpaper.ui.recite.message;

public class CallBackChangeEvent {
}
