package com.rensavik.android.features.selmemex

/**
 * Each environment maps to its own SelmeMex config id string.
 */
enum class SelmeMexConfig(val id: String) {
    ALPHA(id = "YOUR_SELMEMEX_ALPHA_CONFIG_ID"),
    PROD("YOUR_SELMEMEX_PROD_CONFIG_ID");
}
