/*
 * Dagger factory for the diamond milestone view model binding whose get() throws a
 * NullPointerException on every call, as throwing null does in Java.
 */
package io.wondrous.sns.broadcast.diamond.milestone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiamondMilestoneModule_ProvidesDiamondMilestoneViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
