/*
 * Implements Dagger's Factory contract for BlockListViewModel, with Dagger scope, qualifier and
 * marker annotations, and holds no fields or dependencies.
 */
package com.rensavik.feature.settings.ui.block_list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockListViewModel_Factory implements Factory<BlockListViewModel> {
  @Override
  public BlockListViewModel get() {
    throw null;
  }
}
