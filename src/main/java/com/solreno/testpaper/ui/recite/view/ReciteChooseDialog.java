/*
 * Lets the user pick a subject in a bottom dialog, plus a textbook version in book mode, and
 * announces the choice as a ReciteChangeCurrentEvent on the default EventBus. With isThematic
 * true, only a three-column subject grid from ReciteUtils.getThematic is shown, and confirming
 * posts the subject id. Otherwise the grid comes from ReciteUtils.getBook. getUserSubjectChoice
 * gathers each subject's saved version id, from local storage or else from the server. getVersion
 * loads the current subject's versions, and showMaterial turns them into tags. The saved version
 * is preselected by whichever callback finishes second.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;
import com.solreno.testpaper.ui.recite.adapter.ReciteChooseAdapter;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteChangeCurrentEvent;
import com.solreno.testpaper.ui.recite.model.ReciteShowModel;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReciteChooseDialog extends AlertDialog {

    private final Context context;
    private final boolean isThematic;
    private TagsLayout tl_material;
    private TextView tv_recite_choose_tit, tv_recite_version, tv_choose_recite;
    private RecyclerView rv_recite_subject;
    private ImageView iv_recite_choose_close;
    private ReciteChooseAdapter subjectAdapter;


    private ReciteShowModel model;
    private List<PaperVersion> versionList;
    /**
     * userChoiceVersionId holds saved version ids read by the position that getSubjectPos returns
     * for a subject.
     */
    private List<Integer> subjectIdList, userChoiceVersionId;
    /**
     * currentVersionIndex points into versionList and is -1 while no version tag is selected. In
     * that state, confirming posts nothing.
     */
    private int currentSubjectId, currentVersionIndex = -1;
    LoadingDialog loadingDialog;
    /**
     * True from a subject tap until its version request answers; further subject taps are ignored
     * meanwhile.
     */
    boolean getDataState = false;


    /**
     * Only the request model is made here; views are looked up and filled in onCreate.
     */
    public ReciteChooseDialog(Context context, boolean isThematic, int currentSubjectId) {
        super(context);
        this.context = context;
        this.isThematic = isThematic;
        this.currentSubjectId = currentSubjectId;
        this.model = new ReciteShowModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_recite_choose);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog is 328dp wide and sits horizontally centred. With bottom gravity, y lifts
            // it 24dp above the bottom edge.
            layoutParams.width = AppUtils.dip2px(context, 328);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.y = AppUtils.dip2px(context, 24);     //距离底部距离
            window.setAttributes(layoutParams);
        }


        tv_recite_choose_tit = (TextView) findViewById(R.id.tv_recite_choose_tit);
        tv_recite_version = (TextView) findViewById(R.id.tv_recite_version);
        rv_recite_subject = (RecyclerView) findViewById(R.id.rv_recite_subject);
        tv_choose_recite = (TextView) findViewById(R.id.tv_choose_recite);
        iv_recite_choose_close = (ImageView) findViewById(R.id.iv_recite_choose_close);
        tl_material = (TagsLayout) findViewById(R.id.tl_material);
        // initView uses the views just found, so it must follow the lookups.
        initView();
    }

    private void initView() {
        // Grid positions are read as indexes into subjectIdList in both directions: indexOf picks
        // the preselected cell, and a tapped position is looked up with get.
        subjectIdList = ReciteUtils.getSubjectId();
        userChoiceVersionId = new ArrayList<>();
        versionList = new ArrayList<>();

        if (isThematic) {
            tv_recite_version.setVisibility(View.GONE);
            tl_material.setVisibility(View.GONE);
            tv_recite_choose_tit.setText("专题分类");
            subjectAdapter = new ReciteChooseAdapter(context, ReciteUtils.getThematic(), true);
            rv_recite_subject.setAdapter(subjectAdapter);
            rv_recite_subject.setLayoutManager(new GridLayoutManager(context, 3));
            // A current subject that is absent from the list gives -1, so no cell is preselected.
            int currentIndex = subjectIdList.indexOf(currentSubjectId);
            if (currentIndex != -1)
                subjectAdapter.setSelectIndex(currentIndex);
        } else {
            tv_recite_version.setVisibility(View.VISIBLE);
            tl_material.setVisibility(View.VISIBLE);
            // Local choices are read before versions are requested, so getVersion's success can
            // match against them. The server fallback applies its own match when it returns.
            getUserSubjectChoice();
            tv_recite_choose_tit.setText("选择");
            subjectAdapter = new ReciteChooseAdapter(context, ReciteUtils.getBook(), false);
            rv_recite_subject.setAdapter(subjectAdapter);
            rv_recite_subject.setLayoutManager(new GridLayoutManager(context, 4));
            int currentIndex = subjectIdList.indexOf(currentSubjectId);
            if (currentIndex != -1)
                subjectAdapter.setSelectIndex(currentIndex);
            getVersion();
        }
        initEvent();
    }

    private void initEvent() {
        iv_recite_choose_close.setOnClickListener(view -> dismiss());

        subjectAdapter.setOnItemClick(new ReciteChooseAdapter.OnItemClick() {
            @Override
            public void click(int position, PaperVersion version) {
                int subjectId = subjectIdList.get(position);
                // Taps on the already-current subject, and taps made while a request is pending,
                // are ignored.
                if (subjectId != currentSubjectId && !getDataState) {
                    getDataState = true;
                    currentSubjectId = subjectId;
                    subjectAdapter.setSelectIndex(position);
                    if (!isThematic) {
                        showLoadingDialog();
                        getVersion();
                    } else {
                        // Thematic mode loads nothing, so the busy flag is released at once.
                        getDataState = false;
                    }
                }
            }
        });


        tv_choose_recite.setOnClickListener(view -> {
            if (isThematic) {
                EventBus.getDefault().post(new ReciteChangeCurrentEvent(1, currentSubjectId));
                dismiss();
            } else {
                // A version is posted only when a valid tag is selected. For example, with 3
                // versions, index 2 is posted while -1 is not; the dialog closes either way.
                if (currentVersionIndex != -1 && !versionList.isEmpty() && currentVersionIndex < versionList.size()) {
                    EventBus.getDefault().post(new ReciteChangeCurrentEvent(currentSubjectId, versionList.get(currentVersionIndex).getVersionId(), versionList.get(currentVersionIndex).getVersionName()));
                    // Playback is paused only on tablets and only when a version was actually
                    // chosen.
                    if (MusicPlayerManager.getInstance() != null && AppUtils.isPad(context))
                        MusicPlayerManager.getInstance().pause();
                }
                dismiss();
            }
        });


    }

    private void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    /**
     * May run before any loading dialog has been created, hence the null check.
     */
    private void canselLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * The old versions and selection are cleared first, so a tag from the previous subject cannot
     * be confirmed while the new list loads.
     */
    private void getVersion() {
        versionList.clear();
        currentVersionIndex = -1;
        // Phone number used when no user is logged in.
        String phoneNumber = "kbbk951STB";
        HashMap<String, String> params = new HashMap<>();
        int grade = AppStateManager.getInstance().getLocalGrade();
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        // Any grade outside 7–9 is sent as 7. For example, 5 and 11 both become 7, while 8 stays
        // 8.
        if (grade <= 6 || grade >= 10) {
            grade = 7;
        }

        // The request carries the id from SubjectIdUtils.allSubjectIdToSubjectId, while
        // currentSubjectId keeps its own value for matching against subjectIdList.
        int subjectId = SubjectIdUtils.allSubjectIdToSubjectId(currentSubjectId);
        long timeStamp = System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("grade", String.valueOf(grade));
        params.put("subjectId", String.valueOf(subjectId));
        params.put("bookType", "0");
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature is the MD5 of phoneNumber, grade, subjectId and timeStamp joined in that
        // order with a fixed suffix. It uses the same adjusted grade and converted id that are
        // sent.
        params.put("signature", MD5Utils.getMd5(phoneNumber + grade + subjectId + timeStamp + "YOUR_SIGNATURE_SALT"));
        model.getSubjectMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> result) {
                if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                    versionList = result.getData();
                    showMaterial();
                    // For example, with subjectIdList [a, b, c] and current subject b, pos is 1.
                    // The saved id is then applied only if at least two saved ids exist.
                    int subjectPos = getSubjectPos(currentSubjectId);
                    if (userChoiceVersionId.size() > subjectPos) {
                        for (int i = 0; i < versionList.size(); i++) {
                            if (versionList.get(i).getVersionId() != null && versionList.get(i).getVersionId().equals(userChoiceVersionId.get(subjectPos))) {
                                currentVersionIndex = i;
                                selectBookButton();
                                break;
                            }
                        }
                    }
                }
                // The busy flag and loading dialog are released even when the response holds no
                // versions.
                getDataState = false;
                canselLoadingDialog();
            }

            @Override
            public void onFail() {
                // Any failure or server message closes the whole dialog, and dismiss also hides
                // the loading dialog.
                getDataState = false;
                canselLoadingDialog();
                dismiss();
            }

            @Override
            public void onMessage(int code, String message) {
                getDataState = false;
                canselLoadingDialog();
                dismiss();
            }
        }, params);
    }


    /**
     * Rebuilds the tag row from scratch, one padded 14sp TextView per version, in versionList
     * order. A tag's selected state drives its selector background and text colour.
     */
    private void showMaterial() {
        tl_material.removeAllViews();
        for (PaperVersion version : versionList) {
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            textView.setText(version.getVersionName());
            textView.setPadding(AbScreenUtils.dp2px(getContext(), 8), AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8), AbScreenUtils.dp2px(getContext(), 8));
            textView.setLineSpacing(AbScreenUtils.dp2px(getContext(), 8), 1.0f);
            textView.setTextSize(14.0f);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is stored as an index into versionList and then applied to every
                    // tag.
                    currentVersionIndex = versionList.indexOf(version);
                    selectBookButton();
                }
            });
            textView.setBackgroundResource(R.drawable.selector_paper_type_bg);
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_select_character_text_bg));
            tl_material.addView(textView, layoutParams);
        }

    }

    /**
     * Relies on tag i matching versionList entry i, which showMaterial guarantees by adding them
     * in list order.
     */
    private void selectBookButton() {
        for (int index = 0; index < tl_material.getChildCount(); index++) {
            if (currentVersionIndex == index) {
                tl_material.getChildAt(index).setSelected(true);
            } else {
                tl_material.getChildAt(index).setSelected(false);
            }
        }
    }

    @Override
    public void dismiss() {
        canselLoadingDialog();
        super.dismiss();
    }

    private void getUserSubjectChoice() {
        for (int subjectId : subjectIdList) {
            // The cast means this dialog must be built with an Activity as its context.
            PaperVersionRecite versionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId((Activity) context, subjectId);
            if (versionRecite != null && versionRecite.getVersionId() != null)
                userChoiceVersionId.add(versionRecite.getVersionId());
        }
        // All or nothing: if any subject lacks a saved version, the partial list is dropped and
        // every choice is fetched again. For example, with 4 subjects and only 3 saved, the list
        // is cleared.
        if (userChoiceVersionId.size() != subjectIdList.size()) {
            userChoiceVersionId.clear();
            getUserSubjectChoiceByUpdate();
        }
    }


    /**
     * Fetches the user's chosen versions from the server. Without a login, the same default value
     * is used for both phoneNumber and userId.
     */
    private void getUserSubjectChoiceByUpdate() {
        String phoneNumber, userId;
        HashMap<String, String> params = new HashMap<>();
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            phoneNumber = "kbbk951STB";
            userId = "kbbk951STB";
        }
        String category;
        // Grades 10 to 12 use category "1003"; every other grade uses "1002".
        if (AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12) {
            category = "1003";
        } else {
            category = "1002";
        }
        long timeStamp = System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("category", category);
        params.put("grade", String.valueOf(AppStateManager.getInstance().getLocalGrade()));
        params.put("choice", "true");
        params.put("cover", "true");
        params.put("timeStamp", String.valueOf(timeStamp));

        // The signature joins phoneNumber, userId, category and timeStamp in that order before
        // hashing.
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + category + timeStamp + "YOUR_SIGNATURE_SALT"));
        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionRecite>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionRecite>> result) {
                // For each subject, in subjectIdList order, the first matching record's version id
                // is appended. A subject with no record adds nothing.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    for (int subjectId : subjectIdList) {
                        for (PaperVersionRecite versionRecite : result.getData()) {
                            if (versionRecite.getSubjectId() == subjectId) {
                                userChoiceVersionId.add(versionRecite.getVersionId());
                                break;
                            }
                        }
                    }
                    // If the versions have not arrived yet, versionList is empty and this loop
                    // does nothing; getVersion's own success then does the match.
                    int subjectPos = getSubjectPos(currentSubjectId);
                    if (userChoiceVersionId.size() > subjectPos) {
                        for (int i = 0; i < versionList.size(); i++) {
                            if (versionList.get(i).getVersionId() != null && versionList.get(i).getVersionId().equals(userChoiceVersionId.get(subjectPos))) {
                                currentVersionIndex = i;
                                selectBookButton();
                                break;
                            }
                        }
                    }
                }
            }

            // Failures are ignored, so the dialog simply shows no preselected version.
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {
            }
        }, params);
    }

    /**
     * An unknown subject id maps to position 0.
     */
    private int getSubjectPos(int subjectId) {
        if (subjectIdList.contains(subjectId)) {
            return subjectIdList.indexOf(subjectId);
        } else {
            return 0;
        }
    }

}
