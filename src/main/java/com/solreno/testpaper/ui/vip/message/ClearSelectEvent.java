/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.solreno.testpaper.ui.vip.message;

public class ClearSelectEvent {
}
