package io.wondrous.sns.economy;

import io.wondrous.sns.data.model.Product;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The injector for AbsPurchasableMenuViewModel is empty for every product type T.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsPurchasableMenuViewModel_MembersInjector<T extends Product> implements MembersInjector<AbsPurchasableMenuViewModel<T>> {
}
