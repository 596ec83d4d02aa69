// Stand-in for UMeng share (com.umeng.socialize.ShareAction), which no registry here serves.
// A share is handed to the system share sheet (an Intent.ACTION_SEND chooser). The sheet tells
// nothing back about whether the user shared, so the listener is never told of a success: once
// the sheet is open, or when it cannot be opened, the share is reported through onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {
    private final Activity activity;
    private String text;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * The share sheet lists every app that takes the content, so only the first platform is kept,
     * to name the share in the listener's calls.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platform = platforms == null || platforms.length == 0 ? null : platforms[0];
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        this.image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        this.web = null;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the system share sheet with the text, the web page (title, description and link as
     * text) or the image (as a PNG handed over through the FileProvider set in PlatformConfig).
     */
    public void open() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (image != null) {
            Uri uri;
            try {
                uri = imageUri(image);
            } catch (IOException | IllegalArgumentException e) {
                reportNotDone(e);
                return;
            }
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!TextUtils.isEmpty(text)) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
        } else {
            send.setType("text/plain");
            StringBuilder body = new StringBuilder();
            if (web != null) {
                append(body, web.getTitle());
                append(body, web.getDescription());
                append(body, web.toUrl());
                if (!TextUtils.isEmpty(web.getTitle())) {
                    send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                }
            } else {
                append(body, text);
            }
            send.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            reportNotDone(e);
            return;
        }
        reportNotDone(new IllegalStateException("handed to the system share sheet; whether it was shared is not known"));
    }

    private void reportNotDone(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (body.length() > 0) {
            body.append('\n');
        }
        body.append(part);
    }

    private Uri imageUri(UMImage image) throws IOException {
        String authority = PlatformConfig.getFileProvider(platform);
        if (authority == null) {
            throw new IllegalArgumentException("no FileProvider authority set in PlatformConfig");
        }
        Bitmap bitmap = image.asBitmap();
        if (bitmap == null) {
            throw new IOException("the image cannot be decoded");
        }
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(activity, authority, file);
    }
}
