/*
 * Subscription product updates use case factory built from a plugin registry, visible only within
 * its module.
 */
package sns.payments.data

import sns.plugins.SnsPluginRegistry

internal class SubscriptionsProductUpdatesPluginFactory(
    registry: SnsPluginRegistry,
) : SubscriptionsProductUpdatesUseCase.Factory {

}
