package com.rensavik.android.core

/**
 * Runtime retention keeps layoutId readable at run time.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Layout(val layoutId: Int)
