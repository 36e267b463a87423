package com.rensavik.android.adapter;

import android.content.Context;

/**
 * AndroidAnnotations subclass of {@link StickersAdapter} (an {@code @EBean}): built through
 * {@link #getInstance_(Context)}, which injects the {@code @RootContext}.
 */
public final class StickersAdapter_
    extends StickersAdapter
{

    private Context context_;

    private StickersAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static StickersAdapter_ getInstance_(Context context) {
        return new StickersAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
