/*
 * Fixed set of meeting choices, from virtual dates to meeting in person.
 */
package io.wondrous.sns.data.model

enum class MeetPreference {
    VIRTUAL_DATE, SOCIAL_DISTANCING, MEET_IN_PERSON, OPEN_TO_DISCUSSION, NOT_CONCERNED
}
