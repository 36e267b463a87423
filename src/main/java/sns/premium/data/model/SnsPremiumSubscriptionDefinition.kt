package sns.premium.data.model

/**
 * Definition of a premium subscription supplied by the SDK consumer.
 */
interface SnsPremiumSubscriptionDefinition {

    /**
     * Unique name of the premium subscription.
     */
    val premiumSubscriptionName: String
}
