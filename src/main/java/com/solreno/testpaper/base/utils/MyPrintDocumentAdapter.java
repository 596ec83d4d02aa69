/*
 * Feeds an existing file at a fixed path to the Android print framework, which calls onStart, then
 * onLayout, then onWrite, then onFinish. onLayout checks only that the file exists and describes a
 * generic document with no page count set. onWrite copies the file's bytes unchanged into the
 * descriptor the system supplies and reports all pages written. The path given at construction is
 * the only state the callbacks share.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
    private final Context context;
    /**
     * Read in both onLayout and onWrite, so the file must remain at this path until writing ends.
     */
    private final String mFilePath;//路径

    public MyPrintDocumentAdapter(Context context, String filePath) {
        this.context = context;
        this.mFilePath = filePath;
    }

    /**
     * 在打印开始之前调用的，提供了布局的准备工作
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 打印文档进行的布局，提供文档的名字和内容类型
     */
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout has to be answered through onLayoutCancelled rather than left without
        // any callback.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        //文件不存在时布局失败
        if (!new File(mFilePath).exists()) {
            // A missing file fails layout, so the job does not go on to writing.
            callback.onLayoutFailed("文档页数为0");
            return;
        }

        // The document is labelled "name" and typed as generic document content, leaving the page
        // count unset.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        //（information, contentChanged)==>前者是文档的基本信息，后者是表示新的文档和上一次老布局信息相比是否存在变化
        callback.onLayoutFinished(info, true);
    }


    /**
     * 将文件内容写入系统为应用程序临时打开的只写文件
     */
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Cancellation is checked once before copying starts, not during the loop.
        if (cancellationSignal.isCanceled()) {//用户打印取消
            callback.onWriteCancelled();
            return;
        }
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(mFilePath);//作为输入流
            out = new FileOutputStream(destination.getFileDescriptor());//作为输出流
            byte[] buf = new byte[1024];
            int bytesRead;
            // read returns -1 at end of file, so a 2500-byte file is copied in writes of 1024,
            // 1024 and 452 bytes.
            while ((bytesRead = in.read(buf)) > 0) {
                out.write(buf, 0, bytesRead);
            }
            // Reports ALL_PAGES because the whole file is passed through, whatever page ranges
            // were requested.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});//全部写入

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing or unreadable file, is reported with the exception
            // text.
            callback.onWriteFailed(e.toString());
        } finally {
            // Each stream is closed in its own try, so an error closing the output still lets the
            // input close.
            try {
                if (out != null) {
                    out.close();  //关闭输出流
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在Print Job结束的时候调用的（OS控制调用）
     */
    @Override
    public void onFinish() {
        super.onFinish();
    }

}
