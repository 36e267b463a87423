/*
 * Formats display names so that a null or empty first name falls back to DEFAULT_FIRST_NAME, and
 * defines an undetermined locale constant. The Profiles object repeats these as static members
 * that call the top-level versions.
 */
package io.wondrous.sns.data.model

import java.util.Locale

const val DEFAULT_FIRST_NAME = "No Name"

/**
 * "und" is the BCP 47 tag for an undetermined language.
 */
val LOCALE_UNDEFINED = Locale("und")

fun SnsUserDetails.formatFullName(): String {
    return formatFullName(firstName, lastName)
}

fun formatFirstName(name: String?): String {
    // Both null and "" give "No Name".
    return if (name.isNullOrEmpty()) DEFAULT_FIRST_NAME else name!!
}

/**
 * ("Ann", null) gives "Ann", (null, "Lee") gives "No Name Lee", and ("Ann", "") gives "Ann " with
 * a trailing space, because only a null last name is dropped.
 */
fun formatFullName(firstName: String?, lastName: String?): String {
    val firstNameFormatted = formatFirstName(firstName)
    return if (lastName == null) {
        firstNameFormatted
    } else firstNameFormatted + " " + lastName
}

/**
 * The same helpers under one name, as Java and Kotlin callers reach them (`Profiles.formatFirstName`).
 */
object Profiles {
    const val DEFAULT_FIRST_NAME = io.wondrous.sns.data.model.DEFAULT_FIRST_NAME

    @JvmField
    val LOCALE_UNDEFINED: Locale = io.wondrous.sns.data.model.LOCALE_UNDEFINED

    @JvmStatic
    fun formatFirstName(name: String?): String = io.wondrous.sns.data.model.formatFirstName(name)

    @JvmStatic
    fun formatFullName(firstName: String?, lastName: String?): String =
        io.wondrous.sns.data.model.formatFullName(firstName, lastName)

    @JvmStatic
    fun formatFullName(details: SnsUserDetails): String = details.formatFullName()
}
