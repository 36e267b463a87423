package io.wondrous.sns.miniprofile

/**
 * Both fields are nullable, and either may be absent independently. [summary] is the short line
 * under the name (age, place), empty when neither is known.
 */
data class MiniProfileAboutModel(
    val firstName: String?,
    val about: String?,
    val summary: CharSequence = ""
) {
    /** The about text without surrounding blanks. */
    val aboutMeText: String get() = about?.trim().orEmpty()

    /** The about section shows when it has a summary or an about text. */
    val showAboutMe: Boolean get() = summary.isNotBlank() || aboutMeText.isNotEmpty()
}
