/*
 * A Dagger Factory typed to SnsHasChildrenFormatter and marked as generated, with scope and
 * qualifier metadata; it holds no fields and takes no dependencies.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_HasChildrenFormatterFactory implements Factory<SnsHasChildrenFormatter> {
  @Override
  public final SnsHasChildrenFormatter get() {
    throw null;
  }
}
