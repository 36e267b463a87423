/*
 * Lets the user crop a local image file and then either hands the crop to SelectPhotoActivity or
 * uploads it through `client`. When `profilePhotoUpload` is true the crop has two stages, a
 * portrait rect stored in `profileRect` and then a square rect in `avatarRect`; otherwise a single
 * square rect goes into `avatarRect`. Once the cropper view has been laid out, `performLoad` reads
 * the image's EXIF-corrected size into `originalWidth`/`originalHeight`, and every crop rect is
 * computed against those values. Upload progress disables both buttons, and the outcome goes to
 * the optional listener, or the fragment pops itself when there is none.
 */
package com.rensavik.android.fragments.settings.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.commons.photo_cropper.PhotoCropperView;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.features.onboarding.photo_select.SelectPhotoActivity;
import com.rensavik.android.models.net.response.PhotoUploadResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ProfilePhotoCropFragment extends HornetFragment {

  private static final String TAG = "HornetApp";

  /**
   * The started callback receives the cached upload Single, so subscribing to it shares the
   * fragment's own upload instead of starting another one.
   */
  public interface OnPhotoUploadedListener {
    void onPhotoUploadStarted(Single<? extends PhotoUploadResult> uploadResult);

    void onPhotoCropComplete(Rect rect, int originalWidth, int originalHeight);

    void onPhotoUploadCancelled(Fragment fragment);
  }

  /**
   * May be null; on success or on cancel in the retry dialog, a null listener makes the fragment
   * pop itself off the back stack.
   */
  OnPhotoUploadedListener listener;
  
  PhotoCropperView cropperView;
  Button cancelButton;
  Button continueButton;
  TextView headerTextView;

  boolean isPrimaryPhoto;
  /**
   * Defaults to the two-stage portrait-then-avatar crop; when false only one square crop is taken.
   */
  boolean profilePhotoUpload = true;
  String photoSource;
  File file;
  /**
   * Dimensions after EXIF rotation; they stay at their previous values (0 on first load) if
   * reading the EXIF data throws.
   */
  int originalWidth;
  int originalHeight;
  /**
   * A null rect means that crop stage has not been taken yet, which is how `crop` decides which
   * stage it is in.
   */
  Rect profileRect;
  Rect avatarRect;
  int mode;

  private boolean popBackStackAfterResume;

  public ProfilePhotoCropFragment() {
  }

  public void setListener(OnPhotoUploadedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The callback is created disabled, so back presses pass to the other handlers unless it is
    // enabled.
    requireActivity().getOnBackPressedDispatcher()
        .addCallback(this, new OnBackPressedCallback(false) {
          @Override
          public void handleOnBackPressed() {
            Log.d("i-cc", "crop back button pressed");
          }
        });

  }

  PhotoCropperView getCropperView() {
    return cropperView;
  }

  /**
   * Going through the activity's back handling makes Cancel behave the same as the system back
   * button.
   */
  void onCancelButtonClicked() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  /**
   * The cropper has no size before layout, so the image is loaded from the first global layout
   * pass.
   */
  void afterViews() {
    // Load the image once the cropper view has been laid out
    getCropperView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (getCropperView() != null) {
          // Removing the listener from a dead observer would throw; removing it here makes
          // `performLoad` run only once.
          if (getCropperView().getViewTreeObserver().isAlive()) {
            getCropperView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            performLoad();
          }
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    // The flag is cleared first so a later resume does not pop again; the pop runs 50 ms later,
    // and an IllegalStateException (for example after state has been saved) is logged instead of
    // crashing.
    if (popBackStackAfterResume) {
      popBackStackAfterResume = false;

      AndroidSchedulers.mainThread().scheduleDirect(() -> {
        try {
          getFragmentManager().popBackStackImmediate();
        } catch (IllegalStateException e) {
          Crashlytics.log(Log.ERROR, TAG, "Could not pop back stack with crop fragment");
          Crashlytics.logException(e);
        }
      }, 50, TimeUnit.MILLISECONDS);
    }
  }

  void performLoad() {
    // This must run before any crop rect is taken, because `getCropRect` maps the selection onto
    // these dimensions.
    getBitmapSize(file); // read the original dimensions, taking EXIF orientation into account
    getCropperView().setImage(file.getPath());

    if (profilePhotoUpload) {
      getCropperView().setAspectRatioToPortrait();
      showHeaderText();
      setHeaderText(getHeaderTextResId());
    } else {
      getCropperView().setAspectRatioToSquare();
      hideHeaderText();
    }
  }

  private void hideHeaderText() {
    headerTextView.setVisibility(View.INVISIBLE);
  }

  private void showHeaderText() {
    headerTextView.setVisibility(View.VISIBLE);
  }

  private int getHeaderTextResId() {
    return isPrimaryPhoto ? R.string.profile_photo : R.string.portrait_photo;
  }

  /**
   * Example for a profile upload: the first call stores the portrait `profileRect`, switches to
   * square and shows the avatar header, and the second call stores `avatarRect` and completes.
   * With `profilePhotoUpload` false, the first call goes straight to `avatarRect`. Once both rects
   * are set, further calls do nothing until `avatarRect` is reset.
   */
  void crop() {
    if (! getCropperView().hasImage()) {
      return;
    }

    if (profileRect == null && profilePhotoUpload) {
      profileRect = getCropperRect();
      getCropperView().setAspectRatioToSquare();
      getCropperView().animateNextCrop();
      setHeaderText(R.string.avatar);
    } else if (avatarRect == null) {
      avatarRect = getCropperRect();

      onCropCompleted();
    }
  }

  private Rect getCropperRect() {
    return getCropperView().getCropRect(originalWidth, originalHeight);
  }

  private void setHeaderText(int textResId) {
    headerTextView.setText(textResId);
  }

  public void popBackStackAfterResume() {
    this.popBackStackAfterResume = true;
  }

  private void getBitmapSize(File file) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the header is decoded, so `outWidth`/`outHeight` are filled in without allocating
    // pixels.
    options.inJustDecodeBounds = true;
    try {
      BitmapFactory.decodeFile(file.getAbsolutePath(), options);
      Crashlytics.log(Log.DEBUG, TAG, "getBitmapSize: width: " + options.outWidth + ", height: " + options.outHeight);

      ExifInterface exif = new ExifInterface(file.getAbsolutePath());
      int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      // These four orientations turn the image a quarter turn, so the axes swap; a 4000x3000 file
      // tagged ROTATE_90 gives originalWidth 3000 and originalHeight 4000.
      if (exifOrientation != ExifInterface.ORIENTATION_ROTATE_90 && exifOrientation != ExifInterface.ORIENTATION_ROTATE_270
          && exifOrientation != ExifInterface.ORIENTATION_TRANSPOSE && exifOrientation != ExifInterface.ORIENTATION_TRANSVERSE) {
        originalWidth = options.outWidth;
        originalHeight = options.outHeight;
      } else {
        Crashlytics.log(Log.DEBUG, TAG, "getBitmapSize: swapping H/W due to EXIF orientation " + exifOrientation);
        originalWidth = options.outHeight;
        originalHeight = options.outWidth;
      }
    } catch (IOException e) {
      Crashlytics.logException(e);
    }
  }

  /**
   * Disabling both buttons keeps a second crop or upload from starting while one is running.
   */
  private void showProgress() {
    if (getActivity() instanceof HornetActivity) {
      getBaseActivity().showProgress();
    }

    cancelButton.setEnabled(false);
    continueButton.setEnabled(false);
  }

  /**
   * Only the buttons are re-enabled here; the activity's loading state is ended separately through
   * `endLoading` in the upload callbacks.
   */
  private void hideProgress() {
    cancelButton.setEnabled(true);
    continueButton.setEnabled(true);

  }

  private void onCropCompleted() {
    // When hosted by SelectPhotoActivity, the file, both rects and the dimensions are passed over,
    // and the upload is left to that activity.
    if (getActivity() instanceof SelectPhotoActivity) { // don't perform photo upload - SelectPhotoActivity will do that
      Log.d("i-c", "handlePhoto");

      ((SelectPhotoActivity) getActivity()).handPhoto(file, profilePhotoUpload, mode == 131,
          profileRect, avatarRect, originalWidth, originalHeight);
    } else {
      uploadPhoto();
    }
  }

  /**
   * The fragment subscribes before handing the Single to the listener; `cache()` in
   * `buildPhotoUpload` makes both subscribers see one upload. In the non-profile case nothing is
   * uploaded here, and only the avatar rect is reported.
   */
  private void uploadPhoto() {
    if (profilePhotoUpload) {
      showProgress();

      final Single<? extends PhotoUploadResult> single = buildPhotoUpload();
      single.observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DisposableSingleObserver<PhotoUploadResult>() {
            @Override
            public void onSuccess(PhotoUploadResult registerResult) {

              // The cropped source file is deleted on success even if the fragment is no longer
              // valid.
              if (!file.delete()) {
                Crashlytics.log(Log.WARN, TAG, "Failed to delete file " + file.getAbsolutePath());
              }

              // Make sure we're visible for showing dialogs
              if (isValid()) {
                if (getActivity() instanceof HornetActivity) {
                  getBaseActivity().endLoading(true);
                }

                hideProgress();

                if (listener == null) {
                  getActivity().getSupportFragmentManager().popBackStack();
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              Crashlytics.logException(e);

              if (isValid()) {
                if (getActivity() instanceof HornetActivity) {
                  getBaseActivity().endLoading(false);
                }

                hideProgress();
                showRetryDialog();
              }
            }
          });

      if (listener != null) {
        listener.onPhotoUploadStarted(single);
      }
    } else {
      listener.onPhotoCropComplete(avatarRect, originalWidth, originalHeight);
    }
  }

  private Single<? extends PhotoUploadResult> buildPhotoUpload() {
    if (profilePhotoUpload) {
      // The upload counts as a new photo only when `mode` equals 131; the same test is passed to
      // SelectPhotoActivity.
      final boolean isNewPhoto = mode == 131;
      return client.uploadProfilePhoto(file, isNewPhoto, profileRect, avatarRect, originalWidth, originalHeight)
          .cache();
    } else {
      // The application context is taken now because the success callback can run after the
      // fragment has detached, when `getContext()` would return null.
      final Context context = getContext().getApplicationContext();
      return client.uploadFeedPhoto(file, avatarRect, originalWidth, originalHeight)
          .doAfterSuccess(feedPhotoUploadResult -> FirebaseAnalytics.getInstance(context).logEvent("FeedPhotos_uploadComplete", null))
          .cache();
    }
  }

  /**
   * Retry repeats `onCropCompleted` with the same rects. Cancel clears only `avatarRect`, so a
   * later `crop` call takes a fresh avatar rect while `profileRect` is kept.
   */
  void showRetryDialog() {
    new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
        .setMessage(R.string.global_error_generic)
        .setPositiveButton(R.string.global_retry, (dialog, which) -> onCropCompleted())
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
          avatarRect = null;

          if (listener != null) {
            listener.onPhotoUploadCancelled(ProfilePhotoCropFragment.this);
          } else {
            getActivity().getSupportFragmentManager().popBackStack();
          }
        })
        .show();
  }
}
