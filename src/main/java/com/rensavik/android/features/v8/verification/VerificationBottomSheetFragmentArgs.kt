/*
 * Rebuilds the verification sheet's navigation arguments from a Bundle. fromBundle requires both
 * memberId and screen and rejects a null screen, throwing IllegalArgumentException in each failing
 * case, then builds the immutable data class.
 */
package com.rensavik.android.features.v8.verification

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerificationBottomSheetFragmentArgs(val memberId: Long,
        val screen: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationBottomSheetFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = VerificationBottomSheetFragmentArgs::class.java.classLoader
            val __memberId: Long
            // containsKey is checked first because getLong returns 0 for an absent key, so a
            // missing memberId would otherwise look like a real 0.
            if (bundle.containsKey("memberId")) {
                __memberId = bundle.getLong("memberId")
            } else {
                throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
            }
            val __screen: String?
            if (bundle.containsKey("screen")) {
                __screen = bundle.getString("screen")
                // A key that is present but holds null, as after putString("screen", null), passes
                // containsKey and is rejected here.
                if (__screen == null) {
                    throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
            }
            return VerificationBottomSheetFragmentArgs(__memberId,
                    __screen)
        }
    }
}
