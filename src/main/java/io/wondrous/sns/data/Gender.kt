/*
 * Defines a source-only annotation whose companion holds the values all, male and female; it is
 * dropped from compiled classes, so reflection cannot see it.
 */
package io.wondrous.sns.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class Gender {

    companion object {

        const val ALL = "all"

        const val MALE = "male"

        const val FEMALE = "female"

    }
}
