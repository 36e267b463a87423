/*
 * Creates TmgBingoStorage objects for Dagger by taking a BingoDao from its provider and wrapping
 * it in a new storage instance on each get() call.
 */
package io.wondrous.sns.data.gift.bingo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.bingo.BingoDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgBingoStorage_Factory implements Factory<TmgBingoStorage> {
  private final Provider<BingoDao> bingoDaoProvider;

  public TmgBingoStorage_Factory(Provider<BingoDao> bingoDaoProvider) {
    this.bingoDaoProvider = bingoDaoProvider;
  }

  @Override
  public TmgBingoStorage get() {
    // Each call yields a separate storage object; any sharing of the DAO comes from the DAO
    // provider's own scoping.
    return newInstance(bingoDaoProvider.get());
  }

  public static TmgBingoStorage_Factory create(Provider<BingoDao> bingoDaoProvider) {
    return new TmgBingoStorage_Factory(bingoDaoProvider);
  }

  public static TmgBingoStorage newInstance(BingoDao bingoDao) {
    return new TmgBingoStorage(bingoDao);
  }
}
