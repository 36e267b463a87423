/*
 * Prepares image files in two ways. It makes a temp JPEG for camera capture, in a public Pictures
 * subfolder or, without storage permission, in the app cache. It also writes a downscaled copy of
 * an image Uri into a private app folder. saveDownscaledImage loads the Uri through Glide as JPEG
 * bytes, first at the larger size and quality and then, if that fails, at the smaller, and writes
 * the bytes with Okio. Failures are logged to Crashlytics, and the file helpers return null rather
 * than throw.
 */
package com.rensavik.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rensavik.android.GlideApp;
import com.rensavik.android.commons.firebase.Crashlytics;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class PhotoUtils {
    /**
     * JPEG qualities on the 0 to 100 scale, passed to encodeQuality; the high one goes with the
     * first, larger attempt.
     */
    private static final int HIGH_QUALITY = 90;
    private static final int LOWER_QUALITY = 75;

    /**
     * Returns null when no writable directory exists or the temp file cannot be created, so
     * callers must null-check the result.
     */
    public static File createImageCaptureFile(final Context context) {
        final File storageDir = maybeGetPhotosStorageDir(context);
        if (storageDir != null && storageDir.canWrite()) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "PhotoUtils.createImageCaptureFile in directory " + storageDir.getAbsolutePath());
            try {
                return File.createTempFile(makeTempImageFileName(), ".jpg", storageDir);
            } catch (final IOException exception) {
                Crashlytics.logException(exception);
            }
        }
        return null;
    }

    public static Single<File> saveDownscaledImage(final Context context, final Uri uri) {
        // The target file is chosen when this method is called, not at subscription, so the
        // returned Single always writes to this one file.
        final File privateFile = getNewPrivateFile(context);
        return Single.create(new SingleOnSubscribe<File>() {
            // Glide's get() blocks, so the whole load and write run on the subscribing thread, and
            // subscribing on the main thread would block it.
            @Override
            public void subscribe(@NonNull final SingleEmitter<File> emitter) throws Exception {
                try {
                    Crashlytics.log(Log.DEBUG, "HornetApp", PhotoUtils.class.getSimpleName() + "#saveDownscaledImage(" + context.toString() + ", " + uri.toString() + ", " + privateFile.getAbsolutePath() + ")");

                    // Two passes are made. On API 21 and up the first is 2000 px at quality 90. If
                    // it returns null, the second is 1280 px at quality 75, and a failure there
                    // throws into the catch and reaches onError.
                    byte[] data = loadBitmapFromUri(context, uri, true);
                    if (data == null) {
                        data = loadBitmapFromUri(context, uri, false);
                    }
                    writeImageToFile(data, privateFile);
                    emitter.onSuccess(privateFile);
                } catch (final Exception exception) {
                    Crashlytics.logException(exception);
                    emitter.onError(exception);
                }
            }
        });
    }

    /**
     * Returns JPEG bytes for the Uri, downsampled to fit the square target from getIdealPhotoSize.
     * A failed high-quality pass returns null to trigger the fallback, while a failed
     * lower-quality pass rethrows.
     */
    private static byte[] loadBitmapFromUri(final Context context, final Uri uri, final boolean highQuality) throws Exception {
        try {
            final int idealPhotoSize = getIdealPhotoSize(highQuality);

            return GlideApp
                    .with(context.getApplicationContext())
                    .as(byte[].class)
                    .load(uri)
                    .encodeQuality(highQuality ? HIGH_QUALITY : LOWER_QUALITY)
                    .apply(new RequestOptions().downsample(DownsampleStrategy.AT_MOST))
                    .submit(idealPhotoSize, idealPhotoSize)
                    .get();
        } catch (final Exception exception) {
            Crashlytics.log(Log.WARN, "HornetApp", "Failed to load from " + uri.toString() + " at size " + getIdealPhotoSize(highQuality));
            Crashlytics.logException(exception);
            if (highQuality) {
                return null;
            } else {
                throw exception;
            }
        }
    }

    /**
     * Gives the square bound in pixels: 2000 or 1280 from Lollipop on, and 1280 or 800 below it.
     */
    private static int getIdealPhotoSize(boolean highQuality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return highQuality ? 2000 : 1280;
        } else {
            return highQuality ? 1280 : 800;
        }
    }

    /**
     * With write permission it targets Pictures/Hornet in shared storage. It returns null if that
     * folder cannot be created, and also null when storage is not mounted. Without the permission
     * it uses getCacheDir instead.
     */
    private static File maybeGetPhotosStorageDir(final Context context) {
        if (canUseExternalStorage(context)) {
            File storageDir = null;
            try {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    final File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                    storageDir = new File(baseDir, "Hornet");
                    // mkdirs returns false when the folder already exists, so exists() separates
                    // that case from a real failure.
                    if (!storageDir.mkdirs() && !storageDir.exists()) {
                        Crashlytics.log(Log.WARN, "HornetApp", "Failed to create pictures directory: " + storageDir.getAbsolutePath());
                        return null;
                    }
                } else {
                    Crashlytics.log(Log.WARN, "HornetApp", "External storage is not mounted read/write");
                }
            } catch (final Exception ex) {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to get storage for pictures");
                Crashlytics.logException(ex);
            }
            return storageDir;
        } else {
            return getCacheDir(context);
        }
    }

    private static String makeTempImageFileName() {
        // The stamp has second resolution and uses Locale.US digits. createTempFile adds random
        // characters after this prefix, so two names made in the same second still differ.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + timeStamp + "_";
    }

    private static boolean canUseExternalStorage(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static File getCacheDir(final Context context) {
        File cacheFolder = null;
        // Prefers the external cache when shared storage is mounted, and otherwise the internal
        // cache; either one may come back null.
        try {
            try {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    cacheFolder = context.getApplicationContext().getExternalCacheDir();
                }
            } catch (final Exception exception) {
                Crashlytics.logException(exception);
            }
            if (cacheFolder == null) {
                try {
                    cacheFolder = context.getApplicationContext().getCacheDir();
                } catch (final Exception exception) {
                    Crashlytics.logException(exception);
                }
            }
            return cacheFolder;
        } finally {
            // Make sure the folder exists and is hidden from the media scanner
            if (cacheFolder != null) {
                if (!cacheFolder.isDirectory()) {
                    try {
                        if (!cacheFolder.mkdirs()) {
                            // A return inside finally replaces the value returned from the try
                            // block, so a cache folder that cannot be created makes the whole
                            // method return null.
                            return null;
                        }
                    } catch (final Exception exception) {
                        Crashlytics.logException(exception);
                    }
                }

                try {
                    // .nomedia keeps the media scanner from indexing images in the cache, and
                    // createNewFile just returns false if the file already exists.
                    final File noMedia = new File(cacheFolder, ".nomedia");
                    //noinspection ResultOfMethodCallIgnored
                    noMedia.createNewFile();
                } catch (final Exception exception) {
                    Crashlytics.logException(exception);
                }
            }
        }
    }

    /**
     * Prefers the app's external Pictures folder when permission is granted and storage is
     * mounted, and falls back to internal files storage. Returns null when both fail.
     */
    private static File getNewPrivateFile(final Context context) {
        if (canUseExternalStorage(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            final File file = createNewPrivateFileInDir(externalFilesDir);
            if (file != null) {
                return file;
            }
        }

        return createNewPrivateFileInDir(context.getFilesDir());
    }

    private static File createNewPrivateFileInDir(final File baseDir) {
        if (baseDir != null) {
            // Files go in a Private subfolder of baseDir. A null baseDir, which
            // getExternalFilesDir can return, yields null.
            final File privateDir = new File(baseDir, "Private");
            if (!privateDir.mkdirs() && !privateDir.exists()) {
                return null;
            }
            try {
                return File.createTempFile(makeTempImageFileName(), ".jpg", privateDir);
            } catch (final IOException exception) {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to create private file in " + baseDir.getAbsolutePath());
                Crashlytics.logException(exception);
            }
        }
        return null;
    }

    private static void writeImageToFile(final byte[] data, final File file) throws IOException {
        // The nested try/finally closes the sink and then the source, even if writing throws.
        final BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(data)));
        try {
            final BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeAll(source);
            } finally {
                sink.close();
            }
        } finally {
            source.close();
        }
    }
}
