package io.wondrous.sns.di;

import androidx.annotation.NonNull;

/**
 * Injects dependencies into instances of {@code T}.
 */
public interface SnsInjector<T> {
  /**
   * Injects dependencies into {@code injectable}.
   *
   * @param injectable Instance of object that is being injected.
   */
  void inject(@NonNull T injectable);
}
