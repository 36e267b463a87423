/*
 * Logs a purchase-menu opened event on the first resume of a session and a closed event on each
 * stop. Both events carry the same random session id. Purchase type, source and optional style
 * come from the fragment arguments under fixed keys. The type is required, and a missing source
 * stops both events from being logged. The id is created in onResume only when it is null and is
 * cleared in onStop, so a resume after a stop starts a new session. The nested Factory builds the
 * fragment with its logger.
 */
package sns.payments.tracking

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.OfferProductMenuStyle
import io.wondrous.sns.economy.ProductMenuStyle
import io.wondrous.sns.economy.TrackingSource
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.extensions.safeLet
import java.util.UUID
import sns.androidx.fragment.SnsFragmentFactory
import sns.payments.tracking.events.PurchaseMenuClosedEvent
import sns.payments.tracking.events.PurchaseMenuOpenedEvent

/**
 * [RechargeTrackingFragment] this fragment can be used in order to track recharge related screens.
 * **NOTE:** Please use the [RechargeTrackingFragment.arguments] to pass [PurchaseType],
 * [TrackingSource] and optionally the [ProductMenuStyle]; the type and source are required and must be
 * passed in order to properly track recharge events.
 * **NOTE:** Please only add an instance of [RechargeTrackingFragment] once per activity
 * to avoid spurious tracking.
 */
 class RechargeTrackingFragment(val logger: SnsLogger) : Fragment(), SessionIdCallback {

    /**
     * Read from the arguments on every access. requireArguments throws when no arguments were set,
     * and the !! throws when the key is absent.
     */
    private val purchaseType: PurchaseType
        get() {
            val args = requireArguments()
            // API 33 added the typed getSerializable overload. Older versions use the untyped call
            // with a cast.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("recharge_tracking_type", PurchaseType::class.java)
            } else {
                args.getSerializable("recharge_tracking_type") as PurchaseType?
            }
            return type!!
        }

    /**
     * Null when no style was passed. The menu_style value is then null.
     */
    private val rechargeMenuStyle: ProductMenuStyle?
        get() {
            val args = requireArguments()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("recharge_tracking_menu_style", ProductMenuStyle::class.java)
            } else {
                args.getSerializable("recharge_tracking_menu_style") as ProductMenuStyle?
            }
        }

    /**
     * When this is null, neither the opened event nor the closed event is logged.
     */
    val rechargeMenuSource: TrackingSource?
        get() {
            val args = requireArguments()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("recharge_tracking_source", TrackingSource::class.java)
            } else {
                args.getSerializable("recharge_tracking_source") as TrackingSource?
            }
        }

    /**
     * Non-null from the resume that starts a session until the next stop.
     */
    var sessionId: UUID? = null

    override fun onResume() {
        super.onResume()

        // A pause and resume without a stop keeps the existing id, so no second opened event is
        // logged.
        if (sessionId == null) {
            sessionId = UUID.randomUUID()

            val rechargeMenuSource = rechargeMenuSource

            safeLet(rechargeMenuSource, sessionId?.toString()) { rechargeMenuSource, sessionId ->
                val event = PurchaseMenuOpenedEvent(purchaseType, rechargeMenuSource, sessionId, rechargeMenuStyle)
                // Tracking params are only sent when the source has a trackable name
                val params = event.trackingMenuSource.toTrackableString()?.let { source ->
                    bundleOf(
                        "source" to source,
                        "session_id" to event.sessionId,
                        "menu_style" to event.menuStyle?.let { style ->
                            when (style) {
                                // Only these two offer styles map to a label. Any other style
                                // reaches the throwing else branch.
                                OfferProductMenuStyle.MODAL -> "modal"
                                OfferProductMenuStyle.SINGLE_ITEM_RECHARGE -> "single item recharge"
                                else -> throw NoWhenBranchMatchedException()
                            }
                        },
                        "purchase_type" to event.type.toTracking()
                    )
                } ?: Bundle.EMPTY
                // If the source has no trackable string, the event is still tracked, with an empty
                // bundle.
                logger.track(event, params)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        val rechargeMenuSource = rechargeMenuSource

        // The id is set on resume even when the source is missing, so here only the source decides
        // whether the closed event is logged.
        safeLet(rechargeMenuSource, sessionId?.toString()) { rechargeMenuSource, sessionId ->
            val event = PurchaseMenuClosedEvent(purchaseType, rechargeMenuSource, sessionId, rechargeMenuStyle)
            // Tracking params are only sent when the source has a trackable name
            val params = event.trackingMenuSource.toTrackableString()?.let { source ->
                bundleOf(
                    "source" to source,
                    "session_id" to event.sessionId,
                    "menu_style" to event.menuStyle?.let { style ->
                        when (style) {
                            OfferProductMenuStyle.MODAL -> "modal"
                            OfferProductMenuStyle.SINGLE_ITEM_RECHARGE -> "single item recharge"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    },
                    "purchase_type" to event.type.toTracking()
                )
            } ?: Bundle.EMPTY
            logger.track(event, params)
        }

        // Cleared after logging, so the next onResume creates a new id and logs a new opened
        // event.
        this.sessionId = null
    }

    companion object {
        /**
         * The fragment needs a logger and has no no-argument constructor, so it is built through
         * this factory.
         */
        class Factory(val logger: SnsLogger): SnsFragmentFactory {
            override fun <T : Fragment> instantiate(clazz: Class<T>): T? {
                return when {
                    // This matches when the requested class is RechargeTrackingFragment or a
                    // supertype of it, such as Fragment. Any other class gets null.
                    clazz.isAssignableFrom(RechargeTrackingFragment::class.java) -> {
                        RechargeTrackingFragment(logger) as T
                    }
                    else -> null
                }
            }
        }
    }

}
