/*
 * Center-crops the loaded image to the requested size, then paints it through a bitmap shader into
 * a rounded-rectangle path, rounding either all four corners or only the top two. The radius is
 * turned into pixels once, in the constructor. equals, hashCode and updateDiskCacheKey all use the
 * same radius and corner type, so Glide treats two transforms with equal settings as the same
 * cache entry.
 */
package com.solreno.testpaper.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: center-crop, then round the chosen corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    public enum CornerType {
        /**
         * all four corners
         */
        ALL,
        /**
         * the two top corners
         */
        TOP
    }

    /**
     * Prefix for the hash and the disk cache key; the radius and cornerType are appended to it, so
     * different settings give different keys.
     */
    private static final String ID = "com.solreno.testpaper.base.utils.GlideRoundTransform";

    private final float radius;

    private final CornerType cornerType;

    /**
     * @param radiusDp corner radius in dp
     */
    public GlideRoundTransform(float radiusDp, CornerType cornerType) {
        // The dp value is converted to px with the system display density, e.g. 8 dp at density
        // 2.75 gives 22 px; this px value is what equality and the cache keys use.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output bitmap comes from Glide's pool at the cropped size, in ARGB_8888 so the cut
        // corners can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the area outside the path, which is never drawn, is
        // treated as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints the source pixels at their own positions, so filling the path
        // copies the image clipped to the rounded shape.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        float[] radii;
        // radii holds x,y pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. TOP sets only the first two pairs; any other value, including null, rounds
        // all four corners.
        if (cornerType == CornerType.TOP) {
            radii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        } else {
            radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            // An exact float comparison works here because both radii come from the same density
            // multiplication.
            return other.radius == radius && other.cornerType == cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same string as the disk key, e.g. ID + "22.0" + "TOP", so hashCode agrees with
        // equals.
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
