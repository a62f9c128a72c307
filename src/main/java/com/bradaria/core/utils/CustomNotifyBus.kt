package com.bradaria.core.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the custom notifications that arrive over IM (CustomNotifyEntity objects) to the
 * listeners that registered for them.
 */
class CustomNotifyBus {

    interface Listener {
        fun onCustomNotify(notify: Any)
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<Listener>()

        fun register(listener: Listener) {
            listeners.addIfAbsent(listener)
        }

        fun unregister(listener: Listener) {
            listeners.remove(listener)
        }

        fun dispatch(notify: Any?) {
            notify ?: return
            listeners.forEach { it.onCustomNotify(notify) }
        }

        fun dispatchAll(notifies: List<*>?) {
            notifies?.forEach { dispatch(it) }
        }
    }
}
