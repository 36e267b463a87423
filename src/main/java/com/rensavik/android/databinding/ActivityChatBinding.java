/*
 * Holds typed references to a banner container and a KonfettiView, each assigned once in the
 * constructor; the 0 passed to the base class means no observed fields.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.ads.BannerContainer;

import nl.dionsegijn.konfetti.xml.KonfettiView;

@SuppressWarnings("Unused")
public abstract class ActivityChatBinding extends ViewDataBinding {

  @NonNull
  public final BannerContainer adContainer;

  @NonNull
  public final KonfettiView buzzCelebration;

  public ActivityChatBinding(DataBindingComponent _bindingComponent, View _root,
      BannerContainer adContainer, KonfettiView buzzCelebration) {
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.buzzCelebration = buzzCelebration;
  }
}
