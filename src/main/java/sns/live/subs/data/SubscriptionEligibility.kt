/*
 * Closed set of three eligibility outcomes, each a singleton object, for exhaustive when checks.
 */
package sns.live.subs.data

sealed class SubscriptionEligibility {
    object Subscribable : SubscriptionEligibility()
    object NotEligible : SubscriptionEligibility()
    object RequiresAcknowledgement : SubscriptionEligibility()
}
