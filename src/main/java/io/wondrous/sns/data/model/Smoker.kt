/*
 * Lists smoking habits, with NOT_SPECIFIED for no answer.
 */
package io.wondrous.sns.data.model

enum class Smoker {
    NO,
    OCCASIONALLY,
    DAILY,
    NOT_SPECIFIED
}
