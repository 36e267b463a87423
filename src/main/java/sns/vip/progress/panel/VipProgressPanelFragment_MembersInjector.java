package sns.vip.progress.panel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for VipProgressPanelFragment; this class declares no fields and no injection steps of
 * its own.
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
public final class VipProgressPanelFragment_MembersInjector implements MembersInjector<VipProgressPanelFragment> {
}
