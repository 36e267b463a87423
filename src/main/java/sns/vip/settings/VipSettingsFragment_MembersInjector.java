package sns.vip.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for VipSettingsFragment; this class declares no fields and no injection steps of its
 * own.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VipSettingsFragment_MembersInjector implements MembersInjector<VipSettingsFragment> {
}
