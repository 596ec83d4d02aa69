/*
 * Spaces the items of a horizontal list by setting left and right margins on each item's layout
 * params instead of filling outRect. Items get a fixed 6 dp between them, and the outer sides of
 * the first and last item get a wider edge margin. That edge margin is worked out once, from the
 * parent's width.
 */
package com.solreno.testpaper.ui.recite.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.utils.DensityUtil;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    private int mPageMargin = 6; // 默认间距（dp）
    //Left和Right的Item可见的宽度，单位dp
    private int mLeftPageVisibleWidth;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mLeftPageVisibleWidth == 0) {
            int width = parent.getWidth();
            //减去 224 dp 再除以 2；
            mLeftPageVisibleWidth = (DensityUtil.px2dip(view.getContext(), width - DensityUtil.dip2px(view.getContext(), 56 * 4)) / 2);
        }

        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // 计算每个 item 的边距
        int leftMargin = itemPosition == 0 ? dpToPx(mLeftPageVisibleWidth) : dpToPx(mPageMargin);
        int rightMargin = itemPosition == itemCount - 1 ? dpToPx(mLeftPageVisibleWidth) : dpToPx(mPageMargin);

        // 直接修改 itemView 的 LayoutParams
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.setMargins(leftMargin, 0, rightMargin, 0); // 只设置左右边距
        view.setLayoutParams(params);

        // The base call sets outRect to zero, so the spacing comes only from the margins.
        super.getItemOffsets(outRect, view, parent, state);
    }

    // dp 转 px
    private int dpToPx(int dp) {
        // Uses the system display density and adds 0.5 to round to the nearest pixel; 68 dp at
        // density 3 gives 204 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
}
