/*
 * The presenter's getPermission takes no arguments. The results come back to the view as a list of
 * PermissionEntity title and subtitle pairs.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.login.bean.PermissionEntity;

import java.util.List;

/**
 * 权限说明
 */
public interface PermissionSpecificationContract {
    interface View extends IBaseView {
        void setPermissionData(List<PermissionEntity> list);
    }

    interface Presenter {
        void getPermission();
    }
}
