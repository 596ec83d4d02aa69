/*
 * Shows the user's coin balance as jars of 30 coin images that respond to the accelerometer, up to
 * three floating task bubbles whose rewards can be claimed, a seven-slot daily check-in strip, and
 * a pager with a task page and a reward page. initView draws the jars from the stored coin count,
 * wires the listeners, builds the check-in strip and a pending check-in task, then asks the
 * presenter for the task list; queryTaskListResult fills the pager and the bubble slots. Claims go
 * through the presenter, whose results update the stored user and post EventBus messages that this
 * activity also subscribes to, so the jars and bubbles are redrawn from those handlers. The fields
 * point, index and currentPotIndex together describe which jar is drawn and how full it is, and
 * each coin change recomputes all three before redrawing.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityCoinBinding;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.contract.CoinContract;
import com.solreno.testpaper.ui.mine.fragment.RewardFragment;
import com.solreno.testpaper.ui.mine.fragment.TaskFragment;
import com.solreno.testpaper.ui.mine.lister.AppBarStateChangeListener;
import com.solreno.testpaper.ui.mine.message.CoinNumChangeMessage;
import com.solreno.testpaper.ui.mine.message.SignRewardMessage;
import com.solreno.testpaper.ui.mine.message.TaskCompleteMessage;
import com.solreno.testpaper.ui.mine.message.TaskCostCoinMessage;
import com.solreno.testpaper.ui.mine.message.TaskReceiveRewardMessage;
import com.solreno.testpaper.ui.mine.presenter.CoinPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 积分
 */
public class CoinActivity extends BaseActivity<ActivityCoinBinding, CoinPresenter> implements CoinContract.View, SensorEventListener {

    /**
     * Zero-based number of the last jar that holds coins, derived from point so that an exact
     * multiple of 30 stays in the full jar: 0 coins gives 0, 60 gives 1, 65 gives 2.
     */
    private int index = 0;
    /**
     * Jar currently drawn in cvCoin; lastPot and nextPot move it between 0 and index, and coin
     * changes snap it back to index.
     */
    private int currentPotIndex = 0;
    /**
     * Pages of vpTask in order: the task page at position 0 and the reward page at 1, matching the
     * tab click handlers and onPageSelected.
     */
    List<Fragment> fragments;
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Accelerometer access; the listener is registered only between onResume and onPause.
     */
    private SensorManager sensorManager;
    private Sensor defaultSensor;
    /**
     * Full task list from the last successful query, after filtering; bubble refills search it
     * front to back.
     */
    ArrayList<CoinTaskData> coinTaskData;

    /**
     * point is the coin count drawn on screen and stays 0 until initView copies the stored count;
     * signDay is read from the stored user when the activity object is built and is refreshed only
     * after a sign reward succeeds.
     */
    int point, signDay = AppStateManager.getInstance().getLocalUser().getContinueDay();
    /**
     * True while the header sits at rest; it guards openHead(false) so the slide back runs once
     * after a collapse instead of on every offset callback.
     */
    boolean isHide = true;
    /**
     * Pending daily check-in task, built locally by showSignDayUi while the check-in reward is
     * unclaimed; it is placed first among the bubbles.
     */
    CoinTaskData singTask;

    /**
     * Up to three bubble slots; position i maps to llOne, llTwo and llThree. A slot can hold null
     * once nothing is left to refill it, which keeps the other tasks at their positions and views.
     */
    List<CoinTaskData> taskBeanList;


    /**
     * A task finished elsewhere changes its stored completion flag, so redrawing re-reads that
     * flag and turns the bubble to its claimable look; skipped while no slots exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinStatus(TaskCompleteMessage message){
        if(taskBeanList != null&&taskBeanList.size()>0) {
            showThreeTaskBubble();
        }
    }

    /**
     * Runs for each claimed task, including the one posted by awardCoinTaskResult. The bubble
     * holding the task is hidden and refilled, and the award is added to the jars even when no
     * bubble holds that task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskStatus(TaskReceiveRewardMessage message) {
          // This local index shadows the jar index field; it is the bubble slot of the task, or -1
          // when the task is in no slot.
          int index = -1;
          if(taskBeanList!=null&&taskBeanList.size()>0) {
              // Null slots are skipped, so a placeholder never matches.
              for (CoinTaskData task : taskBeanList) {
                  if ((task != null) && (task.getTaskId() == message.getTaskId())) {
                      index = taskBeanList.indexOf(task);
                      break;
                  }
              }
          }
        if (index != -1) {
            switch (index){
                case 0:
                    getBinding().llOne.clearAnimation();
                    getBinding().llOne.setVisibility(View.GONE);
                    break;
                case 1:
                    getBinding().llTwo.clearAnimation();
                    getBinding().llTwo.setVisibility(View.GONE);
                    break;
                case 2:
                    getBinding().llThree.clearAnimation();
                    getBinding().llThree.setVisibility(View.GONE);
                    break;
            }
            // Removes the claimed task from its slot and inserts a replacement or a null
            // placeholder, showing the bubble again if a replacement is found.
            updateTaskBubble(index);
        }
        // When the message comes from awardCoinTaskResult, the stored total has already been
        // raised there; this call only updates the drawn jars and count.
        addSomeCoin(message.getAwardCoin());
    }


    /**
     * Spending coins elsewhere removes them from the drawn jars; the stored total is not touched
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void costCoin(TaskCostCoinMessage taskCostCoinMessage) {
        deleteCoin(taskCostCoinMessage.getNum());
    }

    @Override
    protected CoinPresenter getPresenter() {
        // Presenter bound to this activity; its results come back through the CoinContract.View
        // methods below.
        return new CoinPresenter(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; without it the bus would keep delivering
        // messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before the task query starts so that messages posted from presenter results
        // reach the handlers.
        EventBus.getDefault().register(this);

        // Same jar rule as the index field: 59 coins gives 59/30 = 1, 60 gives 60/30 - 1 = 1, 61
        // gives 2.
        int coin = AppStateManager.getInstance().getLocalUser().getCoin();
        point = coin;
        if (coin == 0) {
            index = 0;
        } else if (coin % 30 == 0) {
            index = coin / 30 - 1;
        } else {
            index = coin / 30;
        }
        currentPotIndex = index;
        // Draws the last jar with its coins before any task data has loaded.
        addView(currentPotIndex);
        // 初始化传感器服务
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 获取加速度传感器实例
        defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        setTabView();
        initEvent();
        // Starts with the task tab highlighted to match the pager's first page.
        getBinding().tvTaskCentre.setSelected(true);
        getBinding().tvRewardCentre.setSelected(false);
        // Must run before the query result is handled, since it creates singTask, which
        // initThreeTaskBubble puts into the first slot.
        showSignDayUi();
        // The answer arrives in queryTaskListResult, which builds the pager and the bubbles.
        mPresenter.queryTaskList();

    }

    /**
     * Builds the two pages and attaches the adapter; called from queryTaskListResult after
     * coinTaskData is filled, because the task page receives that list in its arguments under the
     * key data.
     */
    private void initData() {
        fragments = new ArrayList<>();
        TaskFragment taskFragment = new TaskFragment();
        Bundle mbundle = new Bundle();
        // The field's ArrayList type matches what putParcelableArrayList accepts.
        mbundle.putParcelableArrayList("data", coinTaskData);
        taskFragment.setArguments(mbundle);
        fragments.add(taskFragment);
        fragments.add(new RewardFragment());
        // Pages come straight from the fragments list, so its order decides which tab shows which
        // page.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // Keeps both pages alive so switching tabs does not recreate them.
        getBinding().vpTask.setOffscreenPageLimit(fragments.size());
        // vpTask sizes itself per page; it is told the page count here and the selected position
        // later through updateHeight.
        getBinding().vpTask.initIndexList(fragments.size());
        getBinding().vpTask.setAdapter(pagerAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    /**
     * Attaches every click, page and scroll listener; runs once from initView.
     */
    private void initEvent() {

        getBinding().ivCloseWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().ivCloseBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry from the error view restarts the loading animation and repeats the query.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().usView.startLoadAnim();
                mPresenter.queryTaskList();
            }
        });

        getBinding().vpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Feeds page position and scroll fraction to the tab indicator so it slides along
                // during a swipe.
                getBinding().tab.setOffset(i, v);
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the task page, any other is the reward page.
                if (position == 0) {
                    getBinding().tvTaskCentre.setSelected(true);
                    getBinding().tvRewardCentre.setSelected(false);
                } else {
                    getBinding().tvTaskCentre.setSelected(false);
                    getBinding().tvRewardCentre.setSelected(true);

                }
                // vpTask resizes to the selected page.
                getBinding().vpTask.updateHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        getBinding().tvDailyReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "task_btn_finish_click", "2:连续打卡");
                // With check-in already done the button claims the reward; otherwise it asks the
                // presenter to check in.
                if (AppStateManager.getInstance().getLocalUser().isSigned()) {
                    mPresenter.signReward();
                } else {
                    mPresenter.sign();
                }

            }
        });

        getBinding().llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same bubble within the fast-click window are dropped, so
                // one claim is not sent twice.
                if (FastClickUtils.isFastDoubleClick(getBinding().llOne.getId())) {
                    return;
                }
                // Slot 0 can hold null after a refill found nothing; its view is hidden then, and
                // this check covers a late tap.
                if (taskBeanList.get(0) != null) {
                    // A bubble is claimable when it is the check-in task, or when its stored flag
                    // is set: the daily flag for type 1 tasks and the one-time flag for the rest.
                    boolean select = false;
                    if(taskBeanList.get(0).getType() == 1) {
                        if(taskBeanList.get(0).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                            select = true;
                        }else {
                            select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(0).getTaskId());
                        }
                    }else {
                        select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(0).getTaskId());
                    }
                    if (select) {
                        EventUtils.onEvent(mActivity, "task_btn_finish_click", "1:" + taskBeanList.get(0).getTaskName());
                        // The check-in task goes through the sign reward call; other tasks send
                        // their slot, id and award, and the result is routed back by task id
                        // through TaskReceiveRewardMessage.
                        if (taskBeanList.get(0).getTaskId() == CoinTaskIdConstant.DAILY_SIGN) {
                            mPresenter.signReward();
                        } else {
                            mPresenter.awardCoinTask(0, taskBeanList.get(0).getTaskId(), taskBeanList.get(0).getAwardCoin());
                        }
                    } else {
                    // Not yet completed: only a hint toast is shown and nothing is claimed.
                    ToastUtils.show(mActivity, "完成任务后收取能量币");

                }
                }
            }
        });

        // Same claim logic as the first bubble, applied to slot 1.
        getBinding().llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick(getBinding().llTwo.getId())) {
                    return;
                }
                if (taskBeanList.get(1) != null) {
                    boolean select = false;
                    if(taskBeanList.get(1).getType() == 1) {
                        if(taskBeanList.get(1).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                            select = true;
                        }else {
                            select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(1).getTaskId());
                        }
                    }else {
                        select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(1).getTaskId());
                    }
                    if (select) {
                        EventUtils.onEvent(mActivity, "task_btn_finish_click", "1:" + taskBeanList.get(1).getTaskName());
                        if (taskBeanList.get(1).getTaskId() == CoinTaskIdConstant.DAILY_SIGN) {
                            mPresenter.signReward();
                        } else {
                            mPresenter.awardCoinTask(1, taskBeanList.get(1).getTaskId(), taskBeanList.get(1).getAwardCoin());
                        }
                    } else {
                    ToastUtils.show(mActivity, "完成任务后收取能量币");

                }
                }
            }
        });

        // Same claim logic as the first bubble, applied to slot 2.
        getBinding().llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick(getBinding().llThree.getId())) {
                    return;
                }
                if (taskBeanList.get(2) != null) {
                    boolean select = false;
                    if(taskBeanList.get(2).getType() == 1) {
                        if(taskBeanList.get(2).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                            select = true;
                        }else {
                            select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(2).getTaskId());
                        }
                    }else {
                        select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(2).getTaskId());
                    }
                    if (select) {
                        EventUtils.onEvent(mActivity, "task_btn_finish_click", "1:" + taskBeanList.get(2).getTaskName());
                        if (taskBeanList.get(2).getTaskId() == CoinTaskIdConstant.DAILY_SIGN) {
                            mPresenter.signReward();
                        } else {
                            mPresenter.awardCoinTask(2, taskBeanList.get(2).getTaskId(), taskBeanList.get(2).getAwardCoin());
                        }
                    } else {
                    ToastUtils.show(mActivity, "完成任务后收取能量币");

                }
                }
            }
        });

        getBinding().videoAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Collapsing slides the header down; any state between expanded and collapsed
                // slides it back, but only while isHide is false, that is once after a collapse.
                // The expanded state triggers nothing.
                if (state == State.EXPANDED) {
                    // 展开状态
                } else if (state == State.COLLAPSED) {
                    // 折叠状态
                    openHead(true);
                } else if (!isHide) {
                    // 中间状态
                    openHead(false);

                }
            }
        });


        getBinding().ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows step through the jars; each step redraws the chosen jar from scratch.
                lastPot();
            }
        });

        getBinding().ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPot();
            }
        });
        getBinding().tvTaskCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab labels switch pages; the highlight follows in onPageSelected.
                getBinding().vpTask.setCurrentItem(0);
            }
        });
        getBinding().tvRewardCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().vpTask.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer readings are forwarded: x is negated and y doubled, so a reading of
        // (1.5, 4.0) reaches cvCoin as (-1.5, 8.0).
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float sensorX = event.values[0];
            float sensorY = event.values[1] * 2;
            getBinding().cvCoin.onSensorChanged(-sensorX, sensorY);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Subtracts spent coins, recomputes the last jar with the same rule as initView and redraws
     * it, so the view jumps to the last jar even if an earlier one was being browsed. Example: 62
     * coins minus 5 gives 57, index 1, and that jar shows 27 images.
     */
    private void deleteCoin(int remove) {
        point = point - remove;
        if (point == 0) {
            index = 0;
        } else if (point % 30 == 0) {
            index = point / 30 - 1;
        } else {
            index = point / 30;
        }
        currentPotIndex = index;
        // Old images are removed first, otherwise the new ones would pile on top of them;
        // cvCoin.init runs after the new images are in place.
        getBinding().cvCoin.removeAllViews();
        addView(currentPotIndex);
        getBinding().cvCoin.init();

    }

    /**
     * Fills cvCoin with coin images for jar number index and updates the jar title and count. A
     * jar is full at 30 unless it is the last one, point/30 <= index, in which case it holds point
     * % 30: for 65 coins jar 2 gets 5. For 60 coins the last jar is 1, and since 60/30 = 2 is
     * above 1 it is drawn full; for 0 coins nothing is drawn.
     */
    private void addView(int index) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        int size = 30;
        if (point / 30 <= index) {
            size = point % 30;
        }
        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(CoinActivity.this);
            image.setImageResource(R.mipmap.task_coin_jar);
            getBinding().cvCoin.addView(image, params);
        }
        // Titles are one-based, so jar index 0 is labelled number 1.
        getBinding().tvCoinPotName.setText((index + 1) + "号能量罐");
        getBinding().tvCoinNum.setText(String.valueOf(point));
    }

    /**
     * Steps to the previous jar; every jar before the last is full, so exactly 30 images are
     * drawn. At jar 0 only a toast is shown.
     */
    private void lastPot() {
        if (currentPotIndex > 0) {
            --currentPotIndex;
            getBinding().cvCoin.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            for (int i = 0; i < 30; i++) {
                ImageView image = new ImageView(CoinActivity.this);
                image.setImageResource(R.mipmap.task_coin_jar);
                getBinding().cvCoin.addView(image, params);
            }
            getBinding().tvCoinPotName.setText((currentPotIndex + 1) + "号能量罐");
            getBinding().cvCoin.init();

        } else {
            ToastUtils.show(mActivity, "当前是第一个罐子～");
        }
    }

    /**
     * Steps toward the last jar. When the new jar is the last one and the count is not a multiple
     * of 30 it gets the remainder, so 65 coins puts 5 in jar 2; otherwise it gets 30. Past the
     * last jar only a toast is shown.
     */
    private void nextPot() {
        if (currentPotIndex < index) {
            ++currentPotIndex;
            getBinding().cvCoin.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            int i = 30;
            if (currentPotIndex == index) {
                if (point % 30 != 0) {
                    i = point % 30;
                }
            }

            for (int j = 0; j < i; j++) {
                ImageView image = new ImageView(CoinActivity.this);
                image.setImageResource(R.mipmap.task_coin_jar);
                getBinding().cvCoin.addView(image, params);
            }
            getBinding().tvCoinPotName.setText((currentPotIndex + 1) + "号能量罐");
            getBinding().cvCoin.init();

        } else {
            ToastUtils.show(mActivity, "后面没有罐子了～");
        }
    }

    /**
     * Adds coins to the drawn total and redraws. If the last jar differs from the one on screen,
     * because a jar overflowed or an earlier jar was being browsed, cvCoin is rebuilt with that
     * jar's content; otherwise only the new coins are appended, which relies on the screen already
     * showing the last jar with point - coins images. Example: 25 + 3 = 28 stays in jar 0 and
     * appends 3; 28 + 5 = 33 moves to jar 1 and rebuilds it with 3.
     */
    private void addSomeCoin(int coins) {
        point = point + coins;
        index = point / 30;
        if (point % 30 == 0) {
            index = index - 1;
        }
        if (currentPotIndex != index) {
            getBinding().cvCoin.removeAllViews();
            int i = 30;
            // Same fullness test as addView: the last jar gets the remainder.
            if (point / 30 <= index) {
                i = point % 30;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            for (int k = 0; k < i; k++) {
                ImageView image = new ImageView(CoinActivity.this);
                image.setImageResource(R.mipmap.task_coin_jar);
                getBinding().cvCoin.addView(image, params);
            }

        } else {
            for (int i = 0; i < coins; i++) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                ImageView image = new ImageView(mActivity);
                image.setImageResource(R.mipmap.task_coin_jar);

                getBinding().cvCoin.addView(image, params);
            }
        }
        // cvCoin.init runs after the images change in either branch.
        getBinding().cvCoin.init();
        // The view now shows the last jar, so the browsing position is reset to it.
        currentPotIndex = index;
        getBinding().tvCoinPotName.setText((currentPotIndex + 1) + "号能量罐");
        // Only the on-screen count changes here; the stored user total is updated by the result
        // callbacks.
        getBinding().tvCoinNum.setText(String.valueOf(point));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered at the UI rate on each resume so readings stop while the activity is not in
        // front.
        sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Configures the two-tab indicator: both colors from course_bg, rounded ends, and a 2dp left
     * margin converted to pixels.
     */
    private void setTabView() {
        getBinding().tab.setSelectedColor(mActivity.getResources().getColor(R.color.course_bg), mActivity.getResources().getColor(R.color.course_bg));
        getBinding().tab.setTabNum(2);
        getBinding().tab.setType(1);
        getBinding().tab.setIsRound(true);
        float line_width = AppUtils.dip2px(mActivity, 2);
        getBinding().tab.setLeftMargin(line_width);
    }

    /**
     * On success it swaps the error view for the content, filters the list, syncs local completion
     * flags, then builds the pager and the bubbles in that order; on failure it shows the network
     * error view, whose retry repeats the query.
     */
    @Override
    public void queryTaskListResult(boolean success, List<CoinTaskData> data) {
        if (success) {
            getBinding().clRoot.setVisibility(View.VISIBLE);
            getBinding().usView.setVisibility(View.GONE);
            // Both lists are created fresh on each success so a repeated query does not append to
            // an earlier result.
            taskBeanList = new ArrayList<>();
            coinTaskData = new ArrayList<>();
            // 在线开关关闭时移除任务20002
            boolean taskSwitch = OnlineParamUtil.getString("basic_data_switch_v2", "off").startsWith("off");
            if (taskSwitch) {
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking; this edits the list handed over by the presenter.
                Iterator<CoinTaskData> iterator = data.iterator();
                while (iterator.hasNext()) {
                    CoinTaskData task = iterator.next();
                    if (task.getTaskId() == CoinTaskIdConstant.CHECK_DATA_ANALYSE) {
                        iterator.remove();
                    }
                }
            }
            coinTaskData.addAll(data);
            // A task the server reports as awarded also gets its local flag set, the daily flag
            // for type 1 and the one-time flag otherwise, so later checks treat it as completed.
            for (CoinTaskData coinTask : coinTaskData) {
                if (coinTask.isAwarded()) {
                    if (coinTask.getType() == 1) {
                        if (!AppStateManager.getInstance().getDailyTaskTestResult(coinTask.getTaskId())) {
                            AppStateManager.getInstance().setDailyTaskTestResult(coinTask.getTaskId());
                        }
                    } else {
                        if (!AppStateManager.getInstance().getDisposableTask(coinTask.getTaskId())) {
                            AppStateManager.getInstance().setDisposableTask(coinTask.getTaskId());
                        }
                    }
                }
            }

            // Has to follow the copy into coinTaskData, since the task page takes that list as an
            // argument.
            initData();


            // Slots are chosen before they are drawn.
            initThreeTaskBubble();
            showThreeTaskBubble();
        } else {
            getBinding().clRoot.setVisibility(View.GONE);
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "无法链接网络，请检查手机网络", true);
        }
    }

    @Override
    public void signRewardResult(boolean success) {
        if (success) {
            signDay = AppStateManager.getInstance().getLocalUser().getContinueDay();
            int coins = 0;
            if (signDay < 5) {
                switch (signDay) {
                    case 1:
                        coins = 1;
                        break;
                    case 2:
                        coins = 3;
                        break;
                    case 3:
                        coins = 4;
                        break;
                    case 4:
                        coins = 5;
                        break;
                }
            } else {
                coins = 6;
            }
            // Only the first success for the pending check-in task touches the bubbles; marking it
            // awarded keeps updateTaskBubble from putting it back.
            if (singTask != null && !singTask.isAwarded()) {
                singTask.setAwarded(true);
                // Slot search by the check-in id, done the same way as in updateTaskStatus.
                int index = -1;
                if ((taskBeanList != null) && (taskBeanList.size() > 0)) {
                    for (CoinTaskData task : taskBeanList) {
                        if ((task != null) && (task.getTaskId() == CoinTaskIdConstant.DAILY_SIGN)) {
                            index = taskBeanList.indexOf(task);
                            break;
                        }
                    }
                }
                if (index != -1) {
                    switch (index){
                        case 0:
                            getBinding().llOne.clearAnimation();
                            getBinding().llOne.setVisibility(View.GONE);
                            break;
                        case 1:
                            getBinding().llTwo.clearAnimation();
                            getBinding().llTwo.setVisibility(View.GONE);
                            break;
                        case 2:
                            getBinding().llThree.clearAnimation();
                            getBinding().llThree.setVisibility(View.GONE);
                            break;
                    }
                    updateTaskBubble(index);
                }
            }

            // Coins go on screen first; the stored total is raised by the same amount a few lines
            // below.
            addSomeCoin(coins);
            getBinding().tvDailyReward.setActivated(true);
            getBinding().tvDailyReward.setText("已领取");
            getBinding().tvDailyReward.setClickable(false);
            ToastUtils.show(mActivity, "领取成功!");
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setSignAwarded(true);
            localUser.setCoin(localUser.getCoin() + coins);
            AppStateManager.getInstance().updateUser(localUser);
            // Posted after the stored user is saved, so receivers that read it see the new total.
            EventBus.getDefault().post(new SignRewardMessage());
            EventBus.getDefault().post(new CoinNumChangeMessage());
        }


    }

    @Override
    public void awardCoinTaskResult(boolean success, int position, int taskId, int awardCoin) {
        if (success) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setCoin(localUser.getCoin() + awardCoin);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new CoinNumChangeMessage());
            EventBus.getDefault().post(new TaskReceiveRewardMessage(taskId, awardCoin));
        }
    }

    /**
     * Slides the header block clHead 12dp down when open is true and back to rest when false,
     * swaps the white and black close buttons, and gives the pager a 16dp or 0dp top margin.
     * fillAfter keeps the header at the end position; on tablets the white close button is left as
     * it is.
     */
    private void openHead(boolean open) {
        TranslateAnimation animation;
        if (open) {
            getBinding().ivCloseBlack.setVisibility(View.VISIBLE);
            animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, AppUtils.dip2px(mActivity, 12));
            // Recorded so the app bar listener runs the reverse slide only once.
            isHide = false;
            if (!AppUtils.isPad(mActivity)) {
                getBinding().ivCloseWhite.setVisibility(View.INVISIBLE);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().vpTask.getLayoutParams();
            layoutParams.topMargin = AppUtils.dip2px(mActivity, 16);
            getBinding().vpTask.setLayoutParams(layoutParams);
        } else {
            if (!AppUtils.isPad(mActivity)) {
                getBinding().ivCloseWhite.setVisibility(View.VISIBLE);
            }
            isHide = true;
            getBinding().ivCloseBlack.setVisibility(View.INVISIBLE);
            animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, AppUtils.dip2px(mActivity, 12),
                    Animation.ABSOLUTE, 0f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().vpTask.getLayoutParams();
            layoutParams.topMargin = AppUtils.dip2px(mActivity, 0);
            getBinding().vpTask.setLayoutParams(layoutParams);
        }

        animation.setDuration(200);
        animation.setFillAfter(true);
        getBinding().clHead.startAnimation(animation);
    }

    /**
     * Starts an endless up-and-down float on a bubble, from 12.5% of its own height above rest to
     * 12.5% below, reversing on each repeat; the random duration keeps the bubbles out of step.
     */
    private void bouncingAnimator(View view){
        /**
         * 参数依次为：X 起点、X 终点、Y 起点、Y 终点（相对自身大小）
         */
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.125f,
                Animation.RELATIVE_TO_SELF, 0.125f);
        translateAnimation.setDuration((long) (1000+Math.random()*1500)); //持续时间为1000~2500ms之间的随机值

        /**
         * 设置动画无限重复，REVERSE 为正放一次、翻转一次，达到不断上下浮动的效果
         */
        translateAnimation.setFillAfter(true);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(translateAnimation);
    }


    /**
     * Draws the check-in strip from signDay and creates singTask while the reward is unclaimed.
     * The strip shows the seven days of the current week of the streak, with a received mark on
     * each day already reached.
     */
    private void showSignDayUi() {
        // The button is locked only when both the check-in and its reward are done.
        if (AppStateManager.getInstance().getLocalUser().isSigned() && AppStateManager.getInstance().getLocalUser().isSignAwarded()) {
            getBinding().tvDailyReward.setActivated(true);
            getBinding().tvDailyReward.setText("已领取");
            getBinding().tvDailyReward.setClickable(false);
        } else {
            getBinding().tvDailyReward.setActivated(false);
            getBinding().tvDailyReward.setText("领取奖励");
        }

        // week and day split the streak into full weeks and a position within the current week;
        // day 0 with a nonzero streak means a week was just completed.
        int week = signDay / 7;
        int day = signDay % 7;
        if (signDay != 0) {
            // Days 1 up to day get the mark and the rest are hidden; day 0 marks all seven. For
            // signDay 10, day is 3, so marks 1 to 3 show.
            switch (day) {
                case 0:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.VISIBLE);
                    getBinding().tvReceived4.setVisibility(View.VISIBLE);
                    getBinding().tvReceived5.setVisibility(View.VISIBLE);
                    getBinding().tvReceived6.setVisibility(View.VISIBLE);
                    getBinding().tvReceived7.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.GONE);
                    getBinding().tvReceived3.setVisibility(View.GONE);
                    getBinding().tvReceived4.setVisibility(View.GONE);
                    getBinding().tvReceived5.setVisibility(View.GONE);
                    getBinding().tvReceived6.setVisibility(View.GONE);
                    getBinding().tvReceived7.setVisibility(View.GONE);
                    break;
                case 2:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.GONE);
                    getBinding().tvReceived4.setVisibility(View.GONE);
                    getBinding().tvReceived5.setVisibility(View.GONE);
                    getBinding().tvReceived6.setVisibility(View.GONE);
                    getBinding().tvReceived7.setVisibility(View.GONE);

                    break;
                case 3:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.VISIBLE);
                    getBinding().tvReceived4.setVisibility(View.GONE);
                    getBinding().tvReceived5.setVisibility(View.GONE);
                    getBinding().tvReceived6.setVisibility(View.GONE);
                    getBinding().tvReceived7.setVisibility(View.GONE);
                    break;
                case 4:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.VISIBLE);
                    getBinding().tvReceived4.setVisibility(View.VISIBLE);
                    getBinding().tvReceived5.setVisibility(View.GONE);
                    getBinding().tvReceived6.setVisibility(View.GONE);
                    getBinding().tvReceived7.setVisibility(View.GONE);
                    break;
                case 5:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.VISIBLE);
                    getBinding().tvReceived4.setVisibility(View.VISIBLE);
                    getBinding().tvReceived5.setVisibility(View.VISIBLE);
                    getBinding().tvReceived6.setVisibility(View.GONE);
                    getBinding().tvReceived7.setVisibility(View.GONE);
                    break;

                case 6:
                    getBinding().tvReceived1.setVisibility(View.VISIBLE);
                    getBinding().tvReceived2.setVisibility(View.VISIBLE);
                    getBinding().tvReceived3.setVisibility(View.VISIBLE);
                    getBinding().tvReceived4.setVisibility(View.VISIBLE);
                    getBinding().tvReceived5.setVisibility(View.VISIBLE);
                    getBinding().tvReceived6.setVisibility(View.VISIBLE);
                    getBinding().tvReceived7.setVisibility(View.GONE);
                    break;

            }
        }

        // Labels the strip with absolute day numbers. For signDay 10, week is 1 and the labels
        // read 8 to 14; for signDay 14, day is 0, so the finished week is kept and the labels
        // again read 8 to 14 with all marked. A streak of 0 keeps the layout's own labels and
        // marks.
        if (signDay != 0) {
            if (day == 0) {
                getBinding().tvDay1.setText(String.valueOf((week - 1) * 7 + 1) + "天");
                getBinding().tvDay2.setText(String.valueOf((week - 1) * 7 + 2) + "天");
                getBinding().tvDay3.setText(String.valueOf((week - 1) * 7 + 3) + "天");
                getBinding().tvDay4.setText(String.valueOf((week - 1) * 7 + 4) + "天");
                getBinding().tvDay5.setText(String.valueOf((week - 1) * 7 + 5) + "天");
                getBinding().tvDay6.setText(String.valueOf((week - 1) * 7 + 6) + "天");
                getBinding().tvDay7.setText(String.valueOf((week - 1) * 7 + 7) + "天");
            } else {
                getBinding().tvDay1.setText(String.valueOf((week) * 7 + 1) + "天");
                getBinding().tvDay2.setText(String.valueOf((week) * 7 + 2) + "天");
                getBinding().tvDay3.setText(String.valueOf((week) * 7 + 3) + "天");
                getBinding().tvDay4.setText(String.valueOf((week) * 7 + 4) + "天");
                getBinding().tvDay5.setText(String.valueOf((week) * 7 + 5) + "天");
                getBinding().tvDay6.setText(String.valueOf((week) * 7 + 6) + "天");
                getBinding().tvDay7.setText(String.valueOf((week) * 7 + 7) + "天");
            }
        }

        // Once the streak is past the first week, every labelled day is past day 5, so every slot
        // shows the top reward of 6.
        if (signDay > 7) {

            getBinding().tvReward1.setText("+6");
            getBinding().tvReward2.setText("+6");
            getBinding().tvReward3.setText("+6");
            getBinding().tvReward4.setText("+6");
            getBinding().tvReward5.setText("+6");
            getBinding().tvReward6.setText("+6");
            getBinding().tvReward7.setText("+6");

        }
        // Total streak shown as a plain number.
        getBinding().tvDailySignDay.setText(String.valueOf(signDay));

        // While the reward is unclaimed a local check-in task is built with the reward for the
        // current streak: 0 or 1 gives 1, 2 gives 3, 3 gives 4, 4 gives 5, higher gives 6.
        if (!AppStateManager.getInstance().getLocalUser().isSignAwarded()) {
            int continueDay = AppStateManager.getInstance().getLocalUser().getContinueDay();
            int coins;
            switch (continueDay) {
                case 0:
                case 1:
                    coins = 1;
                    break;
                case 2:
                    coins = 3;
                    break;
                case 3:
                    coins = 4;
                    break;
                case 4:
                    coins = 5;
                    break;
                default:
                    coins = 6;
                    break;
            }
            // Created with awarded false and type 1; bubble code treats this id as claimable
            // without checking any stored flag.
            singTask = new CoinTaskData(CoinTaskIdConstant.DAILY_SIGN, coins, "每日打卡", false, 1);
        }

    }


    /**
     * Picks the first bubbles: the pending check-in task, then unclaimed tasks already completed
     * locally, then any other unclaimed tasks, stopping at three, each in coinTaskData order.
     * Example: with check-in pending and tasks A, B, C where only C is completed, the slots become
     * check-in, C, A.
     */
    private void initThreeTaskBubble() {
        if (singTask != null && !singTask.isAwarded()) {
            taskBeanList.add(singTask);
        }
        for (CoinTaskData task : coinTaskData) {
            if (taskBeanList.size() >= 3) {
                break;
            }
            if (!task.isAwarded()) {
                if (task.getType() == 1) {
                    if (AppStateManager.getInstance().getDailyTaskTestResult(task.getTaskId())) {
                        taskBeanList.add(task);
                    }
                } else {
                    if (AppStateManager.getInstance().getDisposableTask(task.getTaskId())) {
                        taskBeanList.add(task);
                    }
                }
            }
        }
        // The contains check keeps tasks added by the previous loop from appearing twice.
        for (CoinTaskData task : coinTaskData) {
            if (taskBeanList.size() >= 3) {
                break;
            }
            if (!task.isAwarded() && !taskBeanList.contains(task)) {
                taskBeanList.add(task);
            }
        }

    }

    /**
     * Refills one slot after its task was claimed: the task is marked awarded and removed, a still
     * pending check-in task is put back if missing, and a replacement is searched in coinTaskData,
     * completed unclaimed tasks first and any unclaimed task second. The replacement, or null when
     * none is left, is inserted at the same index so the other slots keep their positions, and
     * that bubble is shown or hidden to match.
     */
    private void updateTaskBubble(int index) {
        // The bounds check makes an out-of-range index skip the removal.
        if ((taskBeanList != null) && (index >= 0) && (index < taskBeanList.size())) {
            taskBeanList.get(index).setAwarded(true);
            taskBeanList.remove(index);
        }

        // A pending check-in task missing from the slots is appended at the end so it stays on
        // screen.
        if (singTask != null && !singTask.isAwarded()) {
            if (!taskBeanList.contains(singTask)) {
                taskBeanList.add(singTask);
            }
        }
        CoinTaskData taskData = null;
        // First choice: an unclaimed task not already shown whose completion flag is set; the
        // search stops at once when the slots are already full.
        for (CoinTaskData task : coinTaskData) {

            if (taskBeanList.size() >= 3) {
                break;
            }
            if (!task.isAwarded() && !taskBeanList.contains(task)) {
                if (task.getType() == 1) {
                    if (AppStateManager.getInstance().getDailyTaskTestResult(task.getTaskId())) {
                        taskData = task;
                        break;
                    }
                } else {
                    if (AppStateManager.getInstance().getDisposableTask(task.getTaskId())) {
                        taskData = task;
                        break;
                    }
                }
            }
        }

        if (taskData == null) {

            // Second choice: any unclaimed task not already shown.
            for (CoinTaskData task : coinTaskData) {

                if (taskBeanList.size() >= 3) {
                    break;
                }
                if (!task.isAwarded() && !taskBeanList.contains(task)) {
                    taskData = task;
                    break;
                }
            }

            if (taskData == null) {
                // Null keeps the slot's position so tasks after it are not shifted into other
                // bubbles' views.
                taskBeanList.add(index, null);
                switch (index) {
                    case 0:
                        getBinding().llOne.clearAnimation();
                        getBinding().llOne.setVisibility(View.GONE);
                        break;
                    case 1:
                        getBinding().llTwo.clearAnimation();
                        getBinding().llTwo.setVisibility(View.GONE);
                        break;
                    case 2:
                        getBinding().llThree.clearAnimation();
                        getBinding().llThree.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Inserts the replacement at the freed slot and draws it with the same claimable
                // rule as the click handlers, restarting its float.
                switch (index) {
                    case 0:
                        taskBeanList.add(0, taskData);
                        if (taskBeanList.get(0) != null) {
                            getBinding().llOne.setVisibility(View.VISIBLE);
                            boolean select = false;
                            if(taskBeanList.get(0).getType() == 1) {
                                if(taskBeanList.get(0).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                    select = true;
                                }else {
                                    select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(0).getTaskId());
                                }
                            }else {
                                select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(0).getTaskId());
                            }
                            getBinding().ivOne.setSelected(select);
                            getBinding().ivOne.setText("+" + taskBeanList.get(0).getAwardCoin());
                            getBinding().tvTitleOne.setText(taskBeanList.get(0).getTaskName());
                            bouncingAnimator(getBinding().llOne);
                        } else {
                            getBinding().llOne.clearAnimation();
                            getBinding().llOne.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        taskBeanList.add(1, taskData);
                        if (taskBeanList.get(1) != null) {
                            getBinding().llTwo.setVisibility(View.VISIBLE);
                            boolean select = false;
                            if(taskBeanList.get(1).getType() == 1) {
                                if(taskBeanList.get(1).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                    select = true;
                                }else {
                                    select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(1).getTaskId());
                                }
                            }else {
                                select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(1).getTaskId());
                            }
                            getBinding().ivTwo.setSelected(select);
                            getBinding().ivTwo.setText("+" + taskBeanList.get(1).getAwardCoin());
                            getBinding().tvTitleTwo.setText(taskBeanList.get(1).getTaskName());
                            bouncingAnimator(getBinding().llTwo);
                        } else {
                            getBinding().llTwo.clearAnimation();
                            getBinding().llTwo.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        taskBeanList.add(2, taskData);
                        if (taskBeanList.get(2) != null) {
                            getBinding().llThree.setVisibility(View.VISIBLE);
                            boolean select = false;
                            if(taskBeanList.get(2).getType() == 1) {
                                if(taskBeanList.get(2).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                    select = true;
                                }else {
                                    select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(2).getTaskId());
                                }
                            }else {
                                select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(2).getTaskId());
                            }
                            getBinding().ivThree.setSelected(select);
                            getBinding().ivThree.setText("+" + taskBeanList.get(2).getAwardCoin());
                            getBinding().tvTitleThree.setText(taskBeanList.get(2).getTaskName());
                            bouncingAnimator(getBinding().llThree);
                        } else {
                            getBinding().llThree.clearAnimation();
                            getBinding().llThree.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } else {
            // Same drawing as the branch above, used when the replacement is already completed.
            switch (index) {
                case 0:
                    taskBeanList.add(0, taskData);
                    if (taskBeanList.get(0) != null) {
                        getBinding().llOne.setVisibility(View.VISIBLE);
                        boolean select = false;
                        if(taskBeanList.get(0).getType() == 1) {
                            if(taskBeanList.get(0).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                select = true;
                            }else {
                                select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(0).getTaskId());
                            }
                        }else {
                            select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(0).getTaskId());
                        }
                        getBinding().ivOne.setSelected(select);
                        getBinding().ivOne.setText("+" + taskBeanList.get(0).getAwardCoin());
                        getBinding().tvTitleOne.setText(taskBeanList.get(0).getTaskName());
                        bouncingAnimator(getBinding().llOne);
                    } else {
                        getBinding().llOne.clearAnimation();
                        getBinding().llOne.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    taskBeanList.add(1, taskData);
                    if (taskBeanList.get(1) != null) {
                        getBinding().llTwo.setVisibility(View.VISIBLE);
                        boolean select = false;
                        if(taskBeanList.get(1).getType() == 1) {
                            if(taskBeanList.get(1).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                select = true;
                            }else {
                                select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(1).getTaskId());
                            }
                        }else {
                            select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(1).getTaskId());
                        }
                        getBinding().ivTwo.setSelected(select);
                        getBinding().ivTwo.setText("+" + taskBeanList.get(1).getAwardCoin());
                        getBinding().tvTitleTwo.setText(taskBeanList.get(1).getTaskName());
                        bouncingAnimator(getBinding().llTwo);
                    } else {
                        getBinding().llTwo.clearAnimation();
                        getBinding().llTwo.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    taskBeanList.add(2, taskData);
                    if (taskBeanList.get(2) != null) {
                        getBinding().llThree.setVisibility(View.VISIBLE);
                        boolean select = false;
                        if(taskBeanList.get(2).getType() == 1) {
                            if(taskBeanList.get(2).getTaskId() == CoinTaskIdConstant.DAILY_SIGN){
                                select = true;
                            }else {
                                select = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(2).getTaskId());
                            }
                        }else {
                            select = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(2).getTaskId());
                        }
                        getBinding().ivThree.setSelected(select);
                        getBinding().ivThree.setText("+" + taskBeanList.get(2).getAwardCoin());
                        getBinding().tvTitleThree.setText(taskBeanList.get(2).getTaskName());
                        bouncingAnimator(getBinding().llThree);
                    } else {
                        getBinding().llThree.clearAnimation();
                        getBinding().llThree.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Draws each of the three bubbles from taskBeanList: a slot beyond the end of the list or
     * holding null is hidden with its animation stopped; otherwise it gets the claimable state,
     * the +award text, the task name and a new float animation.
     */
    private void showThreeTaskBubble() {
        if ((taskBeanList.size() > 0) && (taskBeanList.get(0) != null)) {
            getBinding().llOne.setVisibility(View.VISIBLE);
            // Check-in is always claimable; other daily tasks read the daily flag, and other types
            // read the one-time flag.
            if(taskBeanList.get(0).getType()==1){
                if(taskBeanList.get(0).getTaskId()==CoinTaskIdConstant.DAILY_SIGN) {
                    getBinding().ivOne.setSelected(true);
                }else {
                    getBinding().ivOne.setSelected(AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(0).getTaskId()));
                }
            }else {
                getBinding().ivOne.setSelected(AppStateManager.getInstance().getDisposableTask(taskBeanList.get(0).getTaskId()));
            }

            getBinding().ivOne.setText("+" + taskBeanList.get(0).getAwardCoin());
            getBinding().tvTitleOne.setText(taskBeanList.get(0).getTaskName());
            bouncingAnimator(getBinding().llOne);
        } else {
            getBinding().llOne.clearAnimation();
            getBinding().llOne.setVisibility(View.GONE);
        }

        // Slot 1 follows the same rule, and needs at least two entries.
        if ((taskBeanList.size() > 1) && (taskBeanList.get(1) != null)) {
            getBinding().llTwo.setVisibility(View.VISIBLE);
            if(taskBeanList.get(1).getType()==1){
                if(taskBeanList.get(1).getTaskId()==CoinTaskIdConstant.DAILY_SIGN) {
                    getBinding().ivTwo.setSelected(true);
                }else {
                    getBinding().ivTwo.setSelected(AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(1).getTaskId()));
                }
            }else {
                getBinding().ivTwo.setSelected(AppStateManager.getInstance().getDisposableTask(taskBeanList.get(1).getTaskId()));
            }
            getBinding().ivTwo.setText("+" + taskBeanList.get(1).getAwardCoin());
            getBinding().tvTitleTwo.setText(taskBeanList.get(1).getTaskName());
            bouncingAnimator(getBinding().llTwo);
        } else {
            getBinding().llTwo.clearAnimation();
            getBinding().llTwo.setVisibility(View.GONE);
        }

        // Slot 2 follows the same rule, and needs three entries.
        if ((taskBeanList.size() > 2) && (taskBeanList.get(2) != null)) {
            getBinding().llThree.setVisibility(View.VISIBLE);
            if(taskBeanList.get(2).getType()==1){
                if(taskBeanList.get(2).getTaskId()==CoinTaskIdConstant.DAILY_SIGN) {
                    getBinding().ivThree.setSelected(true);
                }else {
                    getBinding().ivThree.setSelected(AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(2).getTaskId()));
                }
            }else {
                getBinding().ivThree.setSelected(AppStateManager.getInstance().getDisposableTask(taskBeanList.get(2).getTaskId()));
            }
            getBinding().ivThree.setText("+" + taskBeanList.get(2).getAwardCoin());
            getBinding().tvTitleThree.setText(taskBeanList.get(2).getTaskName());
            bouncingAnimator(getBinding().llThree);
        } else {
            getBinding().llThree.clearAnimation();
            getBinding().llThree.setVisibility(View.GONE);
        }
    }
}
