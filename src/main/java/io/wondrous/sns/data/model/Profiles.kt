@file:JvmName("Profiles")
@file:JvmMultifileClass

package io.wondrous.sns.data.model

import java.util.Locale

const val DEFAULT_FIRST_NAME = "No Name"

val LOCALE_UNDEFINED = Locale("und")

fun SnsUserDetails.formatFullName(): String {
    return formatFullName(firstName, lastName)
}

fun formatFirstName(name: String?): String {
    // Both null and empty names become DEFAULT_FIRST_NAME.
    return if (name.isNullOrEmpty()) DEFAULT_FIRST_NAME else name!!
}

/**
 * For example, (null, "Smith") gives "No Name Smith". An empty last name still adds a trailing
 * space.
 */
fun formatFullName(firstName: String?, lastName: String?): String {
    val firstNameFormatted = formatFirstName(firstName)
    return if (lastName == null) {
        firstNameFormatted
    } else firstNameFormatted + " " + lastName
}
