/*
 * Lets a fragment get one image from the gallery, from a camera app, or from a chooser offering
 * both, then passes a downscaled copy to a listener. showImagePicker first checks storage
 * permission, then checks camera presence and camera permission, requesting permissions or showing
 * a settings dialog along the way. The host has to forward onRequestPermissionsResult and
 * onActivityResult for the flow to continue. When a camera is offered, showPicker creates
 * photoCaptureFile for the camera app to write into. That file survives instance state and is
 * deleted after downscaling, whether it succeeds or fails. A result that arrives while no listener
 * is set is dropped.
 */
package com.rensavik.android.utils.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static android.app.Activity.RESULT_OK;

@EBean
public class ImagePickerPresenter extends DefaultPresenter {
    /**
     * All three request codes arrive through the host fragment's callbacks, so they must differ
     * from any other codes that fragment uses.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 1899;

    private static final int RESOLVE_GALLERY_PERMISSION_REQUEST = 1897;
    private static final int RESOLVE_CAMERA_PERMISSION_REQUEST = 1898;

    private static final String TAG = "HornetApp";
    private static final String PHOTO_FILE = "photoCaptureFile";
    /**
     * Set by showPicker when a camera is offered, used by onActivityResult when the result carries
     * no data URI, and cleared after downscaling.
     */
    @Nullable
    private File photoCaptureFile;

    /**
     * getContext supplies the Context used for downscaling in onActivityResult.
     */
    public interface OnImageSelectedListener {
        Context getContext();
        void onImageSelected(File file);
        void onImageError(Throwable e);
    }

    private OnImageSelectedListener listener;

    public void setListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Without storage permission, the camera step is not reached here. The flow resumes in
     * onRequestPermissionsResult once the request is answered.
     */
    public void showImagePicker(final FragmentActivity activity, final Fragment fragment) {
        PackageManager packageManager = activity.getPackageManager();
        Resources resources = activity.getResources();

        if (hasExternalStoragePermission(activity)) {
            showImagePickerWithCamera(activity, fragment, packageManager, resources, true);
        } else {
            tryRequestReadStoragePermission(activity, fragment);
        }
    }

    @SuppressLint("InlinedApi")
    private boolean hasExternalStoragePermission(FragmentActivity activity) {
        // On API 15 and lower a granted WRITE permission is enough, and on every version a granted
        // READ permission is enough.
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    private void tryRequestReadStoragePermission(final FragmentActivity activity, final Fragment fragment) {
        // When a rationale is due, the only action offered is the app settings screen, and no
        // picker is shown from this call. Below API 16 without a rationale, neither branch runs
        // and the call does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            new AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.gallery_permission_rationale_title)
                    .setMessage(R.string.gallery_permission_rationale)
                    .setPositiveButton(R.string.global_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in system settings, where the user can
                            // grant the permission by hand.
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // No explanation needed, we can request the permission.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESOLVE_GALLERY_PERMISSION_REQUEST);

            // Note that the activity result comes in at onRequestPermissionsResult
        }
    }

    /**
     * showGallery only matters once camera intents exist, because showPicker without a camera
     * always shows the gallery chooser.
     */
    private void showImagePickerWithCamera(final FragmentActivity activity, final Fragment fragment, final PackageManager packageManager, final Resources resources, final boolean showGallery) {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                showPicker(true, showGallery, packageManager, resources, fragment);

            } else {
                // shouldShowRequestPermissionRationale is also false before the first request, so
                // a first-time user gets the system prompt rather than the dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.CAMERA)) {
                    // Request camera permission
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, RESOLVE_CAMERA_PERMISSION_REQUEST);

                    // Note that the activity result comes in at onRequestPermissionsResult
                } else {
                    // The user has denied this thing or turned it off.
                    new AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                            .setTitle(R.string.camera_permission_rationale_title)
                            .setMessage(R.string.camera_permission_rationale)
                            .setPositiveButton(R.string.global_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                                    i.addCategory(Intent.CATEGORY_DEFAULT);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(i);
                                }
                            })
                            .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Just carry on without the camera.
                                    showPicker(false, showGallery, packageManager, resources, fragment);
                                }
                            }).show();
                }

                return;
            }
        } else {
            showPicker(false, showGallery, packageManager, resources, fragment);
        }
    }

    /**
     * Only the two permission request codes are handled, and any other code is ignored.
     */
    public void onRequestPermissionsResult(FragmentActivity activity, Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        PackageManager packageManager;
        Resources resources;
        switch (requestCode) {
            case RESOLVE_GALLERY_PERMISSION_REQUEST:
                // The grant order follows the requested array, index 0 being READ and index 1
                // being WRITE. The request counts as denied when either array is empty or neither
                // of the first two results is granted. For example, {DENIED, GRANTED} takes the
                // else branch, and showImagePicker then checks the permission again.
                if (permissions.length < 1 || grantResults.length < 1 ||
                        (grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                                (grantResults.length < 2 || grantResults[1] != PackageManager.PERMISSION_GRANTED))) {
                    // Don't have external storage permission
                    packageManager = activity.getPackageManager();
                    resources = activity.getResources();
                    // With storage denied, the picker continues toward the camera with showGallery
                    // set to false.
                    showImagePickerWithCamera(activity, fragment, packageManager, resources, false);
                } else {
                    showImagePicker(activity, fragment);
                }
                break;
            case RESOLVE_CAMERA_PERMISSION_REQUEST:
                packageManager = activity.getPackageManager();
                resources = activity.getResources();

                // A grant needs exactly one result. In both branches, gallery access is decided
                // from the storage permission as it stands now.
                if (permissions.length == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The user has authorized the thing.
                    showPicker(true, hasExternalStoragePermission(activity), packageManager, resources, fragment);
                } else {
                    // The user has denied this thing or turned it off.
                    // Just carry on without the camera.
                    showPicker(false, hasExternalStoragePermission(activity), packageManager, resources, fragment);
                }

                break;
        }
    }

    void showPicker(boolean showCamera, boolean showGallery, PackageManager packageManager, Resources resources, Fragment fragment) {
        Log.d(TAG, String.format("showPicker(showCamera: %b, showGallery: %b, ...)", showCamera, showGallery));
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, resources.getString(R.string.global_pick_source));

        if (showCamera) {
            // A null file logs a warning and falls through to the gallery chooser, with no camera.
            photoCaptureFile = PhotoUtils.createImageCaptureFile(fragment.getContext());

            if (photoCaptureFile != null) {
                // Scope so we are sure we are not reusing this variable
                {
                    Uri outputUri = getPhotoFileUriFromFile(photoCaptureFile, fragment.getContext());

                    List<Intent> cameraIntents = new ArrayList<>();
                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // One explicit intent is built per camera activity, each carrying the output
                    // URI and grant flags, so whichever app the user picks can write to
                    // photoCaptureFile.
                    final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

                    for (final ResolveInfo res : listCam) {
                        final String packageName = res.activityInfo.packageName;
                        final Intent intent = new Intent(captureIntent);
                        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intent.setPackage(packageName);

                        addOutputFileToIntent(intent, outputUri);
                        cameraIntents.add(intent);
                    }

                    Log.d(TAG, String.format("showPicker: %d camera intents", cameraIntents.size()));

                    // Fall back to the plain capture intent if no camera activity was listed but one resolves.
                    if (cameraIntents.isEmpty() && captureIntent.resolveActivity(packageManager) != null) {
                        addOutputFileToIntent(captureIntent, outputUri);
                        cameraIntents.add(captureIntent);
                        Log.d(TAG, String.format("showPicker: %d camera intents after fix", cameraIntents.size()));
                    }

                    if (cameraIntents.size() >= 1) {

                        if (!showGallery) {
                            // The first camera intent becomes the main target and the rest become
                            // extra choices. With three camera apps the user gets a chooser; with
                            // one, it starts directly.
                            Intent cameraIntent = cameraIntents.remove(0);

                            if (cameraIntents.size() >= 1) {
                                Intent androidChooser = Intent.createChooser(cameraIntent, resources.getString(R.string.global_pick_source));
                                androidChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
                                fragment.startActivityForResult(androidChooser, INTENT_REQUEST_GET_IMAGES);
                            } else {
                                fragment.startActivityForResult(cameraIntent, INTENT_REQUEST_GET_IMAGES);
                            }

                            return;
                        }

                        // With gallery allowed, the camera intents join the gallery chooser
                        // instead of replacing it.
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
                    }
                }
            } else {
                Crashlytics.log(Log.WARN, TAG, "showPicker: create photo file failed");
            }
        }

        // Reached when no camera was requested, the file could not be created, no camera intent
        // exists, or gallery is allowed. So even with showGallery false, having no camera intent
        // shows the gallery.
        fragment.startActivityForResult(chooserIntent, INTENT_REQUEST_GET_IMAGES);
    }

    private Uri getPhotoFileUriFromFile(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Plain file URIs can't be handed to other apps from API 24 on
            return FileProvider.getUriForFile(context, "com.rensavik.android.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    private void addOutputFileToIntent(Intent intent, Uri outputUri) {
        // With EXTRA_OUTPUT the camera writes into the prepared file, and onActivityResult falls
        // back to that file when the result carries no data URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // These flags give the receiving camera app temporary read and write access to the
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key is removed when no file is pending, so a stale path is not restored later.
        if (photoCaptureFile != null) {
            outState.putSerializable(PHOTO_FILE, photoCaptureFile);
        } else if (outState.containsKey(PHOTO_FILE)) {
            outState.remove(PHOTO_FILE);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring is needed because the activity can be recreated while the camera app is in
        // front, and the field would otherwise be lost.
        if (savedInstanceState != null && savedInstanceState.containsKey(PHOTO_FILE)) {
            photoCaptureFile = (File) savedInstanceState.getSerializable(PHOTO_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case INTENT_REQUEST_GET_IMAGES:
                // Cancelled and other non-OK results are ignored, and any pending photoCaptureFile
                // is left in place.
                if (resultCode == RESULT_OK && listener != null) {
                    Uri returnUri;
                    // A returned data URI takes priority. If a capture file also exists, the data
                    // URI is used and the file is still deleted afterwards.
                    if (data != null && data.getData() != null) {
                        // Photo picked
                        returnUri = data.getData();
                    } else if (photoCaptureFile != null) {
                        // Camera wrote to the prepared output file
                        returnUri = Uri.fromFile(photoCaptureFile);
                    } else {
                        // No output at all
                        Crashlytics.log(Log.INFO, TAG, "ImagePickerPresenter#onActivityResult got no output");
                        // break leaves the switch, so no downscaling starts.
                        listener.onImageError(new NullPointerException("Did not capture a photo"));
                        break;
                    }

                    if (returnUri != null) {
                        Crashlytics.log(Log.INFO, TAG, "onImageSelected: " + returnUri.toString());

                        // Downscaling runs on the IO scheduler and callbacks run on the main
                        // thread. The listener field is read when the callback runs, so the
                        // listener set at that moment receives the result.
                        PhotoUtils.saveDownscaledImage(listener.getContext(), returnUri)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleSubscriber<File>() {
                                    @Override
                                    public void onSuccess(@NonNull File resultFile) {
                                        listener.onImageSelected(resultFile);

                                        if (photoCaptureFile != null &&
                                                !photoCaptureFile.delete()) {
                                            Crashlytics.log(Log.WARN, TAG, "Failed to delete captured photo file: " + photoCaptureFile.getAbsolutePath());
                                        }
                                        // Clearing the field on both outcomes stops a later empty
                                        // result from reusing this file.
                                        photoCaptureFile = null;
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable error) {
                                        // The original failure is kept as the cause of the
                                        // wrapping RuntimeException.
                                        listener.onImageError(new RuntimeException("Failed to copy the selected image", error));

                                        if (photoCaptureFile != null &&
                                                !photoCaptureFile.delete()) {
                                            Crashlytics.log(Log.WARN, TAG, "Failed to delete captured photo file: " + photoCaptureFile.getAbsolutePath());
                                        }
                                        photoCaptureFile = null;
                                    }
                                });
                    } else {
                        listener.onImageError(new RuntimeException("Did not select a photo"));
                    }
                }

                break;
        }
    }
}
