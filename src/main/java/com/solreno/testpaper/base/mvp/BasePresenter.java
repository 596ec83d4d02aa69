package com.solreno.testpaper.base.mvp;

/**
 * Base of all presenters. The screen attaches itself in onCreate and detaches in onDestroy; while
 * detached mView is null, so presenters check it before calling the view.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    public void attach(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
