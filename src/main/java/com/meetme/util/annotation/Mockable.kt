package com.meetme.util.annotation

/**
 * Marks a class that tests replace with a mock.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Mockable
