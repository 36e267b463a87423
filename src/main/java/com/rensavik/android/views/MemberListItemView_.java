/*
 * Subclass of MemberListItemView that inflates member_list_item and fills its four view fields.
 * The constructors register the instance with a private OnViewChangedNotifier. onFinishInflate,
 * called by the framework after XML inflation or by the build factories, inflates the layout once
 * and fires that notifier. This runs onViewChanged, which looks up each child by id. The build
 * overloads match the constructors and return a view that is already inflated and bound.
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

public final class MemberListItemView_ extends MemberListItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout a second time when onFinishInflate is called more than
   * once.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Each instance has its own notifier, so notifying binds only this view's fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MemberListItemView_(Context context) {
    super(context);
    init_();
  }

  public MemberListItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MemberListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public MemberListItemView_(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }

  /**
   * A view created in code is not inflated from XML, so onFinishInflate is called here to inflate
   * the layout and bind the fields before the view is returned.
   */
  public static MemberListItemView build(Context context) {
    MemberListItemView_ instance = new MemberListItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @SuppressLint("WrongCall")
@Override
  public void onFinishInflate() {
    // Children are added only on the first call; super.onFinishInflate still runs every time.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.member_list_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * The registration goes to whichever notifier is current, so this one is put in place for the
   * call and the previous notifier is put back afterwards.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Lets the notifier look up children of this view; the cast is unchecked, so a field of the
   * wrong view type fails with a ClassCastException at assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    //noinspection unchecked
    return (T) findViewById(id);
  }

  public static MemberListItemView build(Context context, AttributeSet attrs) {
    MemberListItemView_ instance = new MemberListItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static MemberListItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    MemberListItemView_ instance = new MemberListItemView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  public static MemberListItemView build(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    MemberListItemView_ instance = new MemberListItemView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * A lookup returns null when the layout has no view with that id.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    rootView = hasViews.internalFindViewById(R.id.root);
    photo = hasViews.internalFindViewById(R.id.photo);
    displayName = hasViews.internalFindViewById(R.id.display_name);
    actionButton = hasViews.internalFindViewById(R.id.action_button);
  }
}
