/*
 * Subclass that creates RateDialogPresenter instances from a Context and fills the activity field
 * when that Context is an Activity, logging a warning otherwise.
 */
package com.rensavik.android.utils.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class RateDialogPresenter_
        extends RateDialogPresenter {

    private Context context_;

    private RateDialogPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static RateDialogPresenter_ getInstance_(Context context) {
        return new RateDialogPresenter_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("RateDialogPresenter_", ("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Swaps the context and runs the same injection again; a non-Activity context leaves the
     * previous activity value in place.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
