/*
 * Logs purchase-menu "opened" and "closed" events around the visible lifetime of the fragment that
 * hosts this headless child fragment. addTracking attaches one instance by tag with the source,
 * style, purchase type and optional external session id as arguments. onResume opens a session
 * once, taking the external id or a random UUID, and logs an opened event. onStop logs a closed
 * event with the same id, then clears the id and the external-id argument, so the next resume
 * starts a fresh random session. Factory supplies the logger, which the constructor needs, and
 * trackingBundle turns event fields into strings through RechargeUtils.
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
import java.util.UUID
import sns.androidx.fragment.CompositeFragmentFactory
import sns.androidx.fragment.SnsFragmentFactory
import sns.androidx.fragment.instantiate
import sns.payments.tracking.events.PurchaseMenuClosedEvent
import sns.payments.tracking.events.PurchaseMenuOpenedEvent

class PurchaseSessionTrackingFragment(
    private val logger: SnsLogger
) : Fragment(), SessionIdCallback {

    /**
     * Non-null only between onResume and the following onStop, so a set value marks an open
     * session.
     */
    internal var sessionId: UUID? = null

    /**
     * Uses the typed getSerializable on API 33 and later and the deprecated cast form below it;
     * returns null when the argument is absent, and requireArguments throws if no arguments were
     * set.
     */
    fun getPurchaseMenuSource(): TrackingSource? {
        val args = requireArguments()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_SOURCE, TrackingSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_SOURCE) as TrackingSource?
        }
    }

    /**
     * addTracking always stores null here, so the style is null unless the arguments were built
     * some other way.
     */
    fun getPurchaseMenuStyle(): ProductMenuStyle? {
        val args = requireArguments()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_STYLE, ProductMenuStyle::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_STYLE) as ProductMenuStyle?
        }
    }

    fun getPurchaseType(): PurchaseType {
        val args = requireArguments()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_TYPE, PurchaseType::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_PURCHASE_MENU_TRACKING_TYPE) as PurchaseType?
        }
        // Throws NullPointerException if the type argument is missing; addTracking always sets it.
        return type!!
    }

    override fun onResume() {
        super.onResume()
        // Without this guard, a second resume without a stop would replace the session id and log
        // a second opened event.
        if (sessionId == null) {
            // UUID.fromString throws IllegalArgumentException on a malformed string.
            sessionId = requireArguments().getString(ARG_EXTERNAL_SESSION_ID)?.let { UUID.fromString(it) } ?: UUID.randomUUID()
            // With no source, the session id stays set but nothing is logged, and onStop then logs
            // no closed event either.
            val source = getPurchaseMenuSource() ?: return
            val sessionId = sessionId?.toString() ?: return
            val event = PurchaseMenuOpenedEvent(getPurchaseType(), source, sessionId, getPurchaseMenuStyle())
            logger.track(event, trackingBundle(event.trackingMenuSource, event.sessionId, event.menuStyle, event.type))
        }
    }

    override fun onStop() {
        super.onStop()
        val source = getPurchaseMenuSource()
        val sessionId = sessionId?.toString()
        if (source != null && sessionId != null) {
            val event = PurchaseMenuClosedEvent(getPurchaseType(), source, sessionId, getPurchaseMenuStyle())
            logger.track(event, trackingBundle(event.trackingMenuSource, event.sessionId, event.menuStyle, event.type))
        }
        // Dropping the external id means only the first session after addTracking reuses it; later
        // sessions get random ids.
        requireArguments().remove(ARG_EXTERNAL_SESSION_ID)
        // Clearing the id lets the next onResume open a new session.
        this.sessionId = null
    }

    /**
     * Builds the tracking parameters of a purchase menu event, or an empty bundle
     * when the source is not trackable.
     */
    private fun trackingBundle(
        trackingMenuSource: TrackingSource,
        sessionId: String,
        menuStyle: ProductMenuStyle?,
        type: PurchaseType
    ): Bundle = trackingMenuSource.toTrackableString()?.let { source ->
        bundleOf(
            "source" to source,
            "session_id" to sessionId,
            "menu_style" to menuStyle?.let {
                // A null style puts null under "menu_style"; any ProductMenuStyle other than these
                // two constants throws.
                when (it) {
                    OfferProductMenuStyle.MODAL -> "modal"
                    OfferProductMenuStyle.SINGLE_ITEM_RECHARGE -> "single item recharge"
                    else -> throw NoWhenBranchMatchedException()
                }
            },
            "purchase_type" to type.toTracking()
        )
    } ?: Bundle.EMPTY

    companion object {
        private const val ARG_PURCHASE_MENU_TRACKING_SOURCE = "purchase_menu_tracking_source"
        private const val ARG_PURCHASE_MENU_TRACKING_STYLE = "purchase_menu_tracking_menu_style"
        private const val ARG_PURCHASE_MENU_TRACKING_TYPE = "purchase_menu_tracking_type"
        private const val ARG_EXTERNAL_SESSION_ID = "external_session_id"

        /**
         * Lookup key that keeps at most one tracking fragment per host's child fragment manager.
         */
        internal const val TAG_PURCHASE_SESSION_TRACKING_FRAGMENT =
            "purchase_menu_tracking_fragment_feature"

        /**
         * Adds a tracking fragment to the child fragment manager of [fragment],
         * unless one is already there.
         */
        fun addTracking(
            fragment: Fragment,
            purchaseType: PurchaseType,
            source: TrackingSource?,
            externalSessionId: UUID? = null
        ) {
            val fm = fragment.childFragmentManager
            // requireContext throws if the host fragment is not attached.
            val context = fragment.requireContext()
            if (fm.findFragmentByTag(TAG_PURCHASE_SESSION_TRACKING_FRAGMENT) == null) {
                // The tag passed to add is what the findFragmentByTag check above finds next time.
                fm.beginTransaction()
                    .add(
                        fm.instantiate(
                            context,
                            PurchaseSessionTrackingFragment::class,
                            bundleOf(
                                ARG_PURCHASE_MENU_TRACKING_SOURCE to source,
                                ARG_PURCHASE_MENU_TRACKING_STYLE to null,
                                ARG_PURCHASE_MENU_TRACKING_TYPE to purchaseType,
                                ARG_EXTERNAL_SESSION_ID to externalSessionId?.toString()
                            )
                        ),
                        TAG_PURCHASE_SESSION_TRACKING_FRAGMENT
                    )
                    .commit()
            }
        }

        /**
         * Install this on a FragmentManager so instantiate can build the fragment with its logger.
         */
        fun createFactory(logger: SnsLogger): CompositeFragmentFactory {
            return CompositeFragmentFactory(
                Factory(logger)
            )
        }

        class Factory constructor(private val logger: SnsLogger) : SnsFragmentFactory {
            override fun <T : Fragment> instantiate(clazz: Class<T>): T? {
                // isAssignableFrom also matches supertypes, so asking for Fragment itself returns
                // a tracking fragment; unrelated classes give null.
                return if (clazz.isAssignableFrom(PurchaseSessionTrackingFragment::class.java)) {
                    PurchaseSessionTrackingFragment(logger) as T
                } else {
                    null
                }
            }
        }
    }
}
