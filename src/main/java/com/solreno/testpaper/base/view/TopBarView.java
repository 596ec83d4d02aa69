/*
 * Inflates layout_top_bar into this RelativeLayout and binds its close button, title text and
 * divider. init reads two boolean attributes and shows or hides the divider to match. Close clicks
 * go to the registered listener when one is set, and setTitle writes the title text.
 */
package com.solreno.testpaper.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreno.testpaper.R;

/**
 * 顶部带关闭按钮的bar
 */
public class TopBarView extends RelativeLayout {

    private Context context;

    ImageView ivClose;

    TextView tvTitle;

    View divided;//分割线


    private  boolean isShowLine;
    private  boolean isShowPointView;
    public TopBarView(Context context) {
        super(context);
        init(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
       // Passing this as the root attaches the inflated children to this view, so initView can
       // look them up through the returned view.
       View view = inflate(context, R.layout.layout_top_bar, this);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        // 1: 是否显示分割线, 0: 是否显示圆点
        isShowLine = typedArray.getBoolean(1, false);
        isShowPointView = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // divided stays null until initView binds it, so the visibility below must come after this
        // call.
        initView(view);
        if (isShowLine) {
            divided.setVisibility(VISIBLE);
        } else {
            divided.setVisibility(GONE);
        }
    }

    private void initView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        divided = view.findViewById(R.id.divided);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the click does nothing.
                if (onCloseClickListener != null) {
                    onCloseClickListener.click();
                }
            }
        });
    }

    private onCloseClickListener onCloseClickListener;

    public interface onCloseClickListener {
        void click();
    }

    /**
     * Replaces any earlier listener; passing null turns close clicks into no-ops.
     */
    public void setOnCloseClickListener(TopBarView.onCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    public void setTitle(String title) {
        // Guards against calls made before initView has bound the views.
        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }
    }
}
