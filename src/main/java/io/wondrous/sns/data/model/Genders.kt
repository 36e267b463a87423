/*
 * Converts between SearchGender and Gender; only FEMALE and MALE map both ways, and every other
 * Gender gives null.
 */
package io.wondrous.sns.data.model

fun SearchGender.toGender(): Gender {
    return when (this) {
        SearchGender.FEMALE -> Gender.FEMALE
        SearchGender.MALE -> Gender.MALE
    }
}

fun Gender.toSearchGender(): SearchGender? {
    return when (this) {
        Gender.FEMALE -> SearchGender.FEMALE
        Gender.MALE -> SearchGender.MALE
        else -> null
    }
}
