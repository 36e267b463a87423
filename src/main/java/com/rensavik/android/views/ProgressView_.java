/*
 * Extends ProgressView so that the first onFinishInflate inflates adapter_progress_view into this
 * view and then binds logo and progressIndicator through onViewChanged. The constructor registers
 * this view as the listener of its own notifier.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.view.View;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressView_
  extends ProgressView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public ProgressView_(Context paramContext)
  {
    super(paramContext);
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public static ProgressView build(Context context)
  {
    ProgressView_ instance = new ProgressView_(context);
    instance.onFinishInflate();
    return instance;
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

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
