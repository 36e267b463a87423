package com.rensavik.android.product.honey.purchase.goMax

/**
 * Data class representing the UI configuration for the HoneyGoMax feature.
 *
 * @property isHoneyGoMaxVisible A boolean flag indicating whether the HoneyGoMax banner should be visible.
 */
data class HoneyGoMaxUiConfig(
    val isHoneyGoMaxVisible: Boolean
)
