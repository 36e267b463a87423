/*
 * Carries the bottom-sheet activity's seven arguments and converts them to and from a Bundle.
 * toBundle and fromBundle use the same keys, so a round trip yields an equal object. Booleans are
 * stored under snake_case keys. fromBundle rejects bundles that lack a required string key, and
 * fills in defaults for the optional ones. equals, hashCode and toString each cover all seven
 * fields.
 */
package com.rensavik.android.features.premium_unbundling.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments for [PremiumFeaturesBottomSheetActivity].
 * */
@StabilityInferred(parameters = 1)
class PremiumFeaturesBottomSheetActivityArgs(
    public val paygayte: String?,
    public val path: String?,
    public val paywall: String?,
    public val size: String = "full",
    public val showBackNav: Boolean = false,
    public val showTitle: Boolean = false,
    public val shouldCloseAfterAction: Boolean = false,
   ) : NavArgs {
    /**
     * Every field is written, including null strings, so fromBundle finds each required key
     * present. For example, a null path is stored as a present key with a null value.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paygayte", this.paygayte)
        result.putString("path", this.path)
        result.putString("paywall", this.paywall)
        result.putString("size", this.size)
        result.putBoolean("show_back_nav", this.showBackNav)
        result.putBoolean("show_title", this.showTitle)
        result.putBoolean("should_close_after_action", this.shouldCloseAfterAction)
        return result
    }

    /**
     * The check compares exact runtime classes, so an instance of a subclass never equals a base
     * instance, even when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != PremiumFeaturesBottomSheetActivityArgs::class) return false

        other as PremiumFeaturesBottomSheetActivityArgs

        if (paygayte != other.paygayte) return false
        if (path != other.path) return false
        if (paywall != other.paywall) return false
        if (size != other.size) return false
        if (showBackNav != other.showBackNav) return false
        if (showTitle != other.showTitle) return false
        if (shouldCloseAfterAction != other.shouldCloseAfterAction) return false

        return true
    }

    /**
     * Folds the same seven fields that equals compares, multiplying by 31 at each step, with a
     * null string contributing 0. For example, when paygayte is null the result starts at 0, and
     * the next step gives 31 * 0 + path's hash.
     */
    override fun hashCode(): Int {
        var result = paygayte?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (paywall?.hashCode() ?: 0)
        result = 31 * result + (size.hashCode() ?: 0)
        result = 31 * result + (showBackNav.hashCode() ?: 0)
        result = 31 * result + (showTitle.hashCode() ?: 0)
        result = 31 * result + (shouldCloseAfterAction.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PremiumFeaturesBottomSheetActivityArgs(paygayte=$paygayte, path=$path," +
                " paywall=$paywall, size=$size" +
                ", showBackNav=$showBackNav" +
                ", showTitle=$showTitle"+
                ", shouldCloseAfterAction=$shouldCloseAfterAction)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PremiumFeaturesBottomSheetActivityArgs {
            // The class loader is set before any value is read, so unparcelling the bundle uses
            // this class's loader.
            bundle.setClassLoader(PremiumFeaturesBottomSheetActivityArgs::class.java.getClassLoader())
            // paygayte, path and paywall are required keys. A missing key throws, but a key
            // present with a null value yields null.
            val __paygayte : String?
            if (bundle.containsKey("paygayte")) {
                __paygayte = bundle.getString("paygayte")
            } else {
                throw IllegalArgumentException("Required argument \"paygayte\" is missing and does not have an android:defaultValue")
            }
            val __path : String?
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path")
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val __paywall : String?
            if (bundle.containsKey("paywall")) {
                __paywall = bundle.getString("paywall")
            } else {
                throw IllegalArgumentException("Required argument \"paywall\" is missing and does not have an android:defaultValue")
            }
            val __size : String
            // size falls back to "full" when its key is absent. It throws when the key is present
            // with a null value, because the property is non-null.
            if (bundle.containsKey("size")) {
                __size = bundle.getString("size")
                    ?: throw IllegalArgumentException("Argument \"size\" is marked as non-null but was passed a null value.")
            } else {
                __size = "full"
            }
            val __showBackNav : Boolean
            // Each of the three booleans defaults to false when its key is absent.
            if (bundle.containsKey("show_back_nav")) {
                __showBackNav = bundle.getBoolean("show_back_nav")
            } else {
                __showBackNav = false
            }
            val __showTitle : Boolean
            if (bundle.containsKey("show_title")) {
                __showTitle = bundle.getBoolean("show_title")
            } else {
                __showTitle = false
            }
            val __shouldCloseAferAction : Boolean
            if (bundle.containsKey("should_close_after_action")) {
                __shouldCloseAferAction = bundle.getBoolean("should_close_after_action")
            } else {
                __shouldCloseAferAction = false
            }
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return PremiumFeaturesBottomSheetActivityArgs(__paygayte, __path, __paywall, __size, __showBackNav, __showTitle, __shouldCloseAferAction)
        }
    }
}
