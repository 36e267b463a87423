/*
 * Raw Dagger factory whose get delegates to the companion's providesSnsTheme on every call. The
 * nested holder keeps one package-visible shared instance of this factory, created when the holder
 * is first touched.
 */
package io.wondrous.sns.rewards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RewardModule_Companion_ProvidesSnsThemeFactory implements Factory {

    @Override
    public Object get() {
        return RewardModule.Companion.providesSnsTheme();
    }

    public static final class InstanceHolder {
        static final RewardModule_Companion_ProvidesSnsThemeFactory INSTANCE = new RewardModule_Companion_ProvidesSnsThemeFactory();
    }
}
