package io.wondrous.sns.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scope of SnsLiveBroadcastComponent: bindings in it live as long as one broadcast's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SnsLiveBroadcastScope
