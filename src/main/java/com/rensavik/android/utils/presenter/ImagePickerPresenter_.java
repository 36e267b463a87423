/*
 * Subclass whose getInstance_ builds a new presenter on every call and stores the Context. rebind
 * replaces that Context, and init_ is empty, so construction and rebinding do nothing else.
 */
package com.rensavik.android.utils.presenter;

import android.content.Context;

public final class ImagePickerPresenter_ extends ImagePickerPresenter {


    private Context context_;

    private ImagePickerPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ImagePickerPresenter_ getInstance_(Context context) {
        return new ImagePickerPresenter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
