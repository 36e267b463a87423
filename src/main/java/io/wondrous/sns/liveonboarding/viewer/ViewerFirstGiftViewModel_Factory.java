/*
 * Dagger factory that builds a ViewerFirstGiftViewModel from a Gender, an avatar URL string and a
 * ViewerFirstGiftCooldownUseCase, drawing each from its provider on every get() call.
 */
package io.wondrous.sns.liveonboarding.viewer;

import io.wondrous.sns.data.model.Gender;
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewerFirstGiftViewModel_Factory implements Factory {
    /**
     * The gender and avatar URL come from concrete module factory classes rather than typed
     * Providers, so get() has to cast their results.
     */
    public final ViewerFirstGiftModule_ProvidesAvatarUrlFactory avatarUrlProvider;
    public final Provider<ViewerFirstGiftCooldownUseCase> cooldownUseCaseProvider;
    public final ViewerFirstGiftModule_ProvidesGenderFactory genderProvider;

    public ViewerFirstGiftViewModel_Factory(ViewerFirstGiftModule_ProvidesGenderFactory genderProvider, ViewerFirstGiftModule_ProvidesAvatarUrlFactory avatarUrlProvider, Provider cooldownUseCaseProvider) {
        this.genderProvider = genderProvider;
        this.avatarUrlProvider = avatarUrlProvider;
        this.cooldownUseCaseProvider = cooldownUseCaseProvider;
    }

    @Override
    public final Object get() {
        // If the gender or avatar factory returns a value of another type, the cast throws
        // ClassCastException before the view model is built. A null passes through the casts
        // unchanged.
        return new ViewerFirstGiftViewModel((Gender) this.genderProvider.get(), (String) this.avatarUrlProvider.get(), this.cooldownUseCaseProvider.get());
    }
}
