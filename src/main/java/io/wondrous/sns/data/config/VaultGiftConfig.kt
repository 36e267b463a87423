/*
 * Two nullable strings for the vault's inventory key and key value, both null by default.
 */
package io.wondrous.sns.data.config

data class VaultGiftConfig(
    val inventoryKeyToUnlockVault: String? = null,
    val keyValueToUnlockVault: String? = null
)
