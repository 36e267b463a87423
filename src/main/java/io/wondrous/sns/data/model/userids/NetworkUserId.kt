/*
 * Qualifier annotation that tells injected user ID values apart.
 */
package io.wondrous.sns.data.model.userids

import java.lang.annotation.Inherited
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * SOURCE retention drops it after compilation, so it cannot be seen at runtime.
 */
@Inherited
@Retention(AnnotationRetention.SOURCE)
@Qualifier
@MustBeDocumented
annotation class NetworkUserId
