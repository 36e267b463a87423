/*
 * Lists answers about having or wanting children, with NOT_SPECIFIED as a separate value.
 */
package io.wondrous.sns.data.model

enum class HasChildren {
    WANT_SOMEDAY,
    DO_NOT_WANT,
    HAVE_AND_WANT_MORE,
    HAVE_AND_DO_NOT_WANT_MORE,
    NOT_SURE_YET,
    NO,
    YES_LIVE_WITH_ME,
    YES_LIVES_ELSEWHERE,
    NOT_SPECIFIED
}
