/*
 * Supplies the confirmation dialog's arguments by reading a parcelable from the hosting fragment's
 * argument bundle. The instance get() takes the fragment from its provider and delegates to the
 * static method, which callers can also use directly. The bundle key must match the one the intro
 * dialog uses when it shows the confirmation dialog, or injection fails.
 */
package io.wondrous.sns.verification.photo

import android.os.Build
import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<PhotoVerificationConfirmationDialogArgs> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): PhotoVerificationConfirmationDialogArgs {
        return providesConfirmationDialogArgs(fragmentProvider.get())
    }

    companion object {
        @JvmStatic
        fun providesConfirmationDialogArgs(fragment: Fragment): PhotoVerificationConfirmationDialogArgs {
            val arguments = fragment.arguments
            val args = if (arguments != null) {
                // API 33 and later use the typed getParcelable overload, and older releases use
                // the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(
                        "dialog:photoverification:context",
                        PhotoVerificationConfirmationDialogArgs::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<PhotoVerificationConfirmationDialogArgs>("dialog:photoverification:context")
                }
            } else {
                null
            }
            // Throws IllegalArgumentException when the fragment has no arguments or the key is
            // absent, so the dialog must always be shown with its bundle set.
            return requireNotNull(args)
        }
    }
}
