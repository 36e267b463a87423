/*
 * Qualifier annotation that marks one injected user ID binding.
 */
package io.wondrous.sns.data.model.userids

import java.lang.annotation.Inherited
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Unlike NetworkUserId and ParseUserId, RUNTIME retention lets reflection read it.
 */
@Inherited
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
@MustBeDocumented
annotation class TmgUserId
