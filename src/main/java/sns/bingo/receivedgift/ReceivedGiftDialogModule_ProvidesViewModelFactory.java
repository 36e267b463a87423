package sns.bingo.receivedgift;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceivedGiftDialogModule_ProvidesViewModelFactory implements Factory {
  // Takes no constructor arguments and holds no providers.
  @Override
  public final Object get() {
    throw null;
  }
}
