/*
 * Supplies the fragment-scoped values for the consumables menu. It reads the tracking entry point,
 * menu source and session id back out of the arguments bundle that showDialog fills, and builds
 * the product-updates factory from the app's plugin registry.
 */
package io.wondrous.sns.consumables.purchase

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import dagger.Module
import dagger.Provides
import sns.payments.data.PaymentProductUpdatesPluginFactory
import sns.payments.data.PaymentProductUpdatesUseCase
import sns.plugins.requirePluginRegistry

@Module
object PurchaseConsumablesModule {

    @Provides
    fun providesTrackingEntryPoint(fragment: Fragment): ConsumablesInAppEntryPoint {
        val bundle = fragment.requireArguments()
        // On API 33 and above, the typed getSerializable overload is used; older versions use the
        // deprecated untyped call and cast the result.
        val entryPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("arg_tracking_entry_point", ConsumablesInAppEntryPoint::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("arg_tracking_entry_point") as ConsumablesInAppEntryPoint?
        }
        // A missing entry point throws a NullPointerException here, so the fragment must be
        // created with this key present.
        return entryPoint!!
    }

    @Provides
    fun providesTrackingMenuSource(fragment: Fragment): TrackingMenuSource {
        val bundle = fragment.requireArguments()
        val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("arg_tracking_source", TrackingMenuSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("arg_tracking_source") as TrackingMenuSource?
        }
        // As with the entry point, a missing source fails right away instead of being passed on as
        // null.
        return source!!
    }

    @Provides
    fun providesSessionId(fragment: Fragment): UUID? {
        // A missing key gives null. A string that is not a valid UUID makes UUID.fromString throw
        // IllegalArgumentException.
        return fragment.requireArguments().getString("arg_tracking_session_id")?.let(UUID::fromString)
    }

    @Provides
    fun providesPaymentProductUpdatesUseCaseFactory(context: Context): PaymentProductUpdatesUseCase.Factory {
        return PaymentProductUpdatesPluginFactory(context.requirePluginRegistry())
    }
}
