/*
 * Creates ProfileSettingsGridPhotoAdapter instances tied to a Context. getInstance_ returns a new
 * object on every call, and rebind swaps the context. init_ is empty, so binding does nothing
 * beyond storing the context.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.content.Context;

public final class ProfileSettingsGridPhotoAdapter_
        extends ProfileSettingsGridPhotoAdapter {
    private Context context_;

    private ProfileSettingsGridPhotoAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileSettingsGridPhotoAdapter_ getInstance_(Context context) {
        return new ProfileSettingsGridPhotoAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }
}
