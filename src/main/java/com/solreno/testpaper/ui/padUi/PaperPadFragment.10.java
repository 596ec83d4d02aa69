package com.solreno.testpaper.ui.padUi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadOneAdapter;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.recite.activity.ReciteShowPadActivity;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.testpaper.adapter.PaperTagAdapter;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Paper home page for pads: recite entry and listen float, paper tags,
 * local school marquee and the local or default paper layout.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter>
        implements IPaperPadContract.View {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_pad;
    }

    /**
     * Static, so one Handler is shared by every instance of this fragment; the no-argument
     * constructor binds it to the Looper of the thread that loads the class.
     */
    static Handler mHandlerRecite = new Handler();

    private boolean isRunningRecite;
    private List<String> reciteMode = new ArrayList<>();

    PapersPadOneAdapter adapter;

    /**
     * Shows the recite entry and the listen float only for logged-in users whose grade is 5 to 9;
     * everyone else gets both hidden and the recite runnable cancelled.
     */
    private void setReciteView() {
        // Cleared before refilling so repeated calls do not duplicate the four modes.
        reciteMode.clear();
        reciteMode.add("抱佛脚听");
        reciteMode.add("预习时听");
        reciteMode.add("复习时听");
        reciteMode.add("考试前听");
        if (AppStateManager.getInstance().isLoginStatus()) {
            int grade = AppStateManager.getInstance().getLocalGrade();
            if (grade >= 5 && grade <= 9) {
                if (OnlineParamSwitchUtils.isLocalPaperShow(mActivity)) {
                    getBinding().rlReciteHome.setVisibility(View.GONE);
                    getBinding().rlReciteHomeLocal.setVisibility(View.VISIBLE);
                } else {
                    getBinding().rlReciteHome.setVisibility(View.VISIBLE);
                    getBinding().rlReciteHomeLocal.setVisibility(View.GONE);
                }
                // The flag keeps the runnable from being posted twice when this method runs again.
                if (!isRunningRecite && mHandlerRecite != null) {
                    mHandlerRecite.post(mRunnableRecite);
                    isRunningRecite = true;
                }

                String reciteTitle = OnlineParamUtil.getString("index_listen_text_setting_pad_v2", "off");
                // The param is expected as "title@subtitle"; with fewer than two parts, neither
                // the texts nor the click listeners are set.
                if (!StringUtil.isBlank(reciteTitle) && !"off".equals(reciteTitle)) {
                    String[] titles = reciteTitle.split("@");
                    if (titles.length > 1) {
                        getBinding().tvReciteSubjectPadLocal.setText(titles[0]);
                        getBinding().tvSecondTitleLocal.setText(titles[1]);
                        getBinding().tvReciteSubjectPad.setText(titles[0]);
                        getBinding().tvSecondTitle.setText(titles[1]);
                        getBinding().rlReciteHome.setOnClickListener(v -> {
                            EventUtils.onEvent(mActivity, "index_listen_enter");
                            Intent oneIntent = new Intent(mActivity, ReciteShowPadActivity.class);
                            startActivity(oneIntent);
                        });
                        getBinding().rlReciteHomeLocal.setOnClickListener(v -> {
                            EventUtils.onEvent(mActivity, "index_listen_enter");
                            Intent oneIntent = new Intent(mActivity, ReciteShowPadActivity.class);
                            startActivity(oneIntent);
                        });
                    }
                }
                String clListenSwitch = OnlineParamUtil.getString("listen_suspendentner_switch", "off");
                // Only the "on" prefix decides visibility; the title and subtitle are read from
                // "on@title@subtitle" and are set only when all three parts exist.
                if (clListenSwitch.startsWith("on")) {
                    getBinding().clListen.setVisibility(View.VISIBLE);
                    String[] listen = clListenSwitch.split("@");
                    if (listen.length > 2) {
                        getBinding().tvListenTitle1.setText(listen[1]);
                        getBinding().tvSubTitle.setText(listen[2]);
                    }
                    int current = calculateListeners();
                    getBinding().tvCurrentListenNum.setText(current + "正在听");
                    if (!AppStateManager.getInstance().isShowListenFloatAnimator()) {
                        getBinding().clListenTips.setVisibility(View.GONE);
                        // The tips play once per device: AppStateManager records when they have
                        // been shown, and isShowAnimator keeps the delayed start to a single post
                        // per fragment instance.
                        getBinding().clListenTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isShowAnimator) {
                                    isShowAnimator = true;
                                    getBinding().clListenTips.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startListenAnimator(true);
                                        }
                                    }, 6000);
                                    // Removed after the first pass so later layouts do not queue
                                    // more animations.
                                    getBinding().clListenTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    } else {
                        getBinding().clListenTips.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().clListen.setVisibility(View.GONE);
                }
            } else {
                // Leaving the grade range also stops playback and removes the floating player
                // window.
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().pause();
                    MusicPlayerManager.getInstance().removeFloatWindow();
                }
                if (null != mHandlerRecite) {
                    mHandlerRecite.removeCallbacks(mRunnableRecite);
                    isRunningRecite = false;
                }
                getBinding().rlReciteHome.setVisibility(View.GONE);
                getBinding().rlReciteHomeLocal.setVisibility(View.GONE);
                getBinding().clListen.setVisibility(View.GONE);
            }
        } else {
            if (null != mHandlerRecite) {
                mHandlerRecite.removeCallbacks(mRunnableRecite);
                isRunningRecite = false;
            }
            getBinding().rlReciteHome.setVisibility(View.GONE);
            getBinding().rlReciteHomeLocal.setVisibility(View.GONE);
            getBinding().clListen.setVisibility(View.GONE);
        }
    }

    private void initPaperType() {
        // Tags cached by showTag are used first; the presenter is asked only when the cache is
        // missing or empty.
        String localTags = AppStateManager.getInstance().getLocalPaperTags();
        Gson gson = new Gson();
        List<TagDetail> tagDetails = gson.fromJson(localTags, new TypeToken<List<TagDetail>>() {
        }.getType());
        if (tagDetails != null && tagDetails.size() > 0) {
            List<TagDetail> secondPageTag = new ArrayList<>();
            secondPageTag.addAll(tagDetails);
            PaperTagAdapter adapter = new PaperTagAdapter(mActivity, secondPageTag);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPaperType.setLayoutManager(linearLayoutManager);
            getBinding().rvPaperType.setAdapter(adapter);
            adapter.setClick(new PaperTagAdapter.IOnClick() {
                @Override
                public void click(String paperType) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent oneIntent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                        oneIntent.putExtra("paperType", paperType);
                        startActivity(oneIntent);
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });
        } else {
            // Seven is used only if the online param lookup cannot supply a value; a logged-in
            // user's own grade takes precedence.
            int def = 7;
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                def = AppStateManager.getInstance().getLocalUser().getGrade();
            } else {
                def = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            }
            mPresenter.getTag(def + "");
        }
    }

    @Override
    public void showBlindPaperSubject(Paper paper) {

    }

    @Override
    public void showTag(List<TagDetail> datas) {
        if (datas != null && datas.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(datas);
            AppStateManager.getInstance().setLocalPaperTags(json);
            PaperTagAdapter adapter = new PaperTagAdapter(mActivity, datas);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPaperType.setLayoutManager(linearLayoutManager);
            getBinding().rvPaperType.setAdapter(adapter);
            adapter.setClick(new PaperTagAdapter.IOnClick() {
                @Override
                public void click(String paperType) {
                    // Opening a paper type requires login; otherwise the user is sent to login
                    // with an empty argument.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent oneIntent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                        oneIntent.putExtra("paperType", paperType);
                        startActivity(oneIntent);
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });
        } else {
            getBinding().rvPaperType.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocalSchool(List<LocalSchoolBean> localSchoolBeans) {
        if (localSchoolBeans != null && localSchoolBeans.size() > 0) {
            getBinding().mvMarquee.setLarge(true);
            getBinding().mvMarquee.setList(localSchoolBeans);
            getBinding().mvMarquee.startMarquee();
        }
    }

    /**
     * Switches between the local-school layout and the default layout; the two groups of views are
     * always set to opposite visibility.
     */
    private void showLocalPaperUi(boolean show) {
        if (show) {
            getBinding().clSyncMaterial.setVisibility(View.GONE);
            getBinding().clRecommendBox.setVisibility(View.GONE);
            getBinding().llFeature.setVisibility(View.GONE);
            getBinding().llTopSchool.setVisibility(View.VISIBLE);
            getBinding().llStudio.setVisibility(View.VISIBLE);
            getBinding().llUnion.setVisibility(View.VISIBLE);
            getBinding().clSyncMaterialLocal.setVisibility(View.VISIBLE);
            getBinding().llFeatureLocal.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                String area = AppStateManager.getInstance().getLocalUser().getArea();
                // Hong Kong and Macau map to Guangdong, and Taiwan to Fujian, for the regional
                // title.
                if ("香港".equals(area) || "澳门".equals(area)) {
                    area = "广东";
                }
                if ("台湾".equals(area)) {
                    area = "福建";
                }
                getBinding().tvLocalTitle.setText(area + "名校试卷专区·高质量刷题");
                getBinding().tvAppName.setText(area + "刷题宝");
            } else {
                getBinding().tvAppName.setText("考霸刷题宝");
                getBinding().tvLocalTitle.setText("名校试卷专区·高质量刷题");
            }
        } else {
            getBinding().clSyncMaterial.setVisibility(View.VISIBLE);
            getBinding().clRecommendBox.setVisibility(View.VISIBLE);
            getBinding().llFeature.setVisibility(View.VISIBLE);

            getBinding().llTopSchool.setVisibility(View.GONE);
            getBinding().llStudio.setVisibility(View.GONE);
            getBinding().llUnion.setVisibility(View.GONE);

            getBinding().clSyncMaterialLocal.setVisibility(View.GONE);
            getBinding().llFeatureLocal.setVisibility(View.GONE);
            getBinding().tvAppName.setText("考霸刷题宝");
            // Stops the marquee started by showLocalSchool once the local layout is hidden.
            if (getBinding().mvMarquee != null) {
                getBinding().mvMarquee.stopMarquee();
            }
        }
    }

    boolean isShowAnimator = false;

    private void startListenAnimator(boolean isShow) {
        // Three full turns around the icon's centre, spread over 6 s when showing and 1 s when
        // hiding.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        if (isShow) {
            rotateAnimation.setDuration(6000);
        } else {
            rotateAnimation.setDuration(1000);
        }
        getBinding().ivListenCd.startAnimation(rotateAnimation);
        // The slide distance equals the tips' current width, so the view moves fully off or onto
        // its resting place.
        int width = getBinding().clListenTips.getWidth();
        ObjectAnimator objectAnimator;
        if (isShow) {
            objectAnimator = ObjectAnimator.ofFloat(getBinding().clListenTips, "translationX", width, 0);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(getBinding().clListenTips, "translationX", 0, width);
        }
        objectAnimator.setDuration(1000);
        getBinding().clListenTips.setVisibility(View.VISIBLE);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    getBinding().clListenTips.setVisibility(View.INVISIBLE);
                } else {
                    // Once slid in, the tips stay for 6 s, then slide out and mark the float
                    // animation as shown.
                    getBinding().clListen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startListenAnimator(false);
                            AppStateManager.getInstance().setListenFloatAnimator();
                        }
                    }, 6000);
                }
            }
        });
        objectAnimator.start();
    }


    boolean clListenHide = false;

    private void hideClListen(boolean isHide) {
        // Slides the float 80 dp to the right to hide it and back again to show it.
        int width = AppUtils.dip2px(mActivity, 80);
        ObjectAnimator objectAnimator;
        if (isHide) {
            objectAnimator = ObjectAnimator.ofFloat(getBinding().clListen, "translationX", 0, width);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(getBinding().clListen, "translationX", width, 0);
        }
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        // Set as soon as the animation starts, not when it ends.
        clListenHide = isHide;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Estimates the current number of listeners from the time of day, with some random jitter.
     */
    public int calculateListeners() {
        Date now = new Date(System.currentTimeMillis());
        int hour = now.getHours();
        int muniter = now.getMinutes();
        Random random = new Random();
        if (hour >= 5 && hour < 8) {
            int times = (hour - 5) * 60 + muniter;
            int during = 180;
            double percent = (double) times / during;
            int value = (int) (8000 + 1000 * percent);
            // Jitter is nextInt(100) - 50, so -50..49; at 06:30 (90 of 180 minutes) the base is
            // 8500 and the result falls in 8450..8549.
            value = value + random.nextInt(100) - 50;
            return value;
        } else if (hour >= 8 && hour < 17) {
            int times = (hour - 8) * 60 + muniter;
            int during = 60 * 9;
            double percent = (double) times / during;
            // Falls from 3000 at 08:00 to just above 2000 before 17:00; at 12:30, 270/540 = 0.5
            // gives a base of 2500.
            int value = (int) (3000 - 1000 * percent);
            value = value + random.nextInt(100) - 50;
            return value;
        } else if (hour >= 17 && hour < 21) {
            int times = (hour - 17) * 60 + muniter;
            int during = 60 * 4;
            double percent = (double) times / during;
            // Rises from 28000 at 17:00 toward 30000 by 21:00, with jitter of -100..99.
            int value = (int) (28000 + 2000 * percent);
            value = value + random.nextInt(200) - 100;
            return value;
        } else {
            // By this point only hours 21..23 and 0..4 remain, so this branch handles 01:00 to
            // 04:59, giving 5..35 listeners.
            if (hour < 21 && hour >= 1) {
                if (hour >= 1 && hour < 5) {
                    return 20 + random.nextInt(31) - 15;
                }
                return 20;
            }
            // From 21:00 to 01:00 the count falls off over four hours
            int during = 60 * 4;
            int times = 0;
            // Hour 0 counts as three hours past 21:00, so the decay runs unbroken across midnight.
            if (hour >= 21) {
                times = hour - 21;
            } else {
                times = hour + 3;
            }
            double percent = (double) (times * 60 + muniter) / during;
            double percent1 = 1 - percent;
            // Falls from 30000 at 21:00 toward 20 by 01:00; at 23:30, (2*60 + 30)/240 = 0.625, so
            // 20 + 29980 * 0.375 = 11262 before jitter of -5..4.
            int value = (int) (20 + 29980 * percent1);
            value = value + random.nextInt(10) - 5;
            return value;
        }
    }

}
