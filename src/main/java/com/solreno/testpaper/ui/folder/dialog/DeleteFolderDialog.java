/*
 * Shows a confirmation dialog for one folder and, when the user confirms, asks the server to
 * delete it. The constructor stores the folder and a FolderModel. onCreate inflates the layout,
 * fills the views from the folder, and then wires the two buttons. The delete request is signed
 * with an MD5 over the phone number, folder id, timestamp and a fixed salt. On success the dialog
 * posts three EventBus messages, clears the stored default folder and closes; on failure it only
 * shows a toast and stays open.
 */
package com.solreno.testpaper.ui.folder.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.DeleteFolderMessage;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.model.FolderModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DeleteFolderDialog extends AlertDialog {
    /**
     * The folder whose name, icon and count are displayed and whose id is sent in the delete
     * request; this class reads it but never modifies it.
     */
    private Folder folder;

    private FrameLayout flFolder;
    private ImageView ivFolder;
    private TextView tvName,tvNum,tvCancel,tvDelete;

    private FolderModel model;


    public DeleteFolderDialog(Context context, Folder folder) {
        super(context);
        this.folder = folder;
        model = new FolderModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the inflated layout draw the dialog's visible shape
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_delete_folder);
        // initView must run before initEvent, because initEvent sets listeners on the views that
        // initView looks up, and both need setContentView first so findViewById can find them.
        initView();
        initEvent();
    }

    private void initView() {
        flFolder = findViewById(R.id.fl_folder);
        ivFolder = findViewById(R.id.iv_folder);
        tvName = findViewById(R.id.tv_name);
        tvNum = findViewById(R.id.tv_num);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDelete = findViewById(R.id.tv_delete);

        // A count above zero selects the full-folder artwork; zero or a negative count selects the
        // empty one.
        if (folder.getCount()>0){
            flFolder.setBackgroundResource(R.mipmap.folder_custom_full);
        }else {
            flFolder.setBackgroundResource(R.mipmap.folder_custom_empty);
        }
        // The badge drawable is resolved by name, so an icon value of "3" looks up the mipmap
        // named folder_ic_3.
        String icon = "folder_ic_" + folder.getIcon();
        ivFolder.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(getContext(),icon));
        tvName.setText(folder.getName());
        // The count is placed inside a fixed label, so a count of 5 displays as 共5份.
        tvNum.setText("共"+folder.getCount()+"份");
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                long timeStamp = System.currentTimeMillis();
                String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                map.put("phoneNumber",phoneNumber);
                map.put("userId",userId);
                map.put("folderId",folder.getId()+"");
                map.put("timeStamp",String.valueOf(timeStamp));
                // The fields are concatenated as strings with no separators, in the order phone
                // number, folder id, timestamp, salt; userId is sent in the request but is not
                // part of the signature.
                map.put("signature", MD5Utils.getMd5(phoneNumber+folder.getId()+timeStamp+"SIGN_SALT_PLACEHOLDER"));
                model.deleteFolder(new ApiCallBack<BaseEntity<String>>() {
                    @Override
                    public void onSucc(BaseEntity<String> entity) {
                        // The three messages carry no payload, so receivers learn only that a
                        // deletion happened and not which folder it was.
                        EventBus.getDefault().post(new DeleteFolderMessage());
                        EventBus.getDefault().post(new UpdateFolderListMessage());
                        EventBus.getDefault().post(new DeletePaperFromFolderMessage());
                        // The stored default folder is reset to empty values after any successful
                        // delete, whether or not the deleted folder was the default.
                        AppStateManager.getInstance().setDefaultFolder("","");
                        // The dialog is dismissed only on success; both failure callbacks leave it
                        // open so the user can retry or cancel.
                        dismiss();
                    }

                    @Override
                    public void onFail() {
                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onMessage(int code, String message) {
                        // The server's message is preferred, with the generic failure text used
                        // when that message is null.
                        Toast.makeText(getContext(), message != null ? message : "删除失败", Toast.LENGTH_SHORT).show();

                    }
                },map);
            }
        });
    }
}
