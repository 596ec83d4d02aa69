/*
 * Shows a centred dialog that prints the selected papers or falls back to sending them as files.
 * Print passes the first selected paper and the chosen format to PrintHelperUtils.doPrint. Unless
 * the dialog was opened from video, a logged-in user's print is then reported to the server. In
 * purchase mode this goes through exportPurchaseDocument. Otherwise it either spends a member-card
 * free count or calls exportDocument, whose success lowers the locally stored free and paid export
 * counts and posts UpdateUserCostMessage. Cancel opens SendFileDialog with the same papers and
 * format.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PrintHelperUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintPaperDialog extends AlertDialog {
    TestPaperShowModel model;
    /**
     * When true, printing skips all server reporting and local count changes.
     */
    private boolean isFromVideo;
    private PaperFileFormat paperFileFormat;
    /**
     * Only the first paper is printed, but the whole list is sent in export requests and counted
     * against export totals.
     */
    private List<Paper> selectPaperList;
    private TextView tvPrint;
    private TextView tvCancel;

    public PrintPaperDialog(Context context, List<Paper> selectPaperList, PaperFileFormat paperFileFormat, boolean isFromVideo) {
        super(context);
        this.selectPaperList = selectPaperList;
        this.paperFileFormat=paperFileFormat;
        this.isFromVideo = isFromVideo;
        model = new TestPaperShowModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_print_paper);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Applies the dialog_anim style as the window's enter and exit animation.
        attributes.windowAnimations = R.style.dialog_anim;
        initView();
        initEvent();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvPrint = (TextView) findViewById(R.id.tv_print);

    }

    private void initEvent() {
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty list throws here. The catch below then shows the toast and the
                    // dialog stays open.
                    PrintHelperUtils.doPrint(getContext(),selectPaperList.get(0), paperFileFormat);
                    if (!isFromVideo) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            int size = selectPaperList.size();
                            boolean isMorePaper = size > 1;
                            boolean isVipExperience = AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip();
                            boolean havRestFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                            // A free print needs an experience membership of either kind plus at
                            // least one remaining free count.
                            boolean canFreePrint = isVipExperience && havRestFreeCount;
                            if (!PurchaseModelUtils.isPurchaseModelOn()) {
                                // A single paper printed by an experience member uses a free count instead of an export
                                if (isMorePaper||!canFreePrint) {
                                    boolean isTestVipExpire = AppStateManager.getInstance().getLocalUser().isTestVip();
                                    boolean isSuperVipExpire = AppStateManager.getInstance().getLocalUser().isSuperVip();
                                    // Nothing is reported when either the test or the super VIP
                                    // flag is set. For example, three papers from a user with
                                    // neither flag go to exportDocument, while one paper from an
                                    // experience member with 2 free counts goes to memberCardCost
                                    // instead.
                                    if (!isTestVipExpire && !isSuperVipExpire) {
                                        exportDocument(selectPaperList, "1", paperFileFormat, "2");
                                    }
                                } else {
                                    memberCardCost("1");
                                }
                            } else {
                                exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "2");
                            }
                        }
                    }
                    // The dialog closes as soon as the requests are started; their callbacks still
                    // run afterwards.
                    dismiss();
                } catch (Exception e) {
                    // Catches any exception from printing or from building the requests, and
                    // leaves the dialog open for another choice.
                    ToastUtils.show(getContext(), "未连接，请连接打印机或选择其他方式");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not just close: it hands the same papers and format to
                // SendFileDialog.
                SendFileDialog sendFileDialog = new SendFileDialog(getContext(), selectPaperList, paperFileFormat);
                sendFileDialog.show();
                dismiss();
            }
        });
    }

    /**
     * Re-checks login and a free count of at least 1 and otherwise does nothing. The signature
     * covers phone number, cost, timestamp and a fixed salt.
     */
    public void memberCardCost(String cost) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Captured before the request, so onSucc stores this value minus one; for example 2
            // becomes 1 whatever the count is by then.
            int restFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
            if (restFreeCount >= 1) {
                HashMap<String, String> params = new HashMap<>();
                String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                params.put("phoneNumber", phoneNumber);
                params.put("cost", cost);
                long timeStamp = System.currentTimeMillis();
                params.put("timeStamp", String.valueOf(timeStamp));
                String signature = MD5Utils.getMd5(phoneNumber + cost + timeStamp + "SIGNATURE_SALT_PLACEHOLDER");
                params.put("signature", signature);
                model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                    @Override
                    public void onMessage(int tag, String result) {

                    }

                    @Override
                    public void onSucc(BaseResultEntity<String> data) {
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(restFreeCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        // Lets listeners refresh the displayed counts after the local user is
                        // saved.
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                    }

                    @Override
                    public void onFail() {

                    }
                }, params);
            }
        }
    }

    public void exportDocument(List<Paper> papers, String cost, PaperFileFormat paperFileFormat, String shareTo) {
        HashMap<String, String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        // Paper ids joined with "@", for example "7@9".
        String papersIds = getDeletePaperIds(papers);
        String format = paperFileFormat.isPDF() ? "pdf" : "word";
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("papers", papersIds);
        params.put("cost", cost);
        params.put("columnCount", paperFileFormat.getColumnCount() + "");
        params.put("format", format);
        params.put("type", paperFileFormat.getPaperTye() + "");
        params.put("optional", paperFileFormat.getOptional() + "");
        params.put("shareTo", shareTo);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature covers only phone number, user id and timestamp, not the paper list or
        // format.
        String signature = MD5Utils.getMd5(phoneNumber + userId + timeStamp + "SIGNATURE_SALT_PLACEHOLDER");
        params.put("signature", signature);
        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onMessage(int tag, String result) {

            }

            @Override
            public void onSucc(BaseEntity<String> data) {
                // Counts change only when the first paper is not a VIP paper; the VIP status of
                // the other papers is not checked.
                if (!papers.get(0).isVipPaper()) {
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    if (localUser.getFreeExportCount() != 0) {
                        // Free exports are spent first. With free 5 and 3 papers, free becomes 2
                        // and paid is untouched.
                        if (localUser.getFreeExportCount() >= papers.size()) {
                            localUser.setFreeExportCount(localUser.getFreeExportCount() - papers.size());
                        } else {
                            // Any shortfall comes from paid exports. Free 2, paid 5 and 3 papers
                            // give 5+2-3 = 4, so free becomes 0 and paid 4. Free 1, paid 0 and 3
                            // papers give -2, so paid is clamped to 0.
                            int restExportCount = localUser.getPaidExportCount() + localUser.getFreeExportCount() - papers.size();
                            localUser.setFreeExportCount(0);
                            if (restExportCount < 0) {
                                localUser.setPaidExportCount(0);
                            } else {
                                localUser.setPaidExportCount(restExportCount);
                            }
                        }
                    } else if (localUser.getPaidExportCount() != 0) {
                        // With no free exports left, paid drops by the paper count and never goes
                        // below 0; paid 2 with 3 papers leaves 0.
                        int restExportCount = localUser.getPaidExportCount() - papers.size();
                        if (restExportCount < 0) {
                            localUser.setPaidExportCount(0);
                        } else {
                            localUser.setPaidExportCount(restExportCount);
                        }
                    }
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateUserCostMessage());
                }
            }

            @Override
            public void onFail() {

            }
        }, params);
    }

    /**
     * Sends the same parameters and signature as exportDocument through the purchase endpoint, but
     * changes no local counts on success.
     */
    public void exportPurchaseDocument(List<Paper> papers, String cost, PaperFileFormat paperFileFormat, String shareTo) {
        HashMap<String, String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String papersIds = getDeletePaperIds(papers);
        String format = paperFileFormat.isPDF() ? "pdf" : "word";
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("papers", papersIds);
        params.put("cost", cost);
        params.put("columnCount", paperFileFormat.getColumnCount() + "");
        params.put("format", format);
        params.put("type", paperFileFormat.getPaperTye() + "");
        params.put("optional", paperFileFormat.getOptional() + "");
        params.put("shareTo", shareTo);
        params.put("timeStamp", String.valueOf(timeStamp));
        String signature = MD5Utils.getMd5(phoneNumber + userId + timeStamp + "SIGNATURE_SALT_PLACEHOLDER");
        params.put("signature", signature);
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onMessage(int tag, String result) {

            }

            @Override
            public void onSucc(BaseEntity<String> data) {

            }

            @Override
            public void onFail() {

            }
        }, params);
    }

    // Joins the paper ids with "@"
    private String getDeletePaperIds(List<Paper> papers) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Paper paper : papers) {
            // The separator is skipped after the element at the last index; a single paper gives
            // just its id, and an empty list gives "".
            if (papers.indexOf(paper) != papers.size() - 1) {
                stringBuilder.append(paper.getPaperId() + "");
                stringBuilder.append("@");
            } else {
                stringBuilder.append(paper.getPaperId() + "");
            }
        }
        return stringBuilder.toString();

    }

}
