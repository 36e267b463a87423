/*
 * Runs the second profile walkthrough step, where the user supplies a profile photo from the image
 * picker, the current Facebook profile, or the silently signed-in Google account. The Facebook and
 * Google paths turn a picture URI into a downscaled local file through onImageSelected. The picker
 * path goes through ImagePickerPresenter, which calls back into the ImagePickerHostView methods
 * here. Both paths end in onImagePickSuccess, which opens the crop-and-upload activity; an OK
 * result from it, caught in onActivityResult, asks the delegate to move to step 3. Before a Google
 * photo is accepted, a small colour test screens it.
 */
package com.rensavik.android.fragments.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.Profile;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity;
import com.rensavik.android.activity.settings.ProfileWalkthroughPhotoActivity;
import com.rensavik.android.activity.settings.ProfileWalkthroughPhotoActivity_;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.net.HornetApiClientImpl;
import com.rensavik.android.presentation.shared.ImagePickerHostView;
import com.rensavik.android.presentation.shared.ImagePickerPresenter;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.PhotoUtils;
import com.rensavik.android.utils.helpers.KotlinHelpersKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ProfileWalkthroughStep2Fragment extends HornetFragment implements ImagePickerHostView {

    private static final String TAG = "HornetApp";

    /**
     * Edge length, in pixels, of the thumbnail Google is asked for and of the bitmap the colour
     * test works on, so the pixel loops stay small.
     */
    private static final int CALCULATE_BITMAP_MIN_DIMENSION = 50; // pixels

    /**
     * Receives the move to step 3; it must be set through setDelegate before a crop result with
     * RESULT_OK reaches onActivityResult.
     */
    private ProfileWalkthroughDelegate delegate;

    public void setDelegate(ProfileWalkthroughDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Both flags are filled from fragment arguments during onCreate and read once in afterViews;
     * both default to false, which leaves neither social button touched.
     */
    boolean showFacebookButton = false;

    boolean showGoogleButton = false;

    Button addPhotoFromFacebookButton;

    Button addPhotoFromGoogleButton;

    void onAddPhotoClicked() {
        getImages();
    }

    ImagePickerPresenter imagePickerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built before any state is restored so onRestoreInstanceState has an
        // instance to fill; it gets this fragment as its host view for the picker, permission and
        // result callbacks.
        imagePickerPresenter = new ImagePickerPresenter(this, getContext(), HornetApiClientImpl.Companion.getInstance(getContext()));
        imagePickerPresenter.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            imagePickerPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Facebook takes precedence: when both flags are true only the Facebook button is made
     * visible. Nothing here hides a button, so visibility otherwise stays as the layout defines
     * it.
     */
    void afterViews() {
        if (showFacebookButton) {
            addPhotoFromFacebookButton.setVisibility(View.VISIBLE);
        } else if (showGoogleButton) {
            addPhotoFromGoogleButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePickerPresenter.onSaveInstanceState(outState);
    }

    void addPhotoFromFacebookClick() {
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            // Asks the SDK for a picture URI sized 640 by 960 and sends it down the same
            // save-and-crop path as the Google photo.
            Uri photoUri = profile.getProfilePictureUri(640, 960);
            onImageSelected(photoUri);
        } else {
            Crashlytics.log(Log.WARN, TAG, "Facebook's current profile is null");
            ((ProfileWalkthroughActivity) getActivity()).showErrorDialog(R.string.global_error_generic);
        }
    }

    void addPhotoFromGoogleClick() {
        GoogleApiClient googleApiClient = ((ProfileWalkthroughActivity) getActivity()).getGoogleApiClient();
        // silentSignIn may already hold a result; only that immediate case is handled, and a
        // result that is still pending falls through to the generic error at the end.
        OptionalPendingResult<GoogleSignInResult> optionalPendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (optionalPendingResult.isDone()) { // if the result is already available
            GoogleSignInResult result = optionalPendingResult.get();
            GoogleSignInAccount signInAccount;
            if (result.isSuccess() && (signInAccount = result.getSignInAccount()) != null) {
                Uri photoUri = signInAccount.getPhotoUrl();
                if (photoUri != null) {
                    Log.d(TAG, "URI: " + adjustGoogleImageSize(photoUri, String.valueOf(CALCULATE_BITMAP_MIN_DIMENSION)));
                    // The dialog stays up until the small thumbnail has loaded and been judged;
                    // each listener dismisses it only while the fragment is attached and the
                    // activity is not finishing.
                    ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                    // Loads the sz=50 variant of the photo as a bitmap; submit sizes the request
                    // 50 by 50 so the colour test below runs on a tiny image.
                    GlideApp.with(getActivity())
                            .asBitmap()
                            .load(adjustGoogleImageSize(photoUri, String.valueOf(CALCULATE_BITMAP_MIN_DIMENSION)))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Glide calls this on its own thread; the dialog is shown on the main thread.
                                    ProfileWalkthroughActivity activity = (ProfileWalkthroughActivity) getActivity();
                                    // When the fragment is detached or the activity is finishing,
                                    // a failure is dropped without any dialog; returning false
                                    // leaves Glide's own failure handling in place.
                                    if (isAdded() && activity != null && !AppUtils.INSTANCE.isActivityReallyFinishing(activity)) {
                                        activity.runOnUiThread(() -> {
                                            progressDialog.dismiss();
                                            activity.showErrorDialog(R.string.global_error_generic);
                                        });
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    Bitmap bitmap = scaleBitmapDown(resource); // scale down images in order to process image data faster
                                    Set<String> colours = new HashSet<>();
                                    // Collects the distinct pixel colours in a band 8 px deep just
                                    // inside the edge; the loop bounds exclude the outermost row
                                    // and column, and the interior is skipped. For a 50 by 50
                                    // bitmap, the pixels kept are those with x or y in 1 to 8 or
                                    // 42 to 48.
                                    for (int x = 1; x < bitmap.getWidth() - 1; ++x) {
                                        for (int y = 1; y < bitmap.getHeight() - 1; ++y) {
                                            if (x > 8 && x < bitmap.getWidth() - 8 && y > 8 && y < bitmap.getHeight() - 8) // only sample the 8 px wide border
                                                continue;
                                            colours.add(String.format("%h", bitmap.getPixel(x, y)));
                                        }
                                    }
                                    Crashlytics.log(Log.DEBUG, TAG, "Unique colours in image: " + colours.size() + ";\n" + colours.toString());

                                    // Reads the four true corner pixels, which the band loop never
                                    // visits; a set size of 1 means all four corners share one
                                    // colour.
                                    Set<String> uniqueColoursInCorners = new HashSet<>();
                                    uniqueColoursInCorners.add(String.format("%h", bitmap.getPixel(0, 0)));
                                    uniqueColoursInCorners.add(String.format("%h", bitmap.getPixel(0, bitmap.getHeight() - 1)));
                                    uniqueColoursInCorners.add(String.format("%h", bitmap.getPixel(bitmap.getWidth() - 1, 0)));
                                    uniqueColoursInCorners.add(String.format("%h", bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1)));
                                    Crashlytics.log(Log.DEBUG, TAG, "Unique colours in corners: " + uniqueColoursInCorners.toString());

                                    // The dialog is dismissed before the attachment check so it is
                                    // not left showing; once the fragment is detached, no photo or
                                    // error is delivered.
                                    if (isAdded() && !AppUtils.INSTANCE.isActivityReallyFinishing(getActivity())) {
                                        progressDialog.dismiss();
                                    }
                                    if (!isAdded()) {
                                        return false;
                                    }
                                    // background corners should contain a single color, and there shouldn't be much unique colors in the image
                                    if (uniqueColoursInCorners.size() != 1 || !colours.contains(String.format("%h", bitmap.getPixel(0, 0))) || colours.size() >= 10) {
                                        onImageSelected(adjustGoogleImageSize(photoUri, "960"));
                                    } else {
                                        ((ProfileWalkthroughActivity) getActivity()).showErrorDialog(R.string.profile_walkthrough_no_google_photo);
                                    }

                                    return false;
                                }
                            })
                            .submit(CALCULATE_BITMAP_MIN_DIMENSION, CALCULATE_BITMAP_MIN_DIMENSION);
                } else {
                    Crashlytics.log(Log.WARN, TAG, "Google's current profile has null photo");
                    ((ProfileWalkthroughActivity) getActivity()).showErrorDialog(R.string.profile_walkthrough_no_google_photo);
                }
                // A successful sign-in always returns here, so only a result that is not done, or
                // not successful, reaches the generic error below.
                return;
            }
        }
        Crashlytics.log(Log.WARN, TAG, "Google's probably not logged in");
        ((ProfileWalkthroughActivity) getActivity()).showErrorDialog(R.string.global_error_generic);
    }

    /**
     * Adds an sz query parameter to the account photo URI: sz=50 for the test thumbnail and sz=960
     * for the accepted photo.
     */
    private Uri adjustGoogleImageSize(Uri uri, String size) {
        return uri.buildUpon().appendQueryParameter("sz", String.valueOf(size)).build();
    }

    /**
     * Scales the bitmap so its shorter side becomes 50 px, keeping the aspect ratio and rounding
     * each side: 200 by 300 gives a ratio of 0.25 and a 50 by 75 bitmap. A bitmap whose shorter
     * side is already 50 or less is returned as it is. Filtering is off, so no blended colours are
     * added to the count.
     */
    private static Bitmap scaleBitmapDown(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth;
        int resizedHeight;

        int originalMin = Math.min(originalWidth, originalHeight);

        if (originalMin <= CALCULATE_BITMAP_MIN_DIMENSION) {
            return bitmap;
        }

        float ratio = (float) CALCULATE_BITMAP_MIN_DIMENSION / (float) originalMin;
        resizedWidth = Math.round(originalWidth * ratio);
        resizedHeight = Math.round(originalHeight * ratio);

        Bitmap scaledDown = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
        return scaledDown;

    }

    private void getImages() {
        imagePickerPresenter.showImagePicker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go straight to the presenter, which asked for them through
        // displayPermissionRequests.
        imagePickerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("On Activity Result", "" + requestCode);
        // A non-OK result leaves the user on step 2. Every other request code belongs to the image
        // picker.
        if (requestCode == ProfileWalkthroughPhotoActivity.UPLOAD_AND_CROP_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Step 3 is reached only through this OK result from the crop-and-upload activity
                // started in onImagePickSuccess.
                delegate.handleMoveToStep3();
            }
        } else {
            imagePickerPresenter.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onImagePickSuccess(File photo) {
        // isValid keeps an activity from being started by a detached fragment; in that case the
        // call is only logged and the picked file is not used.
        if (KotlinHelpersKt.isValid(this)) {
            // This request code brings the crop result back to onActivityResult.
            ProfileWalkthroughPhotoActivity_
                    .intent(this)
                    .photoFile(photo)
                    .startForResult(ProfileWalkthroughPhotoActivity.UPLOAD_AND_CROP_PHOTO_REQUEST_CODE);
        } else {
            Crashlytics.log(Log.WARN, TAG, "onImagePickSuccess() called, but profile walkthrough fragment is detached");
        }
    }

    private void onImageSelected(final Uri imageUri) {
        // Saves a downscaled copy of the image to a file on the io scheduler and delivers it on
        // the main thread; the subscription is held in the inherited compositeDisposable.
        compositeDisposable.add(
                PhotoUtils.saveDownscaledImage(getContext(), imageUri)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<File>() {
                            @Override
                            public void onSuccess(File outputFile) {
                                // Feeds the Facebook and Google photos into the same crop flow as
                                // the picker.
                                onImagePickSuccess(outputFile);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Crashlytics.log(Log.ERROR, TAG, "Failed to create output file for photo: " + imageUri.toString());
                                ((ProfileWalkthroughActivity) getActivity()).showErrorDialog(R.string.global_error_generic);
                            }
                        })
        );
    }

    @Override
    public void onImagePickFailure(Throwable error) {
        Crashlytics.logException(error);
        // The message shows the error's own text and, on a second line, the cause's text when
        // there is a cause.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(error.getLocalizedMessage() + (error.getCause() != null ? ("\n" + error.getCause().getLocalizedMessage()) : ""))
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void openImagePicker(Intent intent, int requestCode) {
        // Started from the fragment so the result comes back to this onActivityResult and is
        // forwarded to the presenter.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void displayPermissionRequests(String[] permissions, int requestCode) {
        if (KotlinHelpersKt.isValid(this)) {
            // No request is made while the fragment is not valid.
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }
    }

    @Override
    public boolean shouldDisplayPermissionRequestRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    @Override
    public void displayPermissionRequestsRationale(int titleId, CharSequence message) {
        if (KotlinHelpersKt.isValid(this)) {
            new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(titleId)
                    .setMessage(message)
                    .setPositiveButton(R.string.global_settings,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's system details screen, where permissions
                                    // can be granted by hand; FLAG_ACTIVITY_NEW_TASK starts it as
                                    // its own task.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getContext().getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                    )
                    .setNegativeButton(android.R.string.ok, null)
                    .show();
        }
    }
}
