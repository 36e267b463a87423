/*
 * Hosts the profile photo crop fragment for a given file and turns its upload outcome into this
 * activity's result. The fragment reports an upload as a Single. A profile-photo result becomes
 * the session's only public photo and the activity finishes with RESULT_OK, while cancelling, up
 * navigation and back set RESULT_CANCELED. Callbacks that arrive when
 * AppObservable.ACTIVITY_VALIDATOR rejects the activity skip the result and finish steps.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;

import com.rensavik.android.R;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment_;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.PhotoUploadResult;
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult;
import com.rensavik.android.reactivex.AppObservable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.Collections;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_profile_walkthrough_photo) @OptionsMenu(R.menu.menu_empty)
public class ProfileWalkthroughPhotoActivity extends HornetActivity {

  public static final int UPLOAD_AND_CROP_PHOTO_REQUEST_CODE = 1002;

  @ViewById(R.id.toolbar) Toolbar toolbar;

  /**
   * File to crop, passed as an intent extra; afterViews hands it straight to the fragment.
   */
  @Extra File photoFile;

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @AfterViews void afterViews() {
    setupActionBar();
    cropImage(photoFile);
  }

  private void cropImage(File file) {
    ProfilePhotoCropFragment cropFragment =
        ProfilePhotoCropFragment_.builder().profilePhotoUpload(true)
            .mode(131)
            .file(file)
            .build();
    cropFragment.setListener(new ProfilePhotoCropFragment.OnPhotoUploadedListener() {

      @Override public void onPhotoUploadStarted(Single<? extends PhotoUploadResult> results) {
        // Results are observed on the main thread because the handlers set the result, finish the
        // activity and show errors.
        results.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableSingleObserver<PhotoUploadResult>() {
              @Override public void onSuccess(@NonNull PhotoUploadResult photoUploadResult) {
                if (photoUploadResult instanceof ProfilePhotoUploadResult) {
                  PhotoWrapper photo =
                      new PhotoWrapper(((ProfilePhotoUploadResult) photoUploadResult));
                  // The session is updated before the activity check, so the new photo is kept
                  // even if the activity is gone. The one-element list replaces all public photos.
                  client.getSessionKernel()
                      .replacePublicPhotos(Collections.singletonList(photo));
                  if (AppObservable.ACTIVITY_VALIDATOR.test(ProfileWalkthroughPhotoActivity.this)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                  }
                } else {
                  // Any other result type is only logged, and the activity stays open with no
                  // result set.
                  Crashlytics.log(Log.ERROR, "HornetApp",
                      "Wrong photo upload type used in profile walkthrough activity");
                }
              }

              @Override public void onError(@NonNull Throwable e) {
                if (AppObservable.ACTIVITY_VALIDATOR.test(ProfileWalkthroughPhotoActivity.this)) {
                  // Errors reach the user only while the activity is valid; otherwise they are
                  // only recorded.
                  handleNetworkError(e);
                } else {
                  Crashlytics.logException(e);
                }
              }
            });
      }

      @Override public void onPhotoUploadCancelled(Fragment fragment) {
        if (AppObservable.ACTIVITY_VALIDATOR.test(ProfileWalkthroughPhotoActivity.this)) {
          setResult(Activity.RESULT_CANCELED);
          finish();
        }
      }

      @Override public void onPhotoCropComplete(Rect rect, int originalWidth, int originalHeight) {
      }
    });
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, cropFragment)
        .commit();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      setResult(Activity.RESULT_CANCELED);
      // RESULT_CANCELED is set before navigating up, so the caller sees a cancel.
      NavUtils.navigateUpFromSameTask(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    setResult(Activity.RESULT_CANCELED);
    super.onBackPressed();
  }
}
