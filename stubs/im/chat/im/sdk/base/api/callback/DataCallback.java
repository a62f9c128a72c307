// Stand-in for the in-house IM SDK: typed result callback of a request.
package chat.im.sdk.base.api.callback;

public interface DataCallback<T> {
    void onSuccess(T result);

    void onFailed(int errCode, String errMsg);
}
