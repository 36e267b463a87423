/*
 * Sets the clock field of an existing SnsPollWithTimerWidget, taking a fresh value from the clock
 * provider each time injectMembers runs.
 */
package io.wondrous.sns.polls.widget;

import com.meetme.util.time.SnsClock;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of SnsPollWithTimerWidget.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsPollWithTimerWidget_MembersInjector implements MembersInjector<SnsPollWithTimerWidget> {
  private final Provider<SnsClock> snsClockProvider;

  public SnsPollWithTimerWidget_MembersInjector(Provider<SnsClock> snsClockProvider) {
    this.snsClockProvider = snsClockProvider;
  }

  public static MembersInjector<SnsPollWithTimerWidget> create(Provider<SnsClock> snsClockProvider) {
    return new SnsPollWithTimerWidget_MembersInjector(snsClockProvider);
  }

  @Override
  public void injectMembers(SnsPollWithTimerWidget instance) {
    injectSnsClock(instance, snsClockProvider.get());
  }

  // Static, so a caller can assign a clock it already holds without building the injector. It
  // writes the field directly and does not check for null.
  public static void injectSnsClock(SnsPollWithTimerWidget instance, SnsClock snsClock) {
    instance.snsClock = snsClock;
  }
}
