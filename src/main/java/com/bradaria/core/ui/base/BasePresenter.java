package com.bradaria.core.ui.base;

import java.lang.ref.WeakReference;

/**
 * Presenter bound to one view at a time. The view is held weakly, so a screen that goes away
 * without detaching is not kept alive by its presenter.
 */
public class BasePresenter<V extends BaseView> implements BasePresenter2<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = view == null ? null : new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * @throws ViewNotAttachedException when no view is attached any more
     */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new ViewNotAttachedException();
        }
    }

    /**
     * Thrown when a presenter is asked to update a view that is no longer attached.
     */
    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.attachView(BaseView) before requesting data to the Presenter");
        }
    }

    /**
     * A request that the server answered with an error.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public ApiException(String message) {
            this(-1, message);
        }

        public int getCode() {
            return code;
        }
    }
}
