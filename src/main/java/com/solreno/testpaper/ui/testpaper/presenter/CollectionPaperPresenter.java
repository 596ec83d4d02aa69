/*
 * Binds a CollectionPaperContract view via BasePresenter and declares no members, so all of its
 * behaviour comes from the base class.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.testpaper.contract.CollectionPaperContract;

public class CollectionPaperPresenter extends BasePresenter<CollectionPaperContract.View> implements CollectionPaperContract.Presenter {


}
