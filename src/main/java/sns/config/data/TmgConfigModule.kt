package sns.config.data

import android.content.Context
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import dagger.Module
import dagger.Provides

@Module
object TmgConfigModule {

    @Provides
    fun providesProductImageSize(
        context: Context
    ): TmgDpiSize {
        // The size is picked from the screen density in dpi, so product images differ between
        // devices with different densities.
        return TmgDpiSize.productSizeForDeviceDensity(
            context.resources.displayMetrics.densityDpi
        )
    }
}
