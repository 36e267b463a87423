package sns.bingo;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata(
    )
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsBingoMainModule_ProvidesViewModelFactory implements Factory<SnsBingoViewModel> {
  // get() always throws NullPointerException, so view models are built through
  // SnsBingoViewModel_Factory.
  @Override
  public SnsBingoViewModel get() {
    // This factory never yields a view model.
    throw null;
  }
}
