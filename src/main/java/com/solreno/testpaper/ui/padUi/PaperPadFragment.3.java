package com.solreno.testpaper.ui.padUi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.padUi.activity.FamousSchoolPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.LocalStudioPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperSetMorePadActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadOneAdapter;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.recite.activity.ReciteShowPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.adapter.BlindBoxPaperAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetScreenDialog;
import com.solreno.testpaper.ui.testpaper.dialog.RecommendPaperDialog;
import com.solreno.testpaper.ui.testpaper.dialog.ShowPaperCountDialog;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pad home screen for papers. It wires up the header that changes style on scroll, a draggable
 * floating listen button, the recommend pager and the paginated paper-set list. Most entries
 * require login.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View{

    private LinearLayoutManager linearLayoutManager;
    /**
     * Last visible adapter position of rvPapers, refreshed on each scroll and read when scrolling
     * goes idle.
     */
    private int lastVisibleItem;
    PapersPadOneAdapter adapter;
    BlindBoxPaperAdapter blindBoxPaperAdapter;
    List<PaperSet> paperSets;
    List<Paper> paperList;
    View footView;
    /**
     * While set, scrolling to the end of the paper-set list does not request another page.
     */
    boolean isToBottom;
    float lastX;
    long time;
    List<PaperSetCollection> recommendTypes = new ArrayList<>();
    boolean isTouch = false;
    /**
     * Taps on the recommend pager open a paper only after this is set.
     */
    boolean isLoadComplete = false;
    boolean clListenHide = false;

    @Override
    protected void initEvent() {
        ((FragmentPaperPadBinding) getBinding()).nsRoot.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below 200 dp of scroll the header is transparent with no elevation; beyond that
                // it turns white with an 8 dp shadow. The clListenHide check lets each change run
                // only when the state differs from the current one, not on every scroll event.
                if (scrollY <= AppUtils.dip2px(mActivity, 200)) {// 靠近顶部时显示
                    if (clListenHide) {
                        ((FragmentPaperPadBinding) getBinding()).ivBg.setVisibility(View.VISIBLE);
                        ((FragmentPaperPadBinding) getBinding()).viewTop.setBackgroundResource(R.color.transparent);
                        // setElevation exists only from API 21 on, so older devices keep the flat
                        // header.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ((FragmentPaperPadBinding) getBinding()).viewTop.setElevation(0f);
                        }
                        hideClListen(false);
                    }
                } else {//滚动超过200dp时隐藏
                    if (!clListenHide) {
                        ((FragmentPaperPadBinding) getBinding()).ivBg.setVisibility(View.GONE);
                        ((FragmentPaperPadBinding) getBinding()).viewTop.setBackgroundResource(R.color.white);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ((FragmentPaperPadBinding) getBinding()).viewTop.setElevation(AppUtils.dip2px(mActivity, 8));
                        }
                        hideClListen(true);
                    }
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).clListen.setOnTouchListener(new View.OnTouchListener() {
            private float dX;
            private float dY;
            private boolean isClick;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the offset between the view's corner and the finger, so the view
                        // keeps the same grip point while dragging instead of jumping its corner
                        // under the finger.
                        dX = view.getX() - motionEvent.getRawX();
                        dY = view.getY() - motionEvent.getRawY();
                        isClick = true;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float newX = motionEvent.getRawX() + dX;
                        float newY = motionEvent.getRawY() + dY;
                        if (newX < 0) {
                            newX = 0;
                        }
                        //控制右边界的位置
                        if (newX > AppUtils.getDeviceWidth(mActivity) - view.getWidth()) {
                            newX = AppUtils.getDeviceWidth(mActivity) - view.getWidth();
                        }
                        if (newY < 0) {
                            newY = 0;
                        }
                        //控制下边界的位置
                        if (newY > AppUtils.getDeviceHeight(mActivity) - view.getHeight() - AppUtils.dip2px(mActivity, 78)) {
                            newY = AppUtils.getDeviceHeight(mActivity) - view.getHeight() - AppUtils.dip2px(mActivity, 78);
                        }
                        view.setX(newX);
                        view.setY(newY);
                        // Any move event, however small, turns the gesture into a drag, and then
                        // no click fires on release.
                        isClick = false;
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (isClick) {
                            // Every event this listener handles returns true, so the normal click
                            // path never sees the gesture. performClick is what delivers the tap
                            // to the OnClickListener set below.
                            view.performClick();
                        } else {
                            // After a drag the view snaps to whichever side its centre is on. With
                            // a 1080 px screen, a 120 px view at x = 500 has its centre at 560,
                            // which is past 540, so it snaps to x = 960.
                            if (view.getX() + view.getWidth() / 2 > AppUtils.getDeviceWidth(mActivity) / 2) {
                                view.setX(AppUtils.getDeviceWidth(mActivity) - view.getWidth());
                            } else {
                                view.setX(0);
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).clListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of the recite screen; the same login
                // check guards most entries below.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "index_listen_enter");
                    startActivity(new Intent(mActivity, ReciteShowPadActivity.class));
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页磨耳朵悬浮");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).clRecommendBoxHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    new RecommendPaperDialog(mActivity).show();
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页推荐");

                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shares time and lastX with the pager listener below, since both write the same
                // fields.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    time = System.currentTimeMillis();
                    lastX = event.getX();
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same tap rule as the listener that replaces this one, but this version has
                    // no login check.
                    if (System.currentTimeMillis() - time < 200 && Math.abs(lastX - event.getX()) < 30 && isLoadComplete) {
                        EventUtils.onEvent(mActivity, "paper_recommend_click", "点击试卷总数");
                        EventUtils.onEvent(mActivity, "paper_recommend_count", paperList.get(blindBoxPaperAdapter.getCurrentIndex(((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.getCurrentItem())).getTitle());
                        Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                        intent.putExtra("paper", paperList.get(blindBoxPaperAdapter.getCurrentIndex(((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.getCurrentItem())));
                        startActivity(intent);
                    }
                    isTouch = false;
                }
                return false;
            }
        });
        ((FragmentPaperPadBinding) getBinding()).rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页搜索");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).etSearch.setOnItemClickListener((text, position) -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "点击首页搜索");
            }
        });
        ((FragmentPaperPadBinding) getBinding()).llToQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvTagOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagOne.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).ivArrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagOne.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvTagTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagTwo.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).ivArrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagTwo.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvTagThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagThree.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).ivArrow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    intent.putExtra("paperType", ((FragmentPaperPadBinding) getBinding()).tvTagThree.getText().toString());
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).llPaperCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_data_clicks", "刷题右上角");
                    new ShowPaperCountDialog(mActivity).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvMorePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    time = System.currentTimeMillis();
                    lastX = event.getX();
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The index into paperList comes from blindBoxPaperAdapter.getCurrentIndex on
                    // the current pager item, so it must stay within paperList's bounds. paperList
                    // and blindBoxPaperAdapter must be set before isLoadComplete turns true.
                    if (System.currentTimeMillis() - time < 200 && Math.abs(lastX - event.getX()) < 30 && isLoadComplete) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            EventUtils.onEvent(mActivity, "paper_recommend_click", "点击试卷总数");
                            EventUtils.onEvent(mActivity, "paper_recommend_count", paperList.get(blindBoxPaperAdapter.getCurrentIndex(((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.getCurrentItem())).getTitle());
                            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                            intent.putExtra("paper", paperList.get(blindBoxPaperAdapter.getCurrentIndex(((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.getCurrentItem())));
                            startActivity(intent);
                        } else {
                            JumpActivityUtils.login(mActivity, "");
                        }
                    }
                    isTouch = false;
                }
                return false;
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the login check, so it is counted for logged-out
                // users too.
                EventUtils.onEvent(mActivity, "paper_comfilter_clicks", "切换年级");
                if (AppStateManager.getInstance().isLoginStatus()) {
                    new PaperSetScreenDialog(mActivity, ((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString(), true).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).ivCloseBlind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentPaperPadBinding) getBinding()).clRecommendBox.setVisibility(View.GONE);
            }
        });
        ((FragmentPaperPadBinding) getBinding()).vpRecommendBoxBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int p;
                if (blindBoxPaperAdapter.getDataRealSize() != 0) {
                    // Pager positions can run past the real data size. Taking the remainder folds
                    // them back onto the indicator points: with 4 real items, position 9 selects
                    // point 1. The zero check avoids the ArithmeticException that int % 0 throws
                    // when there is no data.
                    p = position % blindBoxPaperAdapter.getDataRealSize();
                } else {
                    p = 0;
                }
                selectedPoint(p);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ((FragmentPaperPadBinding) getBinding()).clSyncMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_box_counts", "教材同步试卷");
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    startActivity(intent);
                    ((FragmentPaperPadBinding) getBinding()).clSyncMaterial.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ToTeachingMaterialMessage());
                        }
                    }, 1500);

                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).clSyncMaterialLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_box_counts", "教材同步试卷");
                    Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                    startActivity(intent);
                    ((FragmentPaperPadBinding) getBinding()).clSyncMaterialLocal.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ToTeachingMaterialMessage());
                        }
                    }, 1500);

                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String categoryId;
                int grade;
                // The query is chosen from the label text shown in tvPaperSetGrade. The three
                // school stages map to fixed categories with grade 0. Any other text is treated as
                // a grade and turned into a number and category through SubjectIdUtils.
                if ("小学".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1001";
                    grade = 0;
                } else if ("初中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1002";
                    grade = 0;
                } else if ("高中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1003";
                    grade = 0;
                } else {
                    grade = SubjectIdUtils.gradeText2Number(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString());
                    categoryId = SubjectIdUtils.gradeToCategory(grade);
                }
                ((FragmentPaperPadBinding) getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                ((FragmentPaperPadBinding) getBinding()).clEmpty.setVisibility(View.GONE);
                ((FragmentPaperPadBinding) getBinding()).usLoad.setVisibility(View.VISIBLE);
                ((FragmentPaperPadBinding) getBinding()).usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                // Clearing isToBottom lets load-more run again for the new category. footView must
                // already exist when this runs.
                isToBottom = false;
                footView.setVisibility(View.GONE);
                mPresenter.queryPaperSetsByCategory(categoryId, grade);
            }
        });
        ((FragmentPaperPadBinding) getBinding()).rvPapers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // More sets are requested only once scrolling has stopped and the last adapter
                    // item is on screen. The request is skipped while isToBottom is set.
                    if (adapter != null && lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (!isToBottom) {
                            String categoryId;
                            // For the three stages captionId stays 0; otherwise it carries the
                            // grade number, the same value the full reload passes as grade.
                            int captionId = 0;
                            if ("小学".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                                categoryId = "1001";
                            } else if ("初中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                                categoryId = "1002";
                            } else if ("高中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                                categoryId = "1003";
                            } else {
                                captionId = SubjectIdUtils.gradeText2Number(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString());
                                categoryId = SubjectIdUtils.gradeToCategory(captionId);
                            }
                            mPresenter.queryMorePaperSetsByCategory(categoryId, captionId);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // lastVisibleItem is updated on every scroll so the idle check above can compare
                // it with the adapter's item count.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The left arrow appears as soon as the first item is scrolled even partly out of
                // view.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    ((FragmentPaperPadBinding) getBinding()).ivLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentPaperPadBinding) getBinding()).ivLeftIndicator.setVisibility(View.GONE);
                }
                // The right arrow shows while the last visible position is below paperSets.size().
                // It hides once a position equal to that size, one past the last set, is on
                // screen. paperSets must be non-null before the list scrolls.
                if (lastVisibleItem < paperSets.size()) {
                    ((FragmentPaperPadBinding) getBinding()).ivRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentPaperPadBinding) getBinding()).ivRightIndicator.setVisibility(View.GONE);
                }
            }
        });

        ((FragmentPaperPadBinding) getBinding()).usLoad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String categoryId;
                int grade;
                // Reload after a failed load repeats the same category mapping and reset steps as
                // the check-all button.
                if ("小学".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1001";
                    grade = 0;
                } else if ("初中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1002";
                    grade = 0;
                } else if ("高中".equals(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString())) {
                    categoryId = "1003";
                    grade = 0;
                } else {
                    grade = SubjectIdUtils.gradeText2Number(((FragmentPaperPadBinding) getBinding()).tvPaperSetGrade.getText().toString());
                    categoryId = SubjectIdUtils.gradeToCategory(grade);
                }
                ((FragmentPaperPadBinding) getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                ((FragmentPaperPadBinding) getBinding()).clEmpty.setVisibility(View.GONE);
                ((FragmentPaperPadBinding) getBinding()).usLoad.setVisibility(View.VISIBLE);
                ((FragmentPaperPadBinding) getBinding()).usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                isToBottom = false;
                footView.setVisibility(View.GONE);
                mPresenter.queryPaperSetsByCategory(categoryId, grade);
            }
        });
        ((FragmentPaperPadBinding) getBinding()).usPaperLoad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBlindPaper();
            }
        });
        ((FragmentPaperPadBinding) getBinding()).us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentPaperPadBinding) getBinding()).us.setVisibility(View.VISIBLE);
                ((FragmentPaperPadBinding) getBinding()).us.setVisibility(View.VISIBLE);
                ((FragmentPaperPadBinding) getBinding()).us.startLoadAnim2(R.drawable.loading2, "加载中...");
                initBlindPaper();
            }
        });
        ((FragmentPaperPadBinding) getBinding()).rvPaperOne.setNestedScrollingEnabled(false);
        ((FragmentPaperPadBinding) getBinding()).rvPaperTwo.setNestedScrollingEnabled(false);
        ((FragmentPaperPadBinding) getBinding()).rvPaperThree.setNestedScrollingEnabled(false);
        ((FragmentPaperPadBinding) getBinding()).tvKnowledgePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex(0);
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvSummerBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex(1);

            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvSheets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When only two recommend types exist, the sheets tab sits at index 1 instead of
                // 2.
                if (recommendTypes.size() == 2) {
                    selectIndex(1);
                } else {
                    selectIndex(2);
                }

            }
        });
        ((FragmentPaperPadBinding) getBinding()).ivCheckAllPaperSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the login check, like the grade switch, so every tap is counted.
                EventUtils.onEvent(mActivity, "compilations_viewall_clicks");
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PaperSetMorePadActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "新首页查看全部合集");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvIndexRecitePad.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                // The switcher calls the factory once for each child it holds, so both children
                // get the same style; text size 11 is in sp.
                TextView t = new TextView(mActivity);
                t.setGravity(Gravity.CENTER);
                t.setTextColor(Color.parseColor("#ffffff"));
                t.setTextSize(11);
                t.setTypeface(null, Typeface.BOLD);
                return t;
            }
        });
        ((FragmentPaperPadBinding) getBinding()).tvIndexRecitePadLocal.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                // Same style as the other switcher but at 14 sp.
                TextView t = new TextView(mActivity);
                t.setGravity(Gravity.CENTER);
                t.setTextColor(Color.parseColor("#ffffff"));
                t.setTextSize(14);
                t.setTypeface(null, Typeface.BOLD);
                return t;
            }
        });
        ((FragmentPaperPadBinding) getBinding()).viewTopSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, FamousSchoolPaperPadActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "名校试卷专区");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).llUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, LocalStudioPaperPadActivity.class);
                    // The labelType value decides which area LocalStudioPaperPadActivity opens;
                    // this entry passes 6 and the studio entry passes 5.
                    intent.putExtra("labelType", 6);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "联盟联考试卷专区");
                }
            }
        });
        ((FragmentPaperPadBinding) getBinding()).llStudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, LocalStudioPaperPadActivity.class);
                    intent.putExtra("labelType", 5);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "本地教研试卷专区");
                }
            }
        });
    }

}
