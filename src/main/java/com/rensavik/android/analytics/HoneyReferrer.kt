/*
 * Referrer named after the paywall, whose name still goes through the base label mapping.
 */
package com.rensavik.android.analytics

import com.rensavik.android.models.net.product.HoneyPaywall

class HoneyReferrer(val paywall: HoneyPaywall) : Referrer(paywall.name)
