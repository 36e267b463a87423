/*
 * Extends ProgressView so that the first onFinishInflate inflates adapter_progress_view into this
 * view and then binds logo and progressIndicator through onViewChanged. The constructor registers
 * this view as the listener of its own notifier.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.view.View;

import com.google.android.play.core.splitinstall.testing.zzw;
import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ProgressView_
  extends ProgressView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final zzw onViewChangedNotifier_ = new zzw();
  
  public ProgressView_(Context paramContext)
  {
    super(paramContext);
    zzw localzzw = zzw.currentNotifier;
    zzw.currentNotifier = onViewChangedNotifier_;
    zzw.registerOnViewChangedListener(this);
    zzw.currentNotifier = localzzw;
  }
  
  public final void onFinishInflate()
  {
    // alreadyInflated_ keeps the layout from being inflated twice if onFinishInflate runs again,
    // while the superclass call still runs every time.
    if (!alreadyInflated_)
    {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.adapter_progress_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  public final void onViewChanged(HasViews paramHasViews)
  {
    logo = paramHasViews.internalFindViewById(R.id.logo);
    progressIndicator = paramHasViews.internalFindViewById(R.id.progressIndicatorView);
  }
}
