/*
 * One barrage item: a LinearLayout wrapping the inflated layout_move_view, whose text view shows
 * the bean's content. BarrageView creates one per item and sets its row through randomVerticalPos
 * once the item has been added.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveView  extends LinearLayout {
    private ImageView ivSchool;
    BarrageView.BarrageBean barrageBean;
    List<Integer> emojiList;

    private View rootView;
    private TextView tvSchoolName;

    public MoveView(Context context, BarrageView.BarrageBean barrageBean) {
        super(context);
        // Inflated with no root, so the layout's own root parameters are dropped and addView gives
        // it default ones.
        rootView = inflate(context, R.layout.layout_move_view, null);
        addView(rootView);
        init(barrageBean);
    }

    private void init(BarrageView.BarrageBean barrageBean) {
        emojiList=new ArrayList<>();
        ivSchool = rootView.findViewById(R.id.iv_school_icon);
        tvSchoolName = rootView.findViewById(R.id.tv_school_name);
        tvSchoolName.setText(barrageBean.getContent());
        this.barrageBean=barrageBean;

    }

    /**
     * Odd positions get a top margin, even positions none.
     * */
    public void randomVerticalPos(int position){
        // Valid only after the view is added to a RelativeLayout: before that getLayoutParams
        // gives null, and other parents give params this cast rejects.
        ViewGroup.MarginLayoutParams marginLayoutParams= (RelativeLayout.LayoutParams)getLayoutParams();
        marginLayoutParams.topMargin=position%2==1? AppUtils.dip2px(getContext(),36):0;
        setLayoutParams(marginLayoutParams);

    }
}
