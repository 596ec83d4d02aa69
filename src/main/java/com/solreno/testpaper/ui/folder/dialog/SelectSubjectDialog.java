/*
 * A bottom-anchored dialog that lets the user pick one or more subjects, or the leading
 * unrestricted entry, as a search filter. The available subjects are fetched from the server for
 * the current search text and category. This happens on first show, on reload, and whenever
 * setSearchContent changes any of its inputs. A loading view hides the content while a request is
 * pending and switches to an error state if the request fails. The click handler keeps position 0
 * mutually exclusive with the real subjects. On confirm, the selection is encoded as subject ids
 * joined by @, or "off" for no restriction, and handed to the SureClick listener.
 */
package com.solreno.testpaper.ui.folder.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.model.SearchPaperModel;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectSubjectDialog extends AlertDialog {

    RecyclerView rvSubject;
    TextView tvSure;

    ScreenTypeAdapter subjectAdapter;

    List<ScreenTypeBean> subjectList;

    /**
     * subjectIds holds the last confirmed selection: "off" for no filter, otherwise ids joined by
     * @, as in the format shown.
     */
    String content,currentCategory,
            //0@1@2@3@4@5
            subjectIds;
    /**
     * Receives the encoded ids. If no listener is set, the confirm button neither reports nor
     * dismisses.
     */
    SureClick click;
    public SelectSubjectDialog setClick(SureClick click) {
        this.click = click;
        return this;
    }

    Group groupContent;
    UiStateView us;
    SearchPaperModel model;

    public SelectSubjectDialog setSearchContent(String content, String currentCategory,String subjectIds) {
        // A reload happens only if at least one of the three values differs. The comparison calls
        // equals on the stored values, so the constructor needs non-null content and category.
        if (!this.content.equals(content) || !this.currentCategory.equals(currentCategory) || !this.subjectIds.equals(subjectIds)){
            this.content = content;
            this.currentCategory = currentCategory;
            this.subjectIds = subjectIds;
            getSearchCondition();
        }
        return this;
    }

    public SelectSubjectDialog(Context context, String content, String currentCategory) {
        super(context);
        this.content = content;
        this.currentCategory = currentCategory;
        // Starts as "off", meaning no subject filter is applied.
        this.subjectIds = "off";
        model = new SearchPaperModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_select_period_sunject);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Anchors the dialog to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;

        // initData must run first because initView attaches subjectAdapter to the RecyclerView.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        subjectList = new ArrayList<>();

        subjectAdapter =  new ScreenTypeAdapter(getContext(),subjectList,false);


    }

    private void initView() {
        rvSubject = findViewById(R.id.rv_subject);

        // Lays out the subjects four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);

        rvSubject.setLayoutManager(gridLayoutManager);
        rvSubject.setAdapter(subjectAdapter);

        tvSure = findViewById(R.id.tv_sure);

        groupContent = findViewById(R.id.group_content);
        us = findViewById(R.id.us);
        // The first fetch starts only after groupContent and us have been looked up, because
        // getSearchCondition toggles both of them.
        getSearchCondition();
    }

    private void getSearchCondition() {
        groupContent.setVisibility(View.GONE);
        us.setVisibility(View.VISIBLE);
        us.startLoadAnim();
        HashMap<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        map.put("userId",userId);
        map.put("currentCategory",currentCategory);
        map.put("content",content);
        map.put("timeStamp",String.valueOf(timeStamp));
        // The signature concatenates userId, content, timestamp and salt; currentCategory is sent
        // but is not signed.
        map.put("signature", MD5Utils.getMd5(userId+content+timeStamp+"SIGN_SALT_PLACEHOLDER"));
        model.getSearchCondition(new ApiCallBack<BaseEntity<SearchCondition>>() {
            @Override
            public void onSucc(BaseEntity<SearchCondition> entity) {
                groupContent.setVisibility(View.VISIBLE);
                us.setVisibility(View.GONE);
                // The list is rebuilt on every load: the unrestricted entry goes at position 0,
                // then one entry per returned subject id converted to display text. Selection is
                // then reset to position 0, so earlier choices are discarded.
                subjectList.clear();
                subjectList.add(new ScreenTypeBean("不限"));
                for (int subject : entity.getData().getSubject()) {
                    subjectList.add(new ScreenTypeBean(SubjectIdUtils.getSubjectText(subject)));
                }
                subjectAdapter.setSelect(0);
            }

            @Override
            public void onFail() {
                us.setNetError();
            }

            @Override
            public void onMessage(int code, String message) {
                us.setNetError();
            }
        }, map);
    }

    private void initEvent() {
        us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearchCondition();
            }
        });

        subjectAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int pos) {
                // With subjects A, B and C at positions 1 to 3: tapping 0 selects only 0. Tapping
                // C while A and B are selected counts as choosing all of them, so the selection
                // collapses back to 0. Otherwise 0 is deselected and the tapped entry is set, and
                // if nothing ends up selected, 0 is selected again.
                if (pos==0){
                    subjectAdapter.clearSelected();
                    subjectAdapter.setSelect(pos);
                }else {
                    if (isSelectAll(subjectList,pos)){
                        subjectAdapter.clearSelected();
                        subjectAdapter.setSelect(0);
                    }else {
                        if (subjectAdapter.isSelectIndex(0)){
                            subjectAdapter.cancelSelectIndex(0);
                        }
                        subjectAdapter.setSelect(pos);
                        if (!hasSelect(subjectList)){
                            subjectAdapter.setSelect(0);
                        }
                    }
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null){
                    // When position 0 is selected the result is "off". Otherwise each selected
                    // entry's text is mapped back to its id and joined with @, so ids 2 and 5 give
                    // "2@5".
                    if (subjectAdapter.isSelectIndex(0)){
                        subjectIds = "off";
                    }else {
                        StringBuilder builder = new StringBuilder();
                        for (ScreenTypeBean screenTypeBean : subjectList) {
                            if (screenTypeBean.isSelect()){
                                builder.append(SubjectIdUtils.getSubjectId(screenTypeBean.getContent()));
                                builder.append("@");
                            }
                        }

                        // A length above 1 means at least one id plus its trailing @ was written,
                        // and the final @ is dropped. An empty builder falls back to "off".
                        if (builder.length()>1){
                            subjectIds = builder.substring(0,builder.length()-1);
                        }else {
                            subjectIds = "off";
                        }
                    }
                    click.sureClick(subjectIds);
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns true when every subject from index 1 onward, other than pos, is already selected;
     * the state of pos itself is ignored. With a single subject this is always true, so tapping it
     * returns the selection to the unrestricted entry.
     */
    private boolean isSelectAll(List<ScreenTypeBean> list, int pos) {
        for (int i = 1; i <list.size() ; i++) {
            if (i!=pos){
                if (!list.get(i).isSelect()){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts any selected entry, including the unrestricted one at position 0.
     */
    private boolean hasSelect(List<ScreenTypeBean> list) {
        for (ScreenTypeBean bean:list) {
            if (bean.isSelect()){
                return true;
            }
        }
        return false;
    }


    public interface SureClick{
        void sureClick(String subjectIds);
    }
}
