/*
 * Ties MineContract.View to BasePresenter with no members, so all behaviour is inherited.
 */
package com.solreno.testpaper.ui.mine.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.mine.contract.MineContract;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

}
