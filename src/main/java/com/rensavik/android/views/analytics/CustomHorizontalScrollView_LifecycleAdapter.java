/*
 * Routes lifecycle events to one CustomHorizontalScrollView fixed at construction: ON_RESUME calls
 * its onResume, ON_PAUSE its onPause, and every other event, including the ON_ANY pass, does
 * nothing.
 */
package com.rensavik.android.views.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CustomHorizontalScrollView_LifecycleAdapter implements GeneratedAdapter {
  final CustomHorizontalScrollView mReceiver;

  CustomHorizontalScrollView_LifecycleAdapter(CustomHorizontalScrollView receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger the call needs its approval, which keeps onResume from running twice when
      // one logger is shared across a dispatch.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
  }
}
