package sns.config.data

import android.content.Context
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgConfigModule_ProvidesProductImageSizeFactory(
    val contextProvider: InstanceFactory<Context>
) : Factory<TmgDpiSize> {
    /**
     * It resolves the Context from contextProvider on each get() call, then maps that context's
     * densityDpi to a size, as TmgConfigModule.providesProductImageSize does.
     */
    override fun get(): TmgDpiSize {
        val context: Context = contextProvider.get()
        val size = TmgDpiSize.productSizeForDeviceDensity(
            context.resources.displayMetrics.densityDpi
        )
        // This throws if the mapping returns null, so get() never passes null on to injection
        // sites.
        Preconditions.checkNotNullFromProvides(size)
        return size
    }
}
