/*
 * Shows a full-screen list of PointRank entries with the allPoint count, lets the user choose
 * either every point or a subset, and opens ErrorExerciseActivity with the subject and, for a
 * subset, a JSON array of point ids. The list pages through EventBus: reaching its end posts a
 * MorePointRankEvent carrying page, and the caller answers through setMoreList, which appends to
 * the list the adapter shows. The dialog registers on the default EventBus in onCreate and
 * unregisters in dismiss, so a RefreshAnalysisDataEvent received in between closes it.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.video.adapter.ErrorPointAdapter;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.message.MorePointRankEvent;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorPointDialog extends AlertDialog {
    private Context context;
    private int allPoint;
    /**
     * When the caller passes a non-null list, the constructor keeps that list object itself, so
     * the adapter and the appends in setMoreList work on the caller's list.
     */
    private List<PointRank> pointRanks = new ArrayList<>();

    /**
     * True while the whole-list row (rl_all_point with iv_all_circle) is chosen; it is separate
     * from which of the two tabs, tv_choose_all or tv_choose_part, is selected.
     */
    private boolean chooseAll;
    private ErrorPointAdapter allPointAdapter;
    TextView tv_choose_all;
    TextView tv_choose_part;
    RelativeLayout rl_all_point;
    TextView tv_all_num;
    ImageView iv_all_circle;
    RecyclerView rv_all_point;
    TextView tv_cancel;
    TextView tv_to_study;
    private String subject;
    /**
     * While this is true, scrolling to the end of the list posts a MorePointRankEvent. It is false
     * while that page is being requested.
     */
    private boolean isLoading = true;
    private int lastVisibleItem;

    public ErrorPointDialog(Context context, int allPoint, List<PointRank> pointRanks, String subject) {
        super(context);
        this.context = context;
        this.allPoint = allPoint;
        if (pointRanks != null) {
            this.pointRanks = pointRanks;
        }
        this.subject = subject;
    }

    /**
     * Receives the next batch. A non-empty batch is appended, the adapter is refreshed, page moves
     * on by one, and the loading flag takes the value of end. An empty batch stops further
     * requests; a null batch (a failed request) leaves the flag at end.
     */
    public void setMoreList(List<PointRank> list, boolean end) {
        isLoading = end;
        if (list != null && list.size() > 0) {
            pointRanks.addAll(list);
            // The adapter is only created in onCreate, so setMoreList must not be called before
            // the dialog has been created.
            allPointAdapter.setPointRanks(pointRanks);
            page++;
        } else if (list != null) {
            isLoading = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        ErrorPointDialog.this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background and MATCH_PARENT size leave the whole screen to the
        // layout's own frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_error_point);
        // Pairs with the unregister in dismiss; refreshAnalysis is the only subscriber method in
        // this class.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);

        tv_choose_all = findViewById(R.id.tv_choose_all);
        tv_choose_part = findViewById(R.id.tv_choose_part);
        rl_all_point = findViewById(R.id.rl_all_point);
        tv_all_num = findViewById(R.id.tv_all_num);
        iv_all_circle = findViewById(R.id.iv_all_circle);
        rv_all_point = findViewById(R.id.rv_all_point);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_to_study = findViewById(R.id.tv_to_study);

        allPointAdapter = new ErrorPointAdapter(context, pointRanks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_all_point.setLayoutManager(linearLayoutManager);
        rv_all_point.setAdapter(allPointAdapter);

        tv_all_num.setText("错过" + allPoint + "题");
        // The field is set before chooseAll(true) so the circle and the all tab both come up
        // selected.
        chooseAll = true;
        chooseAll(true);
        rl_all_point.setSelected(true);
        initEvent();

        rv_all_point.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests more only when scrolling has stopped, the last visible position is the
                // adapter's last item and no request is pending. For example, 20 items with
                // position 19 visible gives 19 + 1 == 20 and posts page 2 on the first request.
                // Clearing isLoading before posting stops later idle events from sending the same
                // page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == allPointAdapter.getItemCount() && isLoading) {
                    isLoading = false;
                    EventBus.getDefault().post(new MorePointRankEvent(page));
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check compares against the latest position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancel, the study button and the refresh event all end here, so the subscriber is
        // dropped once the dialog closes.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The field chooseAll wins over the argument: while it is true, the all tab is forced on and
     * the part tab turns grey, whatever chooseAll2 says. Only when the field is false does the
     * argument pick the tab, with the picked tab white and the other black. The circle follows the
     * field in both cases.
     */
    private void chooseAll(boolean chooseAll2) {
        if (chooseAll) {
            iv_all_circle.setSelected(true);
            tv_choose_all.setSelected(true);
            tv_choose_all.setTextColor(Color.parseColor("#ffffff"));

            tv_choose_part.setSelected(false);
            tv_choose_part.setTextColor(Color.parseColor("#A5AAB3"));
        } else {
            iv_all_circle.setSelected(false);
            if (chooseAll2) {
                tv_choose_all.setSelected(true);
                tv_choose_all.setTextColor(Color.parseColor("#ffffff"));

                tv_choose_part.setSelected(false);
                tv_choose_part.setTextColor(Color.parseColor("#000000"));
            } else {
                tv_choose_part.setSelected(true);
                tv_choose_part.setTextColor(Color.parseColor("#ffffff"));

                tv_choose_all.setSelected(false);
                tv_choose_all.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    private void initEvent() {
        tv_cancel.setOnClickListener(view -> {
            this.dismiss();
        });

        tv_choose_all.setOnClickListener(view -> {
            if (!tv_choose_all.isSelected()) {
                chooseAll(true);
            }
        });

        tv_choose_part.setOnClickListener(view -> {
            if (!tv_choose_part.isSelected()) {
                chooseAll(false);
                // Reorders the shown list so the adapter's selected points come first; pointRanks
                // itself keeps its order.
                allPointAdapter.setPointRanks(getPointRanks(pointRanks, allPointAdapter.getSelectPoint()));
            }
        });

        // Toggles the whole-list row. Turning it on also empties the adapter's selection, while
        // turning it off leaves the selection alone. The current tab is passed back, so only the
        // field changes the look.
        rl_all_point.setOnClickListener(view -> {
            if (!chooseAll) {
                chooseAll = true;
                chooseAll(tv_choose_all.isSelected());
                allPointAdapter.setSelectPoint(new ArrayList<>());
            } else {
                chooseAll = false;
                chooseAll(tv_choose_all.isSelected());
            }
        });

        allPointAdapter.setOnItemClick(new ErrorPointAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Picking any single item switches off the whole-list row and its circle.
                chooseAll = false;
                rl_all_point.setSelected(false);
                chooseAll(tv_choose_all.isSelected());
            }
        });

        tv_to_study.setOnClickListener(view -> {
            // With the circle on or nothing picked, the exercise opens without pointId. Otherwise
            // the picked points' ids go, in selection order, into a JSON array string under
            // pointId.
            if (iv_all_circle.isSelected() || allPointAdapter.getSelectPoint().size() == 0) {
                Intent intent = new Intent(context, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 2);
                intent.putExtra("subject", subject);
                context.startActivity(intent);
            } else {
                List<Object> stringList = new ArrayList<>();
                for (PointRank item : allPointAdapter.getSelectPoint()) {
                    stringList.add(item.getPointId());
                }
                String json = new Gson().toJson(stringList);
                Intent intent = new Intent(context, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 2);
                intent.putExtra("subject", subject);
                intent.putExtra("pointId", json);
                context.startActivity(intent);
            }
            // Closes after either launch, which also unregisters from EventBus.
            this.dismiss();
        });
    }

    /**
     * Returns the selected points first, in their own order, then the rest of allPointRank in list
     * order, matched with PointRank.equals. For example, all [A, B, C, D] with selected [C, A]
     * gives [C, A, B, D]. A selected point missing from allPointRank still appears at the front.
     */
    private List<PointRank> getPointRanks(List<PointRank> allPointRank, List<PointRank> selectPointRank) {
        List<PointRank> result = new ArrayList<>();
        result.addAll(selectPointRank);
        for (PointRank point : allPointRank) {
            if (!selectPointRank.contains(point)) {
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Next page number sent in MorePointRankEvent. It starts at 2 and rises only when setMoreList
     * gets a non-empty batch, so after a null reply with end true the same page is asked for
     * again.
     */
    int page = 2;
}
