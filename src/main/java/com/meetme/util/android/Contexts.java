package com.meetme.util.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class Contexts {

    /**
     * Null gives false. Otherwise the chain is unwrapped until an Activity, an Application or a
     * non-wrapper context is reached, and the result is false only if that context is a
     * finishing Activity.
     */
    public static boolean isAlive(@Nullable FragmentActivity activity) {
        if (activity == null) return false;
        Context context = activity;
        while (context instanceof ContextWrapper
                && !(context instanceof Activity)
                && !(context instanceof Application)) {
            context = ((ContextWrapper)context).getBaseContext();
        }

        return context instanceof Application
                || !(context instanceof Activity)
                || !((Activity)context).isFinishing();
    }

    /**
     * Returns the first Activity found along the wrapper chain. Returns null on reaching an
     * Application or a context that is not a wrapper.
     */
    @Nullable
    public static Activity unwrapActivityFrom(@NonNull Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof Application) {
                return null;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }
}
