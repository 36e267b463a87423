package sns.bingo.receivedgift;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
