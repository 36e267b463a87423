/*
 * Keeps a single AATPresenter for the process. The first getInstance_ call builds it with the
 * application context, and init_ then fills its session kernel and analytics manager from their
 * own singletons.
 */
package com.rensavik.android.ads;

import android.content.Context;

import com.rensavik.android.kernels.SessionKernel_;
import com.rensavik.android.utils.AnalyticsManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AATPresenter_
  extends AATPresenter
{
  private static AATPresenter_ instance_;
  private Context context_;
  
  private AATPresenter_(Context context)
  {
    this.context_ = context;
  }
  
  public static AATPresenter_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      // The current view-change notifier is swapped for null during construction and put back
      // afterwards, so the caller's notifier is left unchanged.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AATPresenter_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
  
  private void init_()
  {
    this.sessionKernel = SessionKernel_.getInstance_(this.context_);
    this.analyticsManager = AnalyticsManager_.getInstance_(this.context_);
  }
}
