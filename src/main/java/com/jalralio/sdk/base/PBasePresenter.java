package com.jalralio.sdk.base;

/**
 * Presenter base: holds the view it reports to while that view is attached.
 */
public class PBasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Null before attachView and after detachView; check it before reporting a result.
     */
    public V getView() {
        return mView;
    }
}
