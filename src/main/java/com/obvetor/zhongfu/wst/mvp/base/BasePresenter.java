/*
 * Keeps a single reference to the view; presenters reach it only through getView(), and attaching
 * again replaces the earlier view.
 */
package com.obvetor.zhongfu.wst.mvp.base;

/**
 * Base of every presenter: holds the view it reports to. The base activity and fragment attach
 * themselves after creating the presenter and detach on destroy; from then on getView() returns
 * null, which is why each presenter callback checks it before use.
 *
 * @param <V> the view (callback interface) the presenter talks to
 */
public class BasePresenter<V> {

    /**
     * A strong reference, so the view is held until detachView() clears it.
     */
    private V view;

    /** Binds the presenter to its view. */
    public void attachView(V view) {
        this.view = view;
    }

    /** Drops the view; replies arriving later find getView() null and are ignored. */
    public void detachView() {
        this.view = null;
    }

    /** The attached view, or null once detached (or before attaching). */
    public V getView() {
        return view;
    }
}
