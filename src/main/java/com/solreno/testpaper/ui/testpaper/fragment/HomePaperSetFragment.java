/*
 * Shows a recommended paper set and a horizontal list of the remaining sets from a collection
 * passed in the arguments. A logged-in user can add the recommended set or open its detail screen.
 * initView reads the arguments once, binds the first set to the header views and gives the rest to
 * PapersSetOneAdapter, and initEvent wires the clicks. Adding goes through addPaperSet, which
 * signs a request and, on success, sets the added flag and posts an UpdatePaperSetMessage on
 * EventBus. The fragment is subscribed to that message from initView until onDestroy, so its added
 * state follows changes made on other screens.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentHomePaperSetBinding;
import com.solreno.testpaper.ui.padUi.adapter.PapersSetOneAdapter;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetScreenDialog;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePaperSetFragment extends BaseFragment<FragmentHomePaperSetBinding, BasePresenter> {
    /**
     * Holds every set of the collection except the first. The adapter is given this same list
     * object, so it is cleared and refilled rather than replaced.
     */
    List<PaperSet> paperSetList = new ArrayList<>();
    PapersSetOneAdapter adapter;
    PaperSetCollection paperSetCollection;
    /**
     * First set of the collection, shown in the header views. It stays null when the collection is
     * missing or empty, and every click handler checks for that before using it.
     */
    PaperSet recommendPaperSet;
    /**
     * Grade number from the arguments. A value of 0 makes the header show the generic most-used
     * text.
     */
    int grade = 0;

    /**
     * Runs on the main thread because it changes view visibility. A message for the recommended
     * set toggles its add and study buttons. Any other id only updates the added flag of matching
     * items in the list, and the list is not scanned when the recommended set matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message) {
        if (recommendPaperSet != null && recommendPaperSet.getSetId().equals(message.getPaperSet().getSetId())) {
            recommendPaperSet.setAdded(message.getPaperSet().getAdded());
            if (recommendPaperSet.getAdded()) {
                getBinding().tvAdded.setVisibility(View.GONE);
                getBinding().tvToStudy.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvAdded.setVisibility(View.VISIBLE);
                getBinding().tvToStudy.setVisibility(View.GONE);
            }
        } else {
            if (paperSetList != null && paperSetList.size() > 0) {
                for (PaperSet paperSet : paperSetList) {
                    if (paperSet.getSetId().equals(message.getPaperSet().getSetId())) {
                        paperSet.setAdded(message.getPaperSet().getAdded());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registers before any binding so that updates posted from elsewhere reach this fragment.
        // getArguments() must be non-null here.
        EventBus.getDefault().register(this);
        grade = getArguments().getInt("grade");
        // Arguments are read only while the collection field is still null. Once it is set, later
        // initView calls skip all of the binding below.
        if (paperSetCollection == null) {
            paperSetCollection = (PaperSetCollection) getArguments().getSerializable("paperSetCollection");
            if (paperSetCollection != null && paperSetCollection.getSets() != null && paperSetCollection.getSets().size() > 0) {
                recommendPaperSet = paperSetCollection.getSets().get(0);
                // Copies the list so that removing the recommended set leaves the collection's own
                // list intact. Example: sets A, B, C give A in the header and B, C in the row,
                // while a single set leaves the row empty.
                List<PaperSet> otherSets = new ArrayList<>(paperSetCollection.getSets());
                otherSets.remove(recommendPaperSet);
                getBinding().tvPaperSetName.setText(recommendPaperSet.getTitle());
                getBinding().tvPaperSetInfo.setText(recommendPaperSet.getIntro());
                Glide.with(mActivity)
                        .load(recommendPaperSet.getCoverIcon())
                        .placeholder(R.drawable.book_placeholder)
                        .fitCenter()
                        .into(getBinding().ivPaperSet);
                // Exactly one of the add and study buttons is visible, chosen by the set's added
                // flag. The subscriber and the add callback repeat the same rule.
                if (recommendPaperSet.getAdded()) {
                    getBinding().tvAdded.setVisibility(View.GONE);
                    getBinding().tvToStudy.setVisibility(View.VISIBLE);
                } else {
                    getBinding().tvAdded.setVisibility(View.VISIBLE);
                    getBinding().tvToStudy.setVisibility(View.GONE);
                }
                paperSetList.clear();

                paperSetList.addAll(otherSets);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Tablets and phones pass different size pairs to the adapter.
                if (AppUtils.isPad(mActivity)) {
                    adapter = new PapersSetOneAdapter(mActivity, paperSetList, 106, 122);
                } else {
                    adapter = new PapersSetOneAdapter(mActivity, paperSetList, 90, 102);
                }
                getBinding().rvPaperSet.setLayoutManager(linearLayoutManager);
                getBinding().rvPaperSet.setAdapter(adapter);
                // Shows the empty view when no sets remain after the recommended one is removed.
                if (paperSetList.size() < 1) {
                    getBinding().clEmpty.setVisibility(View.VISIBLE);
                } else {
                    getBinding().clEmpty.setVisibility(View.GONE);
                }
                // Grade-specific text needs both a nonzero grade and a non-empty grades field on
                // the recommended set. A grade of 0 or empty grades fall back to the generic text.
                if (grade != 0) {
                    if (!TextUtils.isEmpty(recommendPaperSet.getGrades())) {
                        getBinding().tvMostUser.setText("最多" + SubjectIdUtils.gradeNumber2TextNew(grade) + "用户使用");
                    } else {
                        getBinding().tvMostUser.setText("最多同学使用");
                    }
                } else {
                    getBinding().tvMostUser.setText("最多同学使用");
                }
            }
        }

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        // Every header click requires login and otherwise opens the login screen with an empty
        // argument. The add button calls addPaperSet, while the name, intro, image and study views
        // open PapersDetailActivity with the recommended set as the paperSet extra.
        getBinding().tvAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (recommendPaperSet != null) {
                        addPaperSet();
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvToStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (recommendPaperSet != null) {
                        Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                        intent.putExtra("paperSet", recommendPaperSet);
                        startActivity(intent);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvPaperSetName.setOnClickListener(view -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (recommendPaperSet != null) {
                    Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                    intent.putExtra("paperSet", recommendPaperSet);
                    startActivity(intent);
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().tvPaperSetInfo.setOnClickListener(view -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (recommendPaperSet != null) {
                    Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                    intent.putExtra("paperSet", recommendPaperSet);
                    startActivity(intent);
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().ivPaperSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (recommendPaperSet != null) {
                        // Only the cover image click records an analytics event, tagged with the
                        // set id.
                        EventUtils.onEvent(mActivity, "compilations_recommend_clicks", String.valueOf(recommendPaperSet.getSetId()));
                        Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                        intent.putExtra("paperSet", recommendPaperSet);
                        startActivity(intent);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog takes its grade name from gradeNumber2Text, not from the
                // gradeNumber2TextNew used for the header text.
                new PaperSetScreenDialog(mActivity, SubjectIdUtils.gradeNumber2Text(grade), true).show();
            }
        });
    }

    /**
     * Builds and sends the add request for the recommended set. Callers check for login and a
     * non-null recommended set first, and operationType 1 is the value sent for adding.
     */
    private void addPaperSet() {
        HashMap map = new HashMap<>();
        String userId;
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
        }
        // One timestamp is both sent and hashed, so the signature covers exactly the sent time.
        long currentTime = System.currentTimeMillis();
        map.put("setId", String.valueOf(recommendPaperSet.getSetId()));
        map.put("userId", userId);
        map.put("operationType", "1");
        map.put("timeStamp", String.valueOf(currentTime));
        // The signature is an MD5 of userId, setId, the timestamp and a fixed suffix, joined in
        // that order with no separators. Changing any sent value or that order changes the digest.
        map.put("signature", MD5Utils.getMd5(userId + recommendPaperSet.getSetId() + currentTime + "SIGN_SALT_PLACEHOLDER"));
        PapersModel papersModel = new PapersModel();
        papersModel.operatePaperSet(new ApiCallBack<BaseEntity<String>>() {
            // On success the local flag and buttons change first, then the update is posted. This
            // fragment's own subscriber also receives it, matches the recommended id and applies
            // the same visibility again.
            @Override
            public void onSucc(BaseEntity<String> commonListBaseEntity) {
                ToastUtils.show(mActivity, "添加成功");
                recommendPaperSet.setAdded(true);
                getBinding().tvAdded.setVisibility(View.GONE);
                getBinding().tvToStudy.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new UpdatePaperSetMessage(recommendPaperSet));
            }

            // A transport failure and an error message from the server both show the same retry
            // toast and leave the added state unchanged.
            @Override
            public void onFail() {
                ToastUtils.show(mActivity, "添加失败，请稍后再试");
            }

            @Override
            public void onMessage(int code, String error) {
                ToastUtils.show(mActivity, "添加失败，请稍后再试");
            }
        }, map);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_paper_set;
    }
}
