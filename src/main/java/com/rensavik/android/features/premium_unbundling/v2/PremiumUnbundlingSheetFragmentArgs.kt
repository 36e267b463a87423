/*
 * Holds the navigation arguments for the premium unbundling sheet and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and throws on the first required key that is missing. A bundle
 * must carry productId, paywall and sourcePaywall, while paygayteId falls back to 0.
 */
package com.rensavik.android.features.premium_unbundling.v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.commons.feature.purchases.Paywall
import java.io.Serializable

data class PremiumUnbundlingSheetFragmentArgs(
    val productId: String,
    val paywall: Paywall?,
    val sourcePaywall: String?,
    val paygayteId: Int = 0,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PremiumUnbundlingSheetFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values such as Paywall can
            // be read from the bundle.
            bundle.classLoader = PremiumUnbundlingSheetFragmentArgs::class.java.classLoader
            val productId: String
            if (bundle.containsKey("productId")) {
                // The key must be present and non-null, so a productId mapped to null throws.
                productId = bundle.getString("productId")
                    ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }

            val paywall: Paywall?
            if (bundle.containsKey("paywall")) {
                // Paywall must be Parcelable or Serializable, or this throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Paywall::class.java) || Serializable::class.java.isAssignableFrom(
                        Paywall::class.java
                    )
                ) {
                    // The key must exist, but a null value gives a null paywall.
                    paywall = bundle.get("paywall") as Paywall?
                } else {
                    throw UnsupportedOperationException(Paywall::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paywall\" is missing and does not have an android:defaultValue")
            }

            val sourcePaywall: String?
            if (bundle.containsKey("sourcePaywall")) {
                // Unlike productId, a present key with a null value is accepted.
                sourcePaywall = bundle.getString("sourcePaywall")
            } else {
                throw IllegalArgumentException("Required argument \"sourcePaywall\" is missing and does not have an android:defaultValue")
            }

            // An absent key gives 0, the same as the constructor default.
            val paygayteId: Int = if (bundle.containsKey("paygayteId")) {
                bundle.getInt("paygayteId")
            } else {
                0
            }

            return PremiumUnbundlingSheetFragmentArgs(productId, paywall, sourcePaywall, paygayteId)
        }
    }
}
