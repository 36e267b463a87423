/*
 * Wraps one page of date data with a nullable next-page string; as a plain class it compares by
 * reference.
 */
package io.wondrous.sns.data.model

class SnsNextDateDatesPage(val list: List<SnsDateData>, val nextPage: String?)
