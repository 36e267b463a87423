package io.wondrous.sns.di

/**
 * Marks a class whose members are injected through an [SnsInjector] of its own type [T]; each
 * implementer builds its injector and runs it itself (before its members are first read).
 */
interface SnsInjectable<T> {
    val injector: SnsInjector<T>
}
