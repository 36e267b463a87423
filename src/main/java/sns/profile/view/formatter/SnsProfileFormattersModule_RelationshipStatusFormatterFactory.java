/*
 * A Dagger Factory that uses the raw Factory type, so get() is declared to return Object and
 * callers must cast the result; it holds no fields.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_RelationshipStatusFormatterFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
