package com.rensavik.android.core

/**
 * Runtime retention is required because LifecycleBoundPresenter looks it up by reflection.
 * Annotated presenters skip the kernel calls and the session check.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DoesNotRequireSession
