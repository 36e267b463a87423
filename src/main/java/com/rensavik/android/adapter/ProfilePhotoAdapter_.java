package com.rensavik.android.adapter;

import android.content.Context;

/**
 * AndroidAnnotations subclass of {@link ProfilePhotoAdapter} (an {@code @EBean}): built through
 * {@link #getInstance_(Context)}, which injects the {@code @RootContext}.
 */
public final class ProfilePhotoAdapter_
    extends ProfilePhotoAdapter
{

    private Context context_;

    private ProfilePhotoAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfilePhotoAdapter_ getInstance_(Context context) {
        return new ProfilePhotoAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
