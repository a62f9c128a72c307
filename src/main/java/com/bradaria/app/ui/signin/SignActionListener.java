/*
 * Declares a single no-argument callback that implementers run when notified.
 */
package com.bradaria.app.ui.signin;

public interface SignActionListener {
    void onAction();
}
