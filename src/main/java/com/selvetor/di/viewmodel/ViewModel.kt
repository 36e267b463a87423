package com.selvetor.di.viewmodel

import javax.inject.Qualifier

/**
 * Used to indicate the type being injected implements [androidx.lifecycle.ViewModel].
 */
@Qualifier
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModel
