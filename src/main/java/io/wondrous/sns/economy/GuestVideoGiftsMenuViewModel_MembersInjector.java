package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no body. The rewards and roadblock fields are assigned by the factory.
 */
@DaggerGenerated
@QualifierMetadata
public final class GuestVideoGiftsMenuViewModel_MembersInjector implements MembersInjector<GuestVideoGiftsMenuViewModel> {
}
