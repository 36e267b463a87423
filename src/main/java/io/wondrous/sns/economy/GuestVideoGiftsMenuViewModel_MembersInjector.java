package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Has no body. The rewards and roadblock fields are assigned by the factory.
 */
@DaggerGenerated
@QualifierMetadata
public final class GuestVideoGiftsMenuViewModel_MembersInjector implements MembersInjector<GuestVideoGiftsMenuViewModel> {
}
