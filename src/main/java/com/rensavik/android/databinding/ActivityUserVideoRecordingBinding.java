/*
 * Exposes the 29 views of the video recording layout as typed, non-null final fields. The
 * constructor takes them in alphabetical order and assigns each to the field of the same name
 * once, so a subclass must pass them in that same order. Zero is given to the base class as the
 * count of observed fields, so nothing here is watched for changes.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.loaders.RotatingLoader;

@SuppressWarnings("unchecked")
public abstract class ActivityUserVideoRecordingBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptPreview;

  @NonNull
  public final LinearLayout addMusicButton;

  @NonNull
  public final LinearLayout audienceOptions;

  @NonNull
  public final RelativeLayout baseLayout;

  /**
   * A Compose host view, so this binding holds Compose content alongside the classic widgets.
   */
  @NonNull
  public final ComposeView boostVideoComposeView;

  @NonNull
  public final RelativeLayout cameraPreviewContainer;

  @NonNull
  public final TextView captionCharacterCount;

  /**
   * Typed as a RelativeLayout rather than a button widget, so only container and View methods are
   * available through this field.
   */
  @NonNull
  public final RelativeLayout captureButton;

  @NonNull
  public final ImageView captureInner;

  @NonNull
  public final ImageView captureOutter;

  /**
   * A Switch, so its checked state can be read directly through this field.
   */
  @NonNull
  public final Switch commentsSwitch;

  @NonNull
  public final ImageView deletePreview;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final ImageView loadFile;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView loadingError;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Typed as the app's own RotatingLoader class rather than a framework widget.
   */
  @NonNull
  public final RotatingLoader musicButtonLoading;

  @NonNull
  public final FrameLayout musicButtonLoadingContainer;

  @NonNull
  public final ImageView musicButtonStatic;

  @NonNull
  public final TextView musicStyleTitle;

  @NonNull
  public final RelativeLayout previewControls;

  @NonNull
  public final ConstraintLayout recordingControls;

  /**
   * Typed as the app's VideoPlayBarView, not a plain progress or text view.
   */
  @NonNull
  public final VideoPlayBarView recordingDuration;

  @NonNull
  public final ImageView removeMusic;

  @NonNull
  public final ScrollView uploadSettingsContainer;

  @NonNull
  public final EditText videoCaption;

  @NonNull
  public final TextView videoErrorText;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Eight parameters are ImageViews, five are TextViews and five are RelativeLayouts. A caller
   * that swaps two of the same type still compiles but binds the wrong view to a field, so keep
   * the argument order identical to this alphabetical list.
   */
  public ActivityUserVideoRecordingBinding(DataBindingComponent _bindingComponent, View _root,
      TextView acceptPreview, LinearLayout addMusicButton, LinearLayout audienceOptions,
      RelativeLayout baseLayout, ComposeView boostVideoComposeView,
      RelativeLayout cameraPreviewContainer, TextView captionCharacterCount,
      RelativeLayout captureButton, ImageView captureInner, ImageView captureOutter,
      Switch commentsSwitch, ImageView deletePreview, ImageView flipCamera, ImageView loadFile,
      RelativeLayout loading, TextView loadingError, ProgressBar loadingProgress,
      RotatingLoader musicButtonLoading, FrameLayout musicButtonLoadingContainer,
      ImageView musicButtonStatic, TextView musicStyleTitle, RelativeLayout previewControls,
      ConstraintLayout recordingControls, VideoPlayBarView recordingDuration,
      ImageView removeMusic, ScrollView uploadSettingsContainer, EditText videoCaption,
      TextView videoErrorText, ImageView videoThumbnail) {
    // Zero observed local fields are declared to the base class, as this binding has no bindable
    // variables.
    super((Object) _bindingComponent, _root, 0);
    // The NonNull marking is not enforced here; each argument is stored as passed.
    this.acceptPreview = acceptPreview;
    this.addMusicButton = addMusicButton;
    this.audienceOptions = audienceOptions;
    this.baseLayout = baseLayout;
    this.boostVideoComposeView = boostVideoComposeView;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.captionCharacterCount = captionCharacterCount;
    this.captureButton = captureButton;
    this.captureInner = captureInner;
    this.captureOutter = captureOutter;
    this.commentsSwitch = commentsSwitch;
    this.deletePreview = deletePreview;
    this.flipCamera = flipCamera;
    this.loadFile = loadFile;
    this.loading = loading;
    this.loadingError = loadingError;
    this.loadingProgress = loadingProgress;
    this.musicButtonLoading = musicButtonLoading;
    this.musicButtonLoadingContainer = musicButtonLoadingContainer;
    this.musicButtonStatic = musicButtonStatic;
    this.musicStyleTitle = musicStyleTitle;
    this.previewControls = previewControls;
    this.recordingControls = recordingControls;
    this.recordingDuration = recordingDuration;
    this.removeMusic = removeMusic;
    this.uploadSettingsContainer = uploadSettingsContainer;
    this.videoCaption = videoCaption;
    this.videoErrorText = videoErrorText;
    this.videoThumbnail = videoThumbnail;
  }
}
