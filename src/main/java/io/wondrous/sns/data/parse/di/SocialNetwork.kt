/*
 * Qualifier marking the injected String that names the social network.
 */
package io.wondrous.sns.data.parse.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SocialNetwork
