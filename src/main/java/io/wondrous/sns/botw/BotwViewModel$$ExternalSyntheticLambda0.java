package io.wondrous.sns.botw;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.meetme.util.android.os.DataParcelableArgumentsKt;

/**
 * Shared helper of the generated Dagger modules: reads the Parcelable arguments that
 * toParcelableDataArgs() put into a fragment.
 */
public final class BotwViewModel$$ExternalSyntheticLambda0 {

    private BotwViewModel$$ExternalSyntheticLambda0() {
    }

    /**
     * The fragment's Parcelable data argument; {@code paramName} and {@code callName} name the
     * fragment parameter and the arguments call in the messages of the null checks.
     */
    public static Parcelable m(Fragment fragment, String paramName, String callName) {
        if (fragment == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
        Bundle arguments = fragment.requireArguments();
        if (arguments == null) {
            throw new NullPointerException(callName + " must not be null");
        }
        return DataParcelableArgumentsKt.getParcelableDataExtra(arguments);
    }

    public static Parcelable getParcelableDataArgument(Fragment fragment, String paramName, String callName) {
        return m(fragment, paramName, callName);
    }
}
