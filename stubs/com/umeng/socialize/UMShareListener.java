// Stand-in for UMeng share (com.umeng.socialize.UMShareListener), which no registry here serves.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told what became of a share. The stand-in ShareAction never calls onResult: it cannot know
 * whether the user finished a share in the system share sheet.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
