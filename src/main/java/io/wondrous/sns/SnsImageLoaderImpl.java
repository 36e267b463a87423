/*
 * Minimal SnsImageLoader whose only working path sets a drawable resource directly on the
 * ImageView. Every URL-based load, cancel and bitmap fetch throws UnsupportedOperationException.
 * All methods are final, so a subclass cannot replace any of them.
 */
package io.wondrous.sns;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.wondrous.sns.util.SnsOnBitmapLoadedCallback;

import java.io.IOException;

public class SnsImageLoaderImpl implements SnsImageLoader {
    @Override
    public final void loadImage(@Nullable String url, @NonNull ImageView imageView) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final void loadImage(@Nullable String url, @NonNull ImageView imageView, @Nullable Options options) {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Works synchronously by handing the resource id straight to the view, with no caching or
     * cancellation.
     */
    @Override
    public final void loadImage(@NonNull ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public final void loadVideoProfileAvatar(@Nullable String url, @NonNull ImageView imageView, @Nullable SnsImageLoader.Options options) {
        // Routes through the three-argument loadImage, so it throws the same
        // UnsupportedOperationException instead of loading anything.
        loadImage(url, imageView, options);
    }

    @Override
    public final void cancel(@NonNull ImageView imageView) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final void getBitmapAsync(@NonNull String url, @NonNull SnsOnBitmapLoadedCallback callback) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @WorkerThread
    @Override
    public final Bitmap getImageBlocking(@NonNull String url) throws IOException {
        throw new UnsupportedOperationException("Not implemented");
    }
}
