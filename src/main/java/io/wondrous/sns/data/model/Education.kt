/*
 * Lists education levels, with NOT_SPECIFIED as a value of its own beside the actual levels.
 */
package io.wondrous.sns.data.model

enum class Education {

    HIGH_SCHOOL,
    TRADE_SCHOOL,
    SOME_COLLEGE,
    ASSOCIATE_DEGREE,
    BACHELOR_DEGREE,
    MASTER_DEGREE,
    DOCTORATE_DEGREE,
    NOT_SPECIFIED
}
