/*
 * Lists the two genders a search can filter on.
 */
package io.wondrous.sns.data.model

enum class SearchGender {
    FEMALE,
    MALE
}
