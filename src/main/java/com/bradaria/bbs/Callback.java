/*
 * Declares one no-argument hook, onDone(), for signalling completion.
 */
package com.bradaria.bbs;

public interface Callback {
  void onDone();
}
