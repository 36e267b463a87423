package io.wondrous.sns.api.tmg.di

/**
 * Marks a string that names the app's brand, as sent first in the user agent component.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class AppBrand
