package sns.bingo.receivedgift;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceivedGiftDialogFragment_MembersInjector implements MembersInjector<ReceivedGiftDialogFragment> {
  // No providers are held, so there is nothing to inject.
  public ReceivedGiftDialogFragment_MembersInjector() {
  }
}
