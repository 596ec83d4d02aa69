/*
 * Renders a string as a square QR bitmap three fifths of the screen width wide, optionally with a
 * logo in the center. createQRImage encodes with ZXing at high error correction and fills an ARGB
 * pixel array black for set modules and white otherwise. When a logo is given, it hands the bitmap
 * to addLogo. Any exception while encoding or building the bitmap yields null.
 */
package com.solreno.testpaper.ui.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRUtils {
    public static Bitmap createQRImage(Context context, String content, Bitmap logo) {
        try {
            // Null or empty content returns null before any drawing work.
            if (content == null || "".equals(content)) {
                return null;
            }
            //zxing配置参数
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();  //获取屏幕的宽
            // Integer division runs first, so a 1080-pixel screen gives 216*3 = 648 and 1079 gives
            // 645.
            int QR_WIDTH = screenWidth / 5 * 3;
            int QR_HEIGHT = screenWidth / 5 * 3;
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 3);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Pixels are stored row by row, with index y*width+x.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // Stride equals width because rows are packed without padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null for a missing or zero-sized QR image and returns the QR unchanged for a missing
     * or zero-sized logo.
     */
    private static Bitmap addLogo(Bitmap qr, Bitmap logo) {
        if (qr == null)
            return null;

        if (logo == null)
            return qr;

        // 获取图片的宽高
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (qrWidth == 0 || qrHeight == 0)
            return null;
        if (logoWidth == 0 || logoHeight == 0)
            return qr;
        // logo大小为二维码整体大小的1/5
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qr, 0, 0, null);
            // Scaling about the center keeps the logo centered, because it is drawn centered in
            // unscaled coordinates.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On a drawing error the caller receives null instead of a partial image.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }


}
