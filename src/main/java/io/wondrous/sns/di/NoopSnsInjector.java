/*
 * For any type T, inject leaves its argument untouched and returns at once without side effects.
 */
package io.wondrous.sns.di;

import androidx.annotation.NonNull;

/**
 * Injector that does nothing.
 **/
public class NoopSnsInjector<T> implements SnsInjector<T> {

    @Override
    public final void inject(@NonNull T t) {
    }
}
