/*
 * Inflates view_no_data into this RelativeLayout and switches between three panels: no data,
 * loading, and no network. Each public method shows one panel and hides the other two. Styled
 * attributes supply the default no-data icon and text, the loading text, the loading panel's top
 * margin and the reload text. Loading images go through Glide. Callers react to the reload button
 * through setReLoadOnclick.
 */
package com.solreno.testpaper.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AbScreenUtils;

/**
 * 界面状态显示
 */
public class UiStateView extends RelativeLayout {
    private Context context;

    private LinearLayout llNoDataAndError;//无数据图

    TextView tvContent; // 显示内容

    TextView tvNoDataTips;

    ImageView ivIcon;

    private ImageView ivLoad; // 正在加载的图片

    private TextView tvLoad; // 正在加载的文字

    private LinearLayout llLoad; // 加载视图View

    private LinearLayout llNoInternet; // 无网数据图

    private TextView tvNoInternetTips; // 无网络显示内容

    private ImageView ivNoInternet; // 无网显示图片

    private TextView tvReLoad; // 网络加载失败显示

    private String text;

    private String loadText; // 加载中的文字

    private String reloadText; // 网络加载失败文字

    private int iconId;

    private int loadTopMargin; // 加载动画位置，高度

    public UiStateView(Context context) {
        super(context);
        initView(context, null);
    }

    public UiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiStateView);
        // 属性下标: 0 图标, 1 加载文字, 2 加载视图上边距, 3 重新加载文字, 4 无数据文字
        text = typedArray.getString(4);
        iconId = typedArray.getResourceId(0, 0);
        loadText = typedArray.getString(1);
        // The offset is truncated to whole pixels and is 0 when the attribute is absent.
        loadTopMargin = typedArray.getDimensionPixelOffset(2, 0);
        reloadText = typedArray.getString(3);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        llNoDataAndError = view.findViewById(R.id.ll_no_data);
        tvContent = view.findViewById(R.id.tv_content);
        tvNoDataTips = view.findViewById(R.id.tv_no_data_tips);
        ivIcon = view.findViewById(R.id.iv_icon);

        ivLoad = view.findViewById(R.id.iv_load);
        tvLoad = view.findViewById(R.id.tv_load);
        llLoad = view.findViewById(R.id.ll_load);
        // The cast needs llLoad's layout params to be margin-aware, as set by its parent in
        // view_no_data. requestLayout makes the new top margin take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llLoad.getLayoutParams();
        params.setMargins(0, loadTopMargin, 0, 0);
        llLoad.requestLayout();

        llNoInternet = view.findViewById(R.id.ll_no_internet);
        tvNoInternetTips = view.findViewById(R.id.tv_no_internet_tips);
        ivNoInternet = view.findViewById(R.id.iv_no_internet);

        tvReLoad = view.findViewById(R.id.tv_reload);

        // An empty or missing attribute keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(reloadText)) {
            tvReLoad.setText(reloadText);
        }
        if (!TextUtils.isEmpty(loadText)) {
            tvLoad.setText(loadText);
        }
    }

    /**
     * Uses a fixed icon and message and leaves the reload button's visibility and text as earlier
     * calls set them.
     */
    public void setNetError() {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.VISIBLE);
        ivNoInternet.setImageResource(R.mipmap.no_internet_ic_index);
        tvNoInternetTips.setText("网络不给力，请稍后再试");
    }

    /**
     * Toggles the reload button by the flag but keeps its current text.
     */
    public void setNetError(int iconId, String tips, boolean isShowReload) {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.VISIBLE);
        ivNoInternet.setImageResource(iconId);
        tvNoInternetTips.setText(tips);
        if (!isShowReload) {
            tvReLoad.setVisibility(View.GONE);
        } else {
            tvReLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reload text is replaced only when the button is shown.
     */
    public void setNetError(int iconId, String tips, boolean isShowReload, String reloadText) {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.VISIBLE);
        ivNoInternet.setImageResource(iconId);
        tvNoInternetTips.setText(tips);
        if (!isShowReload) {
            tvReLoad.setVisibility(View.GONE);
        } else {
            tvReLoad.setVisibility(View.VISIBLE);
            tvReLoad.setText(reloadText);
        }
    }

    /**
     * The only variant that hides the tips line and forces the icon and content visible. It fills
     * them from the attribute values read in initView.
     */
    public void setNoData() {
        llNoDataAndError.setVisibility(View.VISIBLE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.GONE);
        tvNoDataTips.setVisibility(View.GONE);
        ivIcon.setVisibility(VISIBLE);
        tvContent.setVisibility(VISIBLE);
        ivIcon.setImageResource(iconId);
        tvContent.setText(text);
    }

    /**
     * Leaves the tips line, icon and content visibility as earlier calls set them, so a tips line
     * hidden by setNoData() stays hidden.
     */
    public void setNoData(int iconId, String text) {
        llNoDataAndError.setVisibility(View.VISIBLE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.GONE);
        ivIcon.setImageResource(iconId);
        tvContent.setText(text);
    }

    /**
     * Sets the tips text without changing its visibility, so the text shows only if no earlier
     * setNoData() hid it.
     */
    public void setNoData(int iconId, String text, String tips) {
        llNoDataAndError.setVisibility(View.VISIBLE);
        llLoad.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.GONE);
        ivIcon.setImageResource(iconId);
        tvContent.setText(text);
        tvNoDataTips.setText(tips);
    }

    /**
     * Shows the loading_transparent image through Glide and keeps the current loading text, which
     * is either the attribute value or the layout's own.
     */
    public void startLoadAnim() {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoInternet.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(VISIBLE);
        Glide.with(context)
                .load(R.mipmap.loading_transparent)
                .into(ivLoad);
        llNoDataAndError.setVisibility(View.GONE);
    }

    /**
     * The loading drawable shows until iconId finishes loading into ivLoad. loadText replaces the
     * previous text.
     */
    public void startLoadAnim(int iconId, String loadText) {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoInternet.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(VISIBLE);
        Glide.with(context)
                .load(iconId)
                .placeholder(R.drawable.loading)
                .into(ivLoad);
        tvLoad.setText(loadText);
    }

    /**
     * Same as startLoadAnim(int, String), except the placeholder is loading2.
     */
    public void startLoadAnim2(int iconId, String loadText) {
        llNoDataAndError.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoInternet.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(VISIBLE);
        Glide.with(context)
                .load(iconId)
                .placeholder(R.drawable.loading2)
                .into(ivLoad);
        tvLoad.setText(loadText);
    }

    /**
     * The null check only matters before initView has bound tvReLoad.
     */
    public void setReLoadOnclick(OnClickListener onClickListener) {
        if (this.tvReLoad != null) {
            this.tvReLoad.setOnClickListener(onClickListener);
        }
    }
}
