/*
 * Empty subclass; all callback handling comes from the inherited WXCallbackActivity.
 */
package com.solreno.testpaper.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
