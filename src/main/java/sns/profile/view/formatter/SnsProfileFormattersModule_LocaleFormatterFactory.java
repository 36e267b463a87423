/*
 * A Dagger Factory typed to SnsLocaleFormatter, an interface imported from
 * io.wondrous.sns.profile.view.utils; it is marked as generated and has no fields or constructor
 * arguments.
 */
package sns.profile.view.formatter;

import io.wondrous.sns.profile.view.utils.SnsLocaleFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_LocaleFormatterFactory implements Factory<SnsLocaleFormatter> {
  @Override
  public final SnsLocaleFormatter get() {
    throw null;
  }
}
