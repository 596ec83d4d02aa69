/*
 * Presenter for the pad paper detail screen; it binds BasePresenter to that screen's contract and
 * adds nothing.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.padUi.contract.IPaperShowDetailPadContract;

public class PaperShowDetailPadPresenter extends BasePresenter<IPaperShowDetailPadContract.View> implements IPaperShowDetailPadContract.Presenter {
}
