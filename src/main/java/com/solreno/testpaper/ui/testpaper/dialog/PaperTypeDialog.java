/*
 * Shows the paper tags in a bottom-anchored, four-column grid and lets the user drag them into a
 * new order or pick one. The tags are read from JSON kept by AppStateManager. Picking a tag posts
 * a PaperTagMessage with its position and closes the dialog. The change-grade link opens
 * ChooseGradeDialog, and the resulting ChooseGradeMessage is caught here by changeGrade. That
 * method fetches the tags for the new grade, stores them, and refills the same list the adapter
 * holds. The dialog registers with EventBus in onCreate and unregisters when its window detaches.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperCallback;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.ui.mine.message.ChooseGradeMessage;
import com.solreno.testpaper.ui.testpaper.adapter.PaperTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.message.PaperTagMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagSortMessage;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperTypeDialog extends AlertDialog implements OnStartDragListener {
    RecyclerView rvPaper;
    TextView tvChangeGrade;
    ItemTouchHelper mItemTouchHelper;
    PaperTypeAdapter paperTypeAdapter;
    TestPaperModel model;
    /**
     * The adapter holds this same list, so changeGrade clears and refills it in place rather than
     * replacing it, and then notifies the adapter.
     */
    List<TagDetail> stringList;
    /**
     * Index of the highlighted tag, handed to the adapter; it is reset to 0 after a grade change.
     */
    int currentIndex;

    public PaperTypeDialog(@NonNull Context context,int currentIndex) {
        super(context);
        this.currentIndex=currentIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for changeGrade to receive grade messages, and it is undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        model = new TestPaperModel();
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_paper_type_dialog);
        getWindow().getAttributes().gravity= Gravity.BOTTOM;
        // initData must run before initView, because initView sets the adapter that initData
        // creates onto the RecyclerView.
        initData();
        initView();
        initEvent();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void initData() {
        stringList = new ArrayList<>();
        String localPaperTags = AppStateManager.getInstance().getLocalPaperTags();
        // Parses the stored JSON array into TagDetail objects; changeGrade writes this value after
        // a successful fetch.
        List<TagDetail> tagDetails = new Gson().fromJson(localPaperTags, new TypeToken<List<TagDetail>>() {
        }.getType());
        stringList.addAll(tagDetails);
        paperTypeAdapter = new PaperTypeAdapter(getContext(), stringList,this,currentIndex);
    }

    private void initView() {
        tvChangeGrade = (TextView) findViewById(R.id.tv_change_grade);
        rvPaper = (RecyclerView) findViewById(R.id.rv_paper_type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvPaper.setLayoutManager(gridLayoutManager);
        rvPaper.setAdapter(paperTypeAdapter);
        // Dragging is handled by ItemTouchHelperCallback wrapping the adapter; the adapter starts
        // a drag through onStartDrag, which forwards to this helper.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(paperTypeAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvPaper);
    }

    private void initEvent() {
        tvChangeGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGradeDialog(getContext(), true, true).show();
            }
        });

        paperTypeAdapter.setOnItemClick(new PaperTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Logs an analytics event carrying the chosen tag's title before the selection is
                // broadcast.
                EventUtils.onEvent(getContext(), "paper_recommendsort_clicks",stringList.get(position).getTitle());
                EventBus.getDefault().post(new PaperTagMessage(position));
                paperTypeAdapter.setCurrentIndex(position);
                dismiss();
            }
        });
    }

    /**
     * Priority 2 delivers this before lower-priority subscribers. POSTING mode runs it on the
     * poster's thread, which cancelEventDelivery requires.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void changeGrade(ChooseGradeMessage message) {
        // Stops lower-priority subscribers from also receiving this grade change while the dialog
        // is registered.
        EventBus.getDefault().cancelEventDelivery(message);
        HashMap<String, String> params = new HashMap<>();
        String grade = String.valueOf(message.getGrade());
        long timeStamp = System.currentTimeMillis();
        params.put("grade", grade);
        params.put("timeStamp", String.valueOf(timeStamp));
        // Signs the grade, the timestamp and a fixed salt, concatenated with no separator. For
        // example, grade 3 and timestamp 1000 hash "31000" followed by the salt.
        String signature = MD5Utils.getMd5(grade + timeStamp + "SIGNATURE_SALT_PLACEHOLDER");
        params.put("signature", signature);

        model.getPaperTags(new ApiCallBack<BaseEntity<List<TagDetail>>>() {
            @Override
            public void onMessage(int tag, String result) {

            }

            @Override
            public void onSucc(BaseEntity<List<TagDetail>> data) {
                String json = new Gson().toJson(data.getData());
                // Persisting the tags makes the next dialog's initData load this grade's tags.
                AppStateManager.getInstance().setLocalPaperTags(json);
                EventBus.getDefault().post(new PaperTagSortMessage(message.getGrade()));
                // Selection goes back to the first tag, since the old index may not exist in the
                // new list.
                currentIndex = 0;
                paperTypeAdapter.setCurrentIndex(currentIndex);
                stringList.clear();
                stringList.addAll(data.getData());
                paperTypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail() {
                // On failure the stored tags and the visible list are left as they were.
                ToastUtils.show(getContext(), "获取试卷标签失败！");
            }
        }, params);
    }
}
