package io.wondrous.sns.miniprofile

/**
 * Both fields are nullable, and either may be absent independently.
 */
data class MiniProfileAboutModel(
    val firstName: String?,
    val about: String?
)
