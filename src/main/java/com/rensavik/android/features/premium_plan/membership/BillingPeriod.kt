/*
 * Names the subscription billing periods by their ISO 8601 duration codes.
 */
package com.rensavik.android.features.premium_plan.membership

enum class BillingPeriod(val value: String) {
    Monthly("P1M"),
    Quarterly("P3M"),
    Yearly("P1Y"),
    None("");
}
