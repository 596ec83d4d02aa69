/*
 * Empty class without fields or methods; its type alone is meaningful.
 */
package com.solreno.testpaper.ui.video.message;

public class ResultVideoScore {
}
