/*
 * One dialog both creates a new folder and edits an existing one; the constructor that was used
 * decides the mode through isEditFolder and which fields are filled. onCreate forces the soft
 * keyboard visible and builds a horizontal icon picker backed by FolderIconAdapter. initView then
 * fills the title, name and icon for the chosen mode. The selected icon index is kept as a string
 * in folderIconName, which is shared by the picker callback and the submit handler. Submitting
 * sends a signed create or update request through FolderModel and, on success, posts EventBus
 * messages. In create mode it also opens AddPaperDialog when papers were supplied, and in edit
 * mode a delete link hands off to DeleteFolderDialog.
 */
package com.solreno.testpaper.ui.folder.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.adapter.FolderIconAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderMessage;
import com.solreno.testpaper.ui.folder.model.FolderModel;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditFolderDialog extends AlertDialog {
    private TextView tvTitle,tvDeleteFolder;//标题
    private ImageView ivFolder;//文件夹图
    private ImageView ivIcon;//文件夹角标

    private EditText etFolderName;//文件夹名字
    private RecyclerView rvIcon;//文件夹角标
    private TextView tvCommit;//提交


    FolderModel model;
    /**
     * Selects edit mode. Only the second constructor sets it, so the other two constructors always
     * open the dialog in create mode.
     */
    private Boolean isEditFolder = false;
    private FolderIconAdapter folderIconAdapter;
    /**
     * Set only by the edit constructor. Its name, icon and id are read, and its name and icon are
     * changed in place after a successful update.
     */
    private Folder folder;
    /**
     * The currently chosen icon index as a decimal string, for example "0". It is sent as the icon
     * field, included in the signature, and used to build the folder_ic_ drawable name.
     */
    String folderIconName;
    /**
     * These papers and folderId come only from the third constructor; after a successful create
     * they are passed unchanged to AddPaperDialog.
     */
    List<Paper> paper;
    String folderId;
    public EditFolderDialog(Context context) {
        super(context);
        model = new FolderModel();
    }

    public EditFolderDialog(Context context,Boolean isEditFolder,Folder folder) {
        super(context);
        this.isEditFolder = isEditFolder;
        this.folder = folder;
        model = new FolderModel();
    }

    public EditFolderDialog(Context context, List<Paper> papers,String folderId) {
        super(context);
        this.paper = papers;
        this.folderId = folderId;
        model = new FolderModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog window interact with the
        // input method, and ALWAYS_VISIBLE asks for the keyboard to be shown when the dialog
        // opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_edit_folder);
        // The adapter is created before initView because initView attaches it to the RecyclerView
        // and sets its current index.
        folderIconAdapter = new FolderIconAdapter(getContext());
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvDeleteFolder = findViewById(R.id.tv_delete_folder);
        ivFolder = findViewById(R.id.iv_folder);
        ivIcon = findViewById(R.id.iv_icon);
        etFolderName = findViewById(R.id.et_folder_name);
        rvIcon = findViewById(R.id.rv_icon);
        tvCommit = findViewById(R.id.tv_commit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIcon.setLayoutManager(linearLayoutManager);
        rvIcon.setAdapter(folderIconAdapter);
        // In create mode, icon 0 is preselected and the delete link is hidden, because there is no
        // folder to delete yet.
        if (!isEditFolder){
            tvTitle.setText(getContext().getResources().getString(R.string.create_folder));
            tvDeleteFolder.setVisibility(View.GONE);
            folderIconAdapter.setCurrentIndex(0);
            folderIconName = String.valueOf(0);
        }else {
            tvTitle.setText(getContext().getResources().getString(R.string.edit_folder));
            tvDeleteFolder.setVisibility(View.VISIBLE);
            etFolderName.setText(folder.getName());
            // Edit mode requires the folder's icon to be a numeric string: it becomes part of the
            // drawable name and is also parsed as the adapter index.
            folderIconName = folder.getIcon();
            ivIcon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(getContext(),"folder_ic_" + folder.getIcon()));
            folderIconAdapter.setCurrentIndex(Integer.valueOf(folder.getIcon()));
            LinearLayoutManager mLayoutManager = (LinearLayoutManager)rvIcon.getLayoutManager();
            // scroll the icon list so that the folder's current icon is in view
            rvIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The item width is measured from position 0 after a short delay, because
                    // children have no size until the list has been laid out; if no child exists
                    // yet, the scroll is skipped.
                    View child = mLayoutManager.findViewByPosition(0);
                    if (child!=null){
                        int childWidth =  child.getWidth();
                        // The offset assumes all items are the same width: icon 4 with items 60 px
                        // wide scrolls the list 240 px.
                        int i = childWidth * Integer.parseInt(folder.getIcon());
                        rvIcon.scrollBy(i,0);
                    }
                }
            },20);

        }
    }

    private void initEvent() {
        // Limits the name to 12 characters; longer typed or pasted text is cut to that length.
        etFolderName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        etFolderName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus, and it comes back only if the
                // field is still empty when focus leaves.
                if (hasFocus){
                    etFolderName.setHint("");
                }else {
                    if (TextUtils.isEmpty(etFolderName.getText().toString())){
                        etFolderName.setHint(getContext().getResources().getText(R.string.input_folder_name));
                    }
                }
            }
        });


        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty name is rejected; a name made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(etFolderName.getText().toString())){
                    ToastUtils.show(getContext(),"文件夹名字为空!");
                    return;
                }

                if (!isEditFolder){
                    HashMap<String, String> map = new HashMap<>();
                    long timeStamp = System.currentTimeMillis();
                    String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    map.put("phoneNumber",phoneNumber);
                    map.put("userId",userId);
                    map.put("icon",folderIconName);
                    map.put("name",etFolderName.getText().toString());
                    map.put("timeStamp",String.valueOf(timeStamp));
                    // The create signature concatenates phone number, icon index, name, timestamp
                    // and salt without separators; userId is sent but is not signed.
                    map.put("signature", MD5Utils.getMd5(phoneNumber+folderIconName+etFolderName.getText().toString()+timeStamp+"SIGN_SALT_PLACEHOLDER"));
                    model.createFolder(new ApiCallBack<BaseEntity<String>>() {
                        @Override
                        public void onSucc(BaseEntity<String> entity) {
                            // Dismissing first is fine here, because getContext still returns the
                            // dialog's context afterwards for the toasts and the follow-up dialog.
                            dismiss();
                            EventUtils.onEvent(getContext(),"folder_foldercreated_counts");
                            ToastUtils.showToastCustomize(getContext(),"添加文件夹成功");
                            AppStateManager.getInstance().setDisposableTask(20003);
                            EventBus.getDefault().post(new UpdateFolderListMessage());
                            // Only the third constructor sets paper, so only that path goes on to
                            // add the given papers, using the folderId it received.
                            if(paper!=null){
                                new AddPaperDialog(getContext(),paper,folderId).show();
                            }
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToastCustomize(getContext(),"添加文件夹失败");
                        }

                        @Override
                        public void onMessage(int code, String message) {
                            // Code 1 is reported as a duplicate folder name; any other code shows
                            // the server's message unchanged.
                            if (code==1){
                                ToastUtils.showToastCustomize(getContext(),"已存在该名字的文件夹！");
                            }else {
                                ToastUtils.showToastCustomize(getContext(),message);
                            }
                        }
                    },map);
                }else {
                    HashMap<String, String> map = new HashMap<>();
                    long timeStamp = System.currentTimeMillis();
                    String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    map.put("phoneNumber",phoneNumber);
                    map.put("userId",userId);
                    map.put("icon",folderIconName);
                    map.put("folderId",folder.getId()+"");
                    map.put("name",etFolderName.getText().toString());
                    map.put("timeStamp",String.valueOf(timeStamp));
                    // The update signature uses phone number, folder id, icon index, timestamp and
                    // salt; the new name is sent but is not part of the signature.
                    map.put("signature", MD5Utils.getMd5(phoneNumber+folder.getId()+folderIconName+timeStamp+"SIGN_SALT_PLACEHOLDER"));
                    model.updateFolder(new ApiCallBack<BaseEntity<String>>() {
                        @Override
                        public void onSucc(BaseEntity<String> entity) {
                            dismiss();
                            ToastUtils.showToastCustomize(getContext(),"修改文件夹成功");
                            EventBus.getDefault().post(new UpdateFolderListMessage());
                            // The local Folder is changed only after the server accepts the
                            // update. It is then sent in UpdateFolderMessage, so receivers get the
                            // object with its new name and icon.
                            folder.setName(etFolderName.getText().toString());
                            folder.setIcon(folderIconName);
                            EventBus.getDefault().post(new UpdateFolderMessage(folder));
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToastCustomize(getContext(),"修改文件夹失败");
                        }

                        @Override
                        public void onMessage(int code, String message) {
                            ToastUtils.showToastCustomize(getContext(),message);
                        }
                    },map);
                }
            }
        });


        folderIconAdapter.setOnItemClick(new FolderIconAdapter.OnItemClick() {
            @Override
            public void click(int pos) {
                // The highlight, the stored index and the preview are updated together, so tapping
                // position 2 stores "2" and shows folder_ic_2.
                folderIconAdapter.setCurrentIndex(pos);
                folderIconName = String.valueOf(pos);
                ivIcon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(getContext(),"folder_ic_" + folderIconName));
            }
        });

        tvDeleteFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes before the delete confirmation opens, so only one dialog is
                // on screen. The link is visible only in edit mode, which is the only mode where
                // folder is set.
                dismiss();
                new DeleteFolderDialog(getContext(),folder).show();
            }
        });
    }

    private void showSoftKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
