/*
 * Shows a dialog listing the user's folders. It either adds the given papers to the chosen folder
 * or, when a source folder id is set, moves them there. onCreate sizes the window, builds the
 * views, requests the folder list and wires the listeners; the folders arrive later into the list
 * field that both the adapter and the confirm handler read. Confirm builds a signed parameter map
 * and calls collectPaper for one paper, addPaperList for several, or movePaperList for a move. On
 * success it posts EventBus messages.
 */
package com.solreno.testpaper.ui.folder.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.adapter.AddToFolderAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.folder.message.TransferPaperMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.message.AddPaperAnimatorMessage;
import com.solreno.testpaper.ui.testpaper.message.AddSinglePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:添加到文件夹的dialog
 */
public class AddPaperDialog extends AlertDialog {

    /**
     * The adapter holds this same list, and its current index is used to read the chosen folder
     * from it, so the list must stay in adapter order.
     */
    private List<Folder> list = new ArrayList<>();
    AddToFolderAdapter adapter;
    /**
     * When this is selected at the moment an add succeeds, the chosen folder is saved as the
     * default folder.
     */
    private ImageView ivCheck;
    TestPaperShowModel model;
    private TextView tvCreateFolder;
    private TextView tvNoAsk;
    private TextView tvSure;
    private TextView tvTitle;
    private RecyclerView rvFileClip;
    private List<Paper> paperList;
    LinearLayout llTips;
    TextView tvTips;
    /**
     * Empty or null means add mode; otherwise the dialog is in move mode and this folder is left
     * out of the list.
     */
    private String fromFolderId;

    /**
     * selectedPaperList must not be null, since the confirm handler reads its size and iterates
     * it.
     */
    public AddPaperDialog(Context context, List<Paper> selectedPaperList,String folderId) {
        super(context);
        this.paperList = selectedPaperList;
        this.fromFolderId = folderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background show instead of the
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_add_paper);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // On tablets the dialog is 400dp wide and centered; otherwise it sits at the bottom at its
        // default width.
        if (AppUtils.isPad(getContext())){
            wl.width = AppUtils.dip2px(getContext(), 400);
            wl.gravity = Gravity.CENTER;
        }else {
            wl.gravity = Gravity.BOTTOM;
        }
        // The model must exist before initData, which calls it right away.
        model = new TestPaperShowModel();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        llTips = findViewById(R.id.ll_tips);
        tvTips = findViewById(R.id.tv_tips);
        tvTitle = findViewById(R.id.tv_title);
        // Move mode swaps the title to the transfer wording and hides both tip views.
        if (!TextUtils.isEmpty(fromFolderId)){
            tvTitle.setText("转移试卷至");
            llTips.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        }
        // The adapter gets the list by reference, so showFolderList can fill it later and just
        // call notifyDataSetChanged.
        adapter = new AddToFolderAdapter(getContext(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        ivCheck = findViewById(R.id.iv_check);
        // Starts checked, so by default a successful add also sets the default folder.
        ivCheck.setSelected(true);
        tvNoAsk = findViewById(R.id.tv_no_ask);
        rvFileClip = findViewById(R.id.rv_file_clip);
        tvSure = findViewById(R.id.tv_sure);
        rvFileClip.setLayoutManager(manager);
        rvFileClip.setAdapter(adapter);
        tvCreateFolder = findViewById(R.id.tv_create_folder);
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phone = "GUEST_ID_PLACEHOLDER";
        String userId = "GUEST_ID_PLACEHOLDER";
        // When not logged in, phone and userId both keep the guest constant.
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }


        params.put("phoneNumber", phone);
        params.put("userId", userId);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature is the MD5 of phone, userId, timestamp and a fixed salt, concatenated in
        // that order; the server-side check would depend on this exact order.
        String signature = phone + userId + timeStamp + "SIGN_SALT_PLACEHOLDER";
        params.put("signature", MD5Utils.getMd5(signature));
        model.getFolderList(new ApiCallBack<BaseEntity<List<Folder>>>() {

            @Override
            public void onSucc(BaseEntity<List<Folder>> entity) {
                // Failure shows a toast and closes the dialog; onMessage does nothing for this
                // request.
                showFolderList(entity.getData());
            }

            @Override
            public void onFail() {
                ToastUtils.showToastCustomize(getContext(), "获取文件夹列表失败");
                dismiss();
            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, params);
    }

    private void initEvent() {
        // The checkbox and its label text both toggle the same selected state.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivCheck.isSelected()) {
                    ivCheck.setSelected(false);
                } else {
                    ivCheck.setSelected(true);
                }
            }
        });
        tvNoAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivCheck.isSelected()) {
                    ivCheck.setSelected(false);
                } else {
                    ivCheck.setSelected(true);
                }
            }
        });
        adapter.setOnItemClick(new AddToFolderAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Tapping only moves the adapter's current index; nothing is sent until confirm.
                adapter.setCurrentIndex(position);

            }
        });
        tvCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the same papers and source folder id are handed to
                // EditFolderDialog.
                dismiss();
                EditFolderDialog dialog = new EditFolderDialog(getContext(),
                        paperList, fromFolderId);
                dialog.show();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings join values with "@" in paperList order, so position n of the ids
                // matches position n of the sources.
                String paperIds = getPaperIds();
                String paperSources = getPaperSources();
                // An empty list, including one not filled yet because the fetch has not returned,
                // stops here with a toast and sends no request.
                if (list == null || list.size() < 1) {
                    ToastUtils.show(getContext(),"请创建文件夹");
                    return;
                }
                String folderId = list.get(adapter.getCurrentIndex()).getId() + "";
                String name = list.get(adapter.getCurrentIndex()).getName();
                HashMap<String, String> params = new HashMap<>();
                // Add mode: only this branch sends folderId and folderType.
                if (TextUtils.isEmpty(fromFolderId)){
                    long timestamp = System.currentTimeMillis();
                    String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    params.put("phoneNumber", phone);
                    params.put("userId", userId);
                    params.put("folderId", folderId);
                    // folderType: 0 普通文件夹, 1 收藏试卷
                    if ("收藏试卷".equals(list.get(adapter.getCurrentIndex()).getName()) &&
                            list.get(adapter.getCurrentIndex()).isEditable() == false) {
                        params.put("folderType", "1");

                    } else {
                        params.put("folderType", "0");
                    }
                    params.put("timeStamp", String.valueOf(timestamp));
                    // The add signature is the MD5 of phone, paperIds, folderId, timestamp and the
                    // salt. For example, papers 12 and 34 contribute "12@34".
                    String signature = phone + paperIds + folderId + timestamp + "SIGN_SALT_PLACEHOLDER";
                    params.put("signature", MD5Utils.getMd5(signature));

                    // One paper uses the paperId and source keys with collectPaper; two or more
                    // use paperIds and sourceStrings with addPaperList.
                    if (paperList.size() == 1) {
                        params.put("paperId", paperIds);
                        params.put("source", paperSources);
                        model.collectPaper(new ApiCallBack<BaseEntity<String>>() {
                            @Override
                            public void onSucc(BaseEntity<String> entity) {
                                ToastUtils.showToastCustomize(getContext(),
                                        "已添加至" + name + "文件夹");
                                EventBus.getDefault().post(new UpdateFolderListMessage());
                                //加入文件夹动画
                                EventBus.getDefault().post(
                                        new AddPaperAnimatorMessage(paperList.get(0), name));
                                EventBus.getDefault().post(
                                        new AddSinglePaperMessage(paperIds));
                                // With a single paper the joined id string has no "@", so it
                                // parses directly as that paper's id.
                                EventBus.getDefault().post(
                                        new UpdatePaperIsAddedMessage(
                                                Integer.parseInt(paperIds),
                                                paperList.get(0).getTag()));
                                EventBus.getDefault()
                                        .post(new BatchAddPaperMessage(paperList));
                                // The default folder is stored only after the server accepts the
                                // add, and only if the checkbox is selected.
                                if (ivCheck.isSelected()) {
                                    AppStateManager.getInstance()
                                            .setDefaultFolder(folderId, name);
                                }
                                dismiss();
                            }

                            @Override
                            public void onFail() {
                                // Failure leaves the dialog open; only success paths call dismiss.
                                ToastUtils.showToastCustomize(getContext(),
                                        "添加到" + name + "文件夹失败");
                            }

                            @Override
                            public void onMessage(int code, String message) {
                                ToastUtils.showToastCustomize(getContext(), message);
                            }
                        }, params);
                    } else {
                        params.put("paperIds", paperIds);
                        params.put("sourceStrings", paperSources);
                        // The batch path posts only the folder-list refresh and
                        // BatchAddPaperMessage, not the single-paper animation and added-state
                        // messages.
                        model.addPaperList(new ApiCallBack<BaseEntity<String>>() {
                            @Override
                            public void onSucc(BaseEntity<String> entity) {
                                EventBus.getDefault().post(new UpdateFolderListMessage());
                                EventBus.getDefault().post(new BatchAddPaperMessage(paperList));
                                ToastUtils.showToastCustomize(getContext(),
                                        "批量成功添加到" + name + "文件夹");
                                if (ivCheck.isSelected()) {
                                    AppStateManager.getInstance()
                                            .setDefaultFolder(folderId, name);
                                }
                                dismiss();
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.showToastCustomize(getContext(),
                                        "批量添加到" + name + "文件夹失败");
                            }

                            @Override
                            public void onMessage(int code, String message) {
                                ToastUtils.showToastCustomize(getContext(), message);
                            }
                        }, params);
                    }
                }else {
                    // Move mode sends both folder ids, and its signature leaves out the folder id:
                    // MD5 of phone, paperIds, timestamp and the salt.
                    long timestamp = System.currentTimeMillis();
                    String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    params.put("phoneNumber", phone);
                    params.put("userId", userId);
                    params.put("paperIds", paperIds);
                    params.put("sourceStrings", paperSources);
                    params.put("formFolderId", fromFolderId);
                    params.put("toFolderId", folderId);
                    params.put("timeStamp", String.valueOf(timestamp));
                    String signature = phone + paperIds + timestamp + "SIGN_SALT_PLACEHOLDER";
                    params.put("signature", MD5Utils.getMd5(signature));
                    model.movePaperList(new ApiCallBack<BaseEntity<String>>() {
                        @Override
                        public void onSucc(BaseEntity<String> entity) {
                            // A move posts only TransferPaperMessage and never touches the default
                            // folder.
                            EventBus.getDefault().post(new TransferPaperMessage(paperIds));
                            ToastUtils.showToastCustomize(getContext(),
                                    "成功转移到" + name + "文件夹");
                            dismiss();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToastCustomize(getContext(),
                                    "转移到" + name + "文件夹失败");
                        }

                        @Override
                        public void onMessage(int code, String message) {
                            ToastUtils.showToastCustomize(getContext(), message);
                        }
                    }, params);
                }
            }
        });
    }

    private void showFolderList(List<Folder> folders) {
        // Local sort overrides and folder removal apply only to logged-in users; guest folders are
        // just sorted.
        if (AppStateManager.getInstance().isLoginStatus()) {

            for (Folder folder : folders) {
                // A local sort value of 0 counts as no override, so the server's sort is kept.
                if (AppStateManager.getInstance()
                        .getLocalFolderSort("" + folder.getId()) != 0) {
                    folder.setSort(
                            AppStateManager.getInstance()
                                    .getLocalFolderSort("" + folder.getId()));
                }

            }
            Folder deleteFolder = null;
            Folder dragFolder = null;
            for (Folder folder : folders) {
                if ("收藏试卷".equals(folder.getName()) && folder.isEditable() == false) {
                    deleteFolder = folder;
                }
                // The source folder id string is parsed to an int to compare with the folder id.
                if (!TextUtils.isEmpty(fromFolderId) && folder.getId() == Integer.parseInt(fromFolderId)){
                    dragFolder = folder;
                }
            }
            // Removal happens after the loop, because removing inside a for-each over the same
            // list would throw ConcurrentModificationException.
            if (deleteFolder != null) {
                folders.remove(deleteFolder);
            }
            if (dragFolder != null) {
                folders.remove(dragFolder);
            }
        }
        // Sorts ascending by sort value. Collections.sort is stable, so folders with equal sort
        // values keep their server order.
        Collections.sort(folders, (o1, o2) -> {
            if (o1.getSort() < o2.getSort()) {
                return -1;
            }
            if (o1.getSort() > o2.getSort()) {
                return 1;
            }
            return 0;
        });
        // Appends to the list the adapter already holds, then redraws it.
        list.addAll(folders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins paper ids with "@" and no trailing separator; ids 5, 7 and 9 give "5@7@9", and an
     * empty list gives "". The last item is found by comparing indexOf with the last position.
     */
    private String getPaperIds(){
        StringBuilder sb = new StringBuilder();
        for (Paper paper : paperList){
            if (paperList.indexOf(paper) != paperList.size()-1){
                sb.append(paper.getPaperId());
                sb.append("@");
            }else {
                sb.append(paper.getPaperId());
            }
        }
        return sb.toString();
    }

    /**
     * Builds the sources the same way and in the same order as getPaperIds, so each source lines
     * up with its id.
     */
    private String getPaperSources(){
        StringBuilder sb = new StringBuilder();
        for (Paper paper : paperList){
            if (paperList.indexOf(paper) != paperList.size()-1){
                sb.append(paper.getSource());
                sb.append("@");
            }else {
                sb.append(paper.getSource());
            }
        }
        return sb.toString();
    }

}
