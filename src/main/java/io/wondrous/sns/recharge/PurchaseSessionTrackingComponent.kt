package io.wondrous.sns.recharge

import dagger.Subcomponent

/**
 * Subcomponent of the recharge feature for the purchase session tracking child fragment. That
 * fragment takes only its logger, given through PurchaseSessionTrackingFragment's factory, so the
 * subcomponent declares no entry points of its own.
 */
@Subcomponent
abstract class PurchaseSessionTrackingComponent {

    @Subcomponent.Factory
    interface Factory
}
