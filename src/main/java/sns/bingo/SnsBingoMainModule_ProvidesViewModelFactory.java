/*
 * Factory typed for SnsBingoViewModel whose get never returns. Throwing null raises a
 * NullPointerException on every call, so anything resolved through it fails.
 */
package sns.bingo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata(
    )
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsBingoMainModule_ProvidesViewModelFactory implements Factory<SnsBingoViewModel> {
  @Override
  public SnsBingoViewModel get() {
    // This factory never yields a view model.
    throw null;
  }
}
