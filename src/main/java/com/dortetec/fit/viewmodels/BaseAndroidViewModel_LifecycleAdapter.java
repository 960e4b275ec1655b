/*
 * Forwards lifecycle events to a BaseAndroidViewModel. Only ON_DESTROY is acted on, by calling the
 * receiver's onDestroy, and catch-all onAny dispatches return early. When a MethodCallsLogger is
 * supplied, its approveCall must accept the "onDestroy" call first, which keeps the same method
 * from running twice in one dispatch.
 */
package com.dortetec.fit.viewmodels;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class BaseAndroidViewModel_LifecycleAdapter implements GeneratedAdapter {

    final BaseAndroidViewModel mReceiver;

    BaseAndroidViewModel_LifecycleAdapter(BaseAndroidViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if (onAny) {
          return;
      }
      if (event == Lifecycle.Event.ON_DESTROY) {
          if (!hasLogger || logger.approveCall("onDestroy", 1)) {
              mReceiver.onDestroy();
          }
      }
  }
}
