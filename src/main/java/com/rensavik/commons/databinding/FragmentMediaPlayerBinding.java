package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

/**
 * Binding for the media player layout. It exposes the back control and the media3 PlayerView.
 */
public abstract class FragmentMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mediaBack;

  @NonNull
  public final PlayerView mediaPlayer;

  /**
   * A local field count of 0 means no observable fields are tracked.
   */
  public FragmentMediaPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout mediaBack, PlayerView mediaPlayer) {
    super((Object) _bindingComponent, _root, 0);
    this.mediaBack = mediaBack;
    this.mediaPlayer = mediaPlayer;
  }
}
