/*
 * Shows a bottom-anchored grid of built-in avatar names and reports the one the user taps.
 * initData builds the names and the preselected index, initView attaches the adapter to a
 * four-column grid, and initEvent routes the adapter's tap back through ISelectAvatarLister before
 * dismissing. This order matters, because the adapter must exist before it is attached or given a
 * listener.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.mine.adapter.AvatarAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAvatarDialog extends AlertDialog {

    ImageView ivClose;
    RecyclerView rvAvatar;
    /**
     * Position of the selected avatar in data, or -1 when none matches.
     */
    private int index = -1;
    List<String> data;
    AvatarAdapter avatarAdapter;
    private String currentAvatar;


    public SelectAvatarDialog(@NonNull Context context,String currentAvatar) {
        super(context);

        this.currentAvatar=currentAvatar;
    }

    ISelectAvatarLister lister;

    public SelectAvatarDialog setLister(ISelectAvatarLister lister) {
        this.lister = lister;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_select_avatar);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        data = new ArrayList<>();
        // Builds twelve names, avatar_img_1 through avatar_img_12, since the bound 13 is
        // exclusive.
        for (int i = 1; i < 13; i++) {
            data.add("avatar_img_" + i);
        }
        // indexOf returns -1 when currentAvatar is not one of the twelve names, so the adapter
        // then starts with nothing selected, as it does for a null or empty name.
        if (!TextUtils.isEmpty(currentAvatar)){
            index = data.indexOf(currentAvatar);
        }

        avatarAdapter=new AvatarAdapter(getContext(), data,index);
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        rvAvatar = findViewById(R.id.rv_avatar);
        // Four columns lay the twelve avatars out as three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvAvatar.setLayoutManager(gridLayoutManager);
        rvAvatar.setAdapter(avatarAdapter);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        avatarAdapter.setLister(new AvatarAdapter.IAvatarLister() {
            @Override
            public void lister(int index) {
                // The tapped position is stored and pushed into the adapter before the dialog
                // closes; data.get expects the adapter to report a position from 0 to 11.
                SelectAvatarDialog.this.index = index;
                avatarAdapter.setIndex(index);
                if (lister!=null){
                    lister.click(data.get(index));
                }
                dismiss();
            }
        });
    }

    public interface ISelectAvatarLister {
        void click(String imgName);
    }
}
