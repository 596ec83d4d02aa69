/*
 * Shows a bottom-anchored single-choice grid of string options, four per row, with the option
 * equal to the caller's current text preselected. The confirm button hands the adapter's selected
 * text to the IClick set through setClick and then closes the dialog.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CustomTypeDialog extends AlertDialog {

    RecyclerView rv_list;
    ScreenTypeAdapter adapter;
    TextView tv_sure;
    /**
     * Optional; when it is null the confirm button only dismisses.
     */
    IClick click;
    Context context;
    /**
     * Position of the highlighted option; it stays 0 when no option matches the given text.
     */
    int currentIndex=0;
    String currentSelectText;
    List<String> list;

    public CustomTypeDialog(Context context, List<String> stringOptions,String currentSelectText) {
        super(context);
        this.context=context;
        this.list=stringOptions;
        this.currentSelectText=currentSelectText;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public CustomTypeDialog setClick(IClick click){
        this.click=click;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_custom_type);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // initData has to run before initEvent, which attaches a listener to the adapter that
        // initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        rv_list=findViewById(R.id.rv_list);
        tv_sure = findViewById(R.id.tv_sure);
    }

    private void initData(){

        List<ScreenTypeBean> mdata = new ArrayList<>();
        for (String s : list) {
            mdata.add(new ScreenTypeBean(s));
            // indexOf returns the first occurrence, so duplicate option strings preselect the
            // earliest copy; a null or empty current text leaves index 0.
            if (!TextUtils.isEmpty(currentSelectText) && currentSelectText.equals(s)) {
                currentIndex = list.indexOf(s);
            }
        }

        adapter = new ScreenTypeAdapter(context, mdata, true);
        GridLayoutManager manager = new GridLayoutManager(context,4);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
        adapter.setSelect(currentIndex);
    }

    private void initEvent(){
        tv_sure.setOnClickListener(view -> {
            if(click!=null){
                // The text comes from the adapter's own selection, not from currentIndex.
                click.onClick(adapter.getSelectContent());
            }
            dismiss();
        });

        adapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Tapping the option that is already selected changes nothing.
                if (currentIndex != position) {
                    currentIndex = position;
                    adapter.setSelect(position);
                }
            }
        });
    }
    /**
     * Receives the chosen option text when the confirm button is tapped.
     */
    public interface IClick{
        void onClick(String content);
    }
}
