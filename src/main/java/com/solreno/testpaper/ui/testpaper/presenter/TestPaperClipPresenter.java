/*
 * Presenter for the clip screen; it adds nothing to BasePresenter beyond binding the clip
 * contract.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperClipContract;

public class TestPaperClipPresenter extends BasePresenter<TestPaperClipContract.View> implements TestPaperClipContract.Presenter {
}
