/*
 * Searches the papers of one paper set and shows the matches in a paged list. initView reads the
 * set and an optional starting query from the intent, builds the list with a loading footer, and
 * starts a search when a query was passed. startSearch asks the presenter for the first page, and
 * its searchPaperInPaperSet callback replaces searchPaperList. Scrolling onto the last item calls
 * startMoreSearch, and its callback appends to the list until isToBottom is set. EventBus messages
 * and addFolderSuccess flag matching papers as added or purchased in that list, and on tablets a
 * right-hand fragment shows the clicked paper.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivitySearchPaperSetBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.adapter.PaperContentAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.contract.SearchPaperSetContract;
import com.solreno.testpaper.ui.testpaper.message.AddPaperAnimatorMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.presenter.SearchPaperSetPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchPaperSetActivity extends BaseActivity<ActivitySearchPaperSetBinding, SearchPaperSetPresenter> implements SearchPaperSetContract.View, EasyPermissions.PermissionCallbacks {


    PaperContentAdapter adapter;
    /**
     * Backing list for the adapter, which is constructed with it; every change here is followed by
     * notifyDataSetChanged so the rows reflect it.
     */
    List<Paper> searchPaperList = new ArrayList<>();

    PaperSet paperSet;
    private LinearLayoutManager linearLayoutManager;
    private ImageView ivLoad;
    private ImageView ivReset;
    private TextView tvLoad;
    private View footView;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the list has been
     * scrolled onto its last adapter position.
     */
    private int lastVisibleItem;
    /**
     * True once the loaded count reaches the total reported by the presenter; it blocks further
     * load-more requests and is reset to false by each fresh search.
     */
    private boolean isToBottom;
    private Paper permissionPaper;
    /**
     * Becomes true when the detail fragment first replaces the placeholder pane; after that,
     * tablet clicks post ChangeRightPaperMessage instead of building a new fragment.
     */
    private boolean isInit = false;
    /**
     * The running spinner animator; it is kept so it can be cancelled before a new one starts and
     * when the activity is destroyed.
     */
    private ObjectAnimator rotation;
    String searchText;


    @Override
    protected SearchPaperSetPresenter getPresenter() {
        return new SearchPaperSetPresenter(mActivity);
    }

    /**
     * Sets the added flag on every listed paper whose id equals the message paper's id, so
     * duplicates are all flagged. Ids are unboxed to long before comparing, so equal values match
     * even when the boxed objects differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAddPaperAnimator(AddPaperAnimatorMessage message) {
        for (Paper paper : searchPaperList) {
            long paperId = paper.getPaperId();
            long paperMessageId = message.getPaper().getPaperId();
            if (paperMessageId == paperId) {
                paper.setAdded(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same matching as the add handler, but it sets the purchased flag for papers whose id equals
     * the id carried by the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : searchPaperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_paper_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers before anything else so add and purchase messages are received for the whole
        // life of the screen; onDestroy unregisters.
        EventBus.getDefault().register(SearchPaperSetActivity.this);
        // The paper set is required: both search calls read its set id, so a missing extra makes
        // the first search throw.
        paperSet = (PaperSet) getIntent().getSerializableExtra("paperSet");
        searchText = getIntent().getStringExtra("searchText");
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        ivReset.setImageResource(R.mipmap.study_btn_reset5);
        // The adapter must exist before initEvent runs, because initEvent attaches the scroll and
        // item listeners that read it.
        adapter = new PaperContentAdapter(mActivity, searchPaperList);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvResult.setLayoutManager(linearLayoutManager);
        getBinding().rvResult.setAdapter(adapter);
        adapter.addFooterView(footView);
        initEvent();
        // Clearing the alternate-IME flag and asking for an always-visible soft input make the
        // keyboard appear on entry; showSoftKeyboard then focuses the search box.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        showSoftKeyboard(getBinding().etSearch);


        // On tablets a placeholder pane is added and the us view is pushed 200 dp down; on phones
        // the right pane is hidden.
        if (AppUtils.isPad(mActivity)) {
            initPadFragment();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().us.getLayoutParams();
            layoutParams.setMargins(0, AppUtils.dip2px(mActivity, 200f), 0, 0);
            getBinding().us.setLayoutParams(layoutParams);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
        }
        // This runs last so that startSearch's visibility changes win over the layout set up
        // above.
        if (!TextUtils.isEmpty(searchText)) {
            getBinding().etSearch.setText(searchText);
            startSearch();
        }
    }

    /**
     * 初始化右边Fragment
     */
    private void initPadFragment() {
        // Uses add rather than replace; initFragment later replaces this placeholder with the
        // detail fragment in the same container.
        getBinding().flPad.setVisibility(View.VISIBLE);
        CustomDefaultPadFragment padFragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        String text = "点击左侧试卷查看详情";
        bundle.putString("text", text);
        padFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_pad, padFragment);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rotation animator repeats forever, so it is cancelled here to stop it outliving the
        // activity.
        EventBus.getDefault().unregister(SearchPaperSetActivity.this);
        if (rotation != null) {
            rotation.cancel();
        }
    }


    /**
     * Makes the view focusable, focuses it and keeps the window's soft input visible; it does not
     * call InputMethodManager directly.
     */
    private void showSoftKeyboard(View view) {

        view.setFocusable(true);


        view.setFocusableInTouchMode(true);


        view.requestFocus();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


    private void initEvent() {

        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast, so no request is made for an empty query.
                if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
                    startSearch();
                } else {
                    ToastUtils.show(mActivity, "请输入搜索内容");
                }
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or a hardware Enter key starts the search;
                // returning true consumes the event so the editor does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        getBinding().rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter position visible. For
                // example, with getItemCount() returning 21, idling with lastVisibleItem at 20
                // shows the loading footer, spins the icon and requests the next page, unless
                // isToBottom is already true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (!isToBottom) {
                            footView.setVisibility(View.VISIBLE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvLoad.setText("加载试题中...");
                            tvLoad.setTextColor(Color.parseColor("#FF191A1D"));
                            ivLoad.setVisibility(View.VISIBLE);
                            ivReset.setVisibility(View.GONE);
                            startRotation();
                            startMoreSearch();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        adapter.setOnItemClick(new PaperContentAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // On tablets the first click swaps the placeholder for a detail fragment and later
                // clicks redirect that fragment by message; on phones the paper opens in
                // TestPaperShowActivity.
                if (AppUtils.isPad(mActivity)) {
                    if (isInit) {
                        EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                    } else {
                        initFragment(paper);
                    }
                } else {
                    Intent in = new Intent(mActivity, TestPaperShowActivity.class);
                    in.putExtra("paper", paper);
                    startActivity(in);
                }
            }

            @Override
            public void addFolder(int[] winLocation, int position, ImageView img) {
                //判断是否有默认文件夹
                String defaultFolder = AppStateManager.getInstance().getDefaultFolder();
                // With no default folder, a dialog lets the user pick one for this single paper.
                // Otherwise the stored value is split on "@" into id and name, so "12@Math" gives
                // id "12" and name "Math"; a value without "@" would throw on split[1].
                if (TextUtils.isEmpty(defaultFolder)) {
                    List<Paper> list = new ArrayList<>();
                    list.add(searchPaperList.get(position));
                    new AddPaperDialog(mActivity, list, "").show();
                } else {
                    String[] split = defaultFolder.split("@");
                    String folderId = split[0];
                    String folderName = split[1];
                    // The clicked icon is passed along so the presenter can hand it back to
                    // addFolderSuccess to be marked selected.
                    mPresenter.addFolder(searchPaperList.get(position), folderId, folderName, "0", img);
                }
            }
        });
        // Opens the search screen with type 0, carrying over the current text when there is any;
        // the footer reset icon below does the same.
        getBinding().ivToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
                    intent.putExtra("searchContent", getBinding().etSearch.getText().toString());
                }
                startActivity(intent);
            }
        });
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
                    intent.putExtra("searchContent", getBinding().etSearch.getText().toString());
                }
                startActivity(intent);
            }
        });

        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the query at 24 characters. Pasting 30 characters keeps the first 24, and
                // the cursor moves to the end. The setText call re-enters this method with exactly
                // 24 characters, so it does not truncate again.
                if (!TextUtils.isEmpty(s) && s.length() > 24) {
                    ToastUtils.show(mActivity, "搜索内容不得超过24个字");
                    s = s.subSequence(0, 24);
                    getBinding().etSearch.setText(s);
                    //设置新的光标所在位置
                    getBinding().etSearch.setSelection(s.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initFragment(Paper paper) {
        // The guard keeps the detail fragment from being created twice; later papers reach it
        // through ChangeRightPaperMessage.
        if (!isInit && paper != null) {
            isInit = true;

            PaperDetailPadFragment padFragment = new PaperDetailPadFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paper);
            padFragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_pad, padFragment);
            ft.commit();
        }

    }

    private void startRotation() {
        if (rotation != null) {
            rotation.cancel();
        }
        // A new animator is built on each call because the previous one was cancelled just above.
        rotation = ObjectAnimator.ofFloat(ivLoad, "rotation", 0.0f, 360.0f);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        // The spinner turns once per 300 ms and repeats until cancelled. Each load cancels the
        // last animator and starts a new one on ivLoad.
        rotation.setDuration(300).start();
    }

    private void startSearch() {
        // The keyboard is hidden only when some view holds focus, since its window token comes
        // from getCurrentFocus.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getBinding().etSearch.clearFocus();
        }
        // While the request runs, the empty group shows the loading animation and the results, the
        // to-search button and the right pane are hidden; the callback restores them.
        getBinding().groupEmpty.setVisibility(View.VISIBLE);
        getBinding().groupContent.setVisibility(View.GONE);
        getBinding().us.startLoadAnim();
        getBinding().ivToSearch.setVisibility(View.GONE);
        if (AppUtils.isPad(mActivity)) {
            getBinding().flPad.setVisibility(View.GONE);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
        }
        mPresenter.searchPaperInPaperSet(paperSet.getSetId(), getBinding().etSearch.getText().toString());
    }

    private void startMoreSearch() {

        // It sends the same set id and current text as startSearch; no page index is passed from
        // this side.
        mPresenter.searchMorePaperInPaperSet(paperSet.getSetId(), getBinding().etSearch.getText().toString());
    }

    @Override
    public void searchPaperInPaperSet(boolean isSuccess, PaperList paperList) {
        // On success the results group and, on tablets, the right pane come back; on failure the
        // no-data state is shown.
        if (isSuccess) {
            getBinding().groupContent.setVisibility(View.VISIBLE);
            getBinding().groupEmpty.setVisibility(View.GONE);
            if (AppUtils.isPad(mActivity)) {
                getBinding().flPad.setVisibility(View.VISIBLE);
            } else {
                getBinding().flPad.setVisibility(View.GONE);
            }
            // The list is cleared and isToBottom reset before the new page is added, so results of
            // an earlier query never mix with this one.
            searchPaperList.clear();
            isToBottom = false;
            searchPaperList.addAll(paperList.getList());

            // If the total is already reached, the footer switches to its finished state with the
            // reset icon. For example, a count of 15 with 15 papers loaded finishes at once, while
            // a count of 40 with 20 loaded hides the footer until the user scrolls to the end.
            if (searchPaperList.size() >= paperList.getCount()) {
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                tvLoad.setText("已加载完毕");
                tvLoad.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        } else {
            getBinding().groupContent.setVisibility(View.GONE);
            getBinding().groupEmpty.setVisibility(View.VISIBLE);
            if (AppUtils.isPad(mActivity)) {
                getBinding().flPad.setVisibility(View.GONE);
            } else {
                getBinding().flPad.setVisibility(View.GONE);
            }
            getBinding().us.setNoData(R.mipmap.ic_search_no_data, "搜索不到相关内容", "建议试试搜索全部题库");
        }
    }

    @Override
    public void searchMorePaperInPaperSet(boolean isSuccess, PaperList paperList) {
        if (isSuccess) {

            // Appends the next page to the papers already loaded, and then uses the same
            // reached-total check as the first page.
            searchPaperList.addAll(paperList.getList());

            if (searchPaperList.size() >= paperList.getCount()) {
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                tvLoad.setText("已加载完毕");
                tvLoad.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

        } else {
            // Failure only shows a toast; isToBottom stays false, so the next idle scroll at the
            // bottom retries.
            ToastUtils.show(mActivity, "加载更多数据出错");
        }
    }

    @Override
    public void addFolderSuccess(ImageView img, String folderName, Paper paper) {
        img.setSelected(true);
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
        EventBus.getDefault().post(new UpdateFolderListMessage());
        for (Paper paper1 : searchPaperList) {
            long addId = paper.getPaperId();
            if (paper1.getPaperId().longValue() == addId) {
                paper1.setAdded(true);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 2 is the only code handled; the paper opens only if permissionPaper is set.
        if (requestCode == 2) {
            if (permissionPaper != null) {
                Intent in = new Intent(mActivity, TestPaperShowActivity.class);
                in.putExtra("paper", permissionPaper);
                startActivity(in);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }
}
