/*
 * Defines two upsell kinds as plain enum constants: currency and subscription.
 */
package io.wondrous.sns.data.model.videoads

enum class UpsellFlow {
    CURRENCY, SUBSCRIPTION
}
