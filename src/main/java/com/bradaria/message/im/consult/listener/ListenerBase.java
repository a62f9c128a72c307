package com.bradaria.message.im.consult.listener;

import chat.model.BaseModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles one notify type. Listeners are held weakly; subclasses walk {@link #listeners} under
 * its lock and drop cleared references while they notify.
 *
 * @param <L> the listener type told about this notify
 * @param <M> the model the notify carries
 */
public abstract class ListenerBase<L, M extends BaseModel> {

    protected final List<WeakReference<L>> listeners = new ArrayList<>();

    /**
     * The notify type this handler takes.
     */
    public abstract int getType();

    /**
     * notifyFlag false means the model is only applied, and listeners are not told.
     */
    public abstract void handleNotify(M model, boolean notifyFlag);

    /**
     * A listener already registered is not added twice.
     */
    public void addListener(L listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            for (WeakReference<L> reference : listeners) {
                if (reference != null && reference.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(L listener) {
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                WeakReference<L> reference = listeners.get(i);
                if (reference == null || reference.get() == null || reference.get() == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    /**
     * Called by the dispatcher. A model of another type than M is passed on as is, so a mismatch
     * shows up as a ClassCastException in the handler.
     */
    @SuppressWarnings("unchecked")
    void dispatch(BaseModel model, boolean notifyFlag) {
        handleNotify((M) model, notifyFlag);
    }

    @SuppressWarnings("unchecked")
    void register(Object listener) {
        addListener((L) listener);
    }
}
