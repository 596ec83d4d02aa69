/*
 * Ties AboutUsContract.View to BasePresenter and adds no members, so all behaviour is inherited.
 */
package com.solreno.testpaper.ui.mine.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.mine.contract.AboutUsContract;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.View> implements AboutUsContract.Presenter {

}
