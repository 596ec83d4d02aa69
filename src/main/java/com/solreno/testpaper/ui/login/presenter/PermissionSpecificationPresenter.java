/*
 * Builds the list of permission explanations from an online parameter and pushes it to the view
 * when getPermission is called. getPermission dereferences mView without a null check, so the view
 * must be attached first.
 */
package com.solreno.testpaper.ui.login.presenter;

import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.login.bean.PermissionEntity;
import com.solreno.testpaper.ui.login.contract.PermissionSpecificationContract;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionSpecificationPresenter  extends BasePresenter<PermissionSpecificationContract.View> implements PermissionSpecificationContract.Presenter{
    @Override
    public void getPermission() {
        mView.setPermissionData(setPermissionList());
    }

    // Entries are separated by ';', title and subtitle by '@'
    private List<PermissionEntity> setPermissionList(){
        List<PermissionEntity> list = new ArrayList<>();
        // The second argument is the default passed to the online parameter lookup. Each ';' entry
        // needs an '@', because index 1 is read without a length check. A blank string yields an
        // empty list.
        String permission = OnlineParamUtil.getString("paper_authorization_content",
                "电话权限@为了正常使用账户，获取手机设备识别码;储存权限@储存试卷文件，节省你的流量;地理位置@方便就所属地区提供试卷筛选（可选）");
        if(!StringUtils.isBlank(permission)){
            String[] permissions = permission.split(";");
            for(int i=0;i<permissions.length;i++){
                String[] splits = permissions[i].split("@");
                PermissionEntity permissionEntity = new PermissionEntity();
                permissionEntity.setTitle(splits[0]);
                permissionEntity.setSubTitle(splits[1]);

                list.add(permissionEntity);
            }
        }
        return list;
    }
}
