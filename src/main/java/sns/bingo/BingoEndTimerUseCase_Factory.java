/*
 * Dagger factory for BingoEndTimerUseCase, which takes no dependencies. get builds a new use case
 * on every call. create returns one shared factory instance, held in a static field of a nested
 * holder class and set when that class is first initialized.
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
public final class BingoEndTimerUseCase_Factory implements Factory<BingoEndTimerUseCase> {
  @Override
  public BingoEndTimerUseCase get() {
    return new BingoEndTimerUseCase();
  }

  public static BingoEndTimerUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BingoEndTimerUseCase_Factory INSTANCE = new BingoEndTimerUseCase_Factory();
  }
}
