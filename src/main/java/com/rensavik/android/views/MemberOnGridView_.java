/*
 * Subclass of MemberOnGridView that inflates item_member_on_grid and binds the image and indicator
 * fields. Every constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout on its first call and fires that notifier, which calls
 * onViewChanged to look up the children by id. The build factories create the view and run
 * onFinishInflate at once, for views made in code.
 */
package com.rensavik.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rensavik.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberOnGridView_ extends MemberOnGridView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate call so that a later call, from the framework or from build,
   * does not add the children again.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Kept per instance so that notifying binds only this cell.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MemberOnGridView_(Context context) {
    super(context);
    init_();
  }

  public MemberOnGridView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MemberOnGridView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public MemberOnGridView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }

  /**
   * onFinishInflate is called here because code-built views skip XML inflation; without it image
   * and indicator would stay null and any bind call would fail.
   */
  public static MemberOnGridView build(Context context) {
    MemberOnGridView_ instance = new MemberOnGridView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @SuppressLint("WrongCall")
@Override
  public void onFinishInflate() {
    // Inflation and the field binding it sets off happen once; super.onFinishInflate still runs
    // each time.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_member_on_grid, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Registration goes to the current notifier, so this instance's notifier is made current for the
   * call and the previous one is restored after it.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Generic unchecked lookup; the field's declared type decides the cast, so a view of the wrong
   * type fails when it is assigned.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    //noinspection unchecked
    return (T) findViewById(id);
  }

  public static MemberOnGridView build(Context context, AttributeSet attrs) {
    MemberOnGridView_ instance = new MemberOnGridView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static MemberOnGridView build(Context context, AttributeSet attrs, int defStyleAttr) {
    MemberOnGridView_ instance = new MemberOnGridView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  public static MemberOnGridView build(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    MemberOnGridView_ instance = new MemberOnGridView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Fills both fields from the inflated layout; a missing id leaves the field null.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    image = hasViews.internalFindViewById(R.id.image);
    indicator = hasViews.internalFindViewById(R.id.indicator);
  }
}
