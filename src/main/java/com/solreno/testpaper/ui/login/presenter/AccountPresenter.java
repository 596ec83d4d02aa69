/*
 * Presenter for the account screen; its three navigation methods from the contract have empty
 * bodies, so calling them does nothing.
 */
package com.solreno.testpaper.ui.login.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.login.contract.AccountContract;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    @Override
    public void toRegister() {
    }

    @Override
    public void toLoginRegister() {
    }

    @Override
    public void toLogin() {
    }
}
