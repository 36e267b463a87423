/*
 * Immutable app identity values used to build the user agent component.
 */
package io.wondrous.sns.api.tmg.di

data class AppCharacteristics(
    @AppBrand val appBrand: String,
    val versionCode: Number,
    val packageName: String,
    val variant: String?
)
