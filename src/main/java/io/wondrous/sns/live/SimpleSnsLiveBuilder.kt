/*
 * Supplies the package name, build type, version code and debuggable flag that BaseSnsLiveBuilder
 * declares, reading them from the Android context and generated BuildConfig. Each value is built
 * from a block passed to the unsafeLazy delegate.
 */
package io.wondrous.sns.live

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

import com.meetme.util.kt.Delegates.unsafeLazy
import com.meetme.util.kt.toBase64

open class SimpleSnsLiveBuilder constructor(
    context: Context
) : BaseSnsLiveBuilder(context) {

    final override val packageName by unsafeLazy {
        context.packageName
    }

    final override val variant by unsafeLazy {
        BuildConfig.BUILD_TYPE
    }

    private val versionName by unsafeLazy {
        BuildConfig.VERSION_NAME
    }

    final override val versionCode by unsafeLazy {
        try {
            when {
                // From Android P on, the long version code is read; older platforms expose only
                // the int versionCode, which is widened to Long.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> context.packageManager.getPackageInfo(packageName, 0).longVersionCode
                else -> context.packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
            }
        } catch (er: Exception) {
            // Any failure in the package lookup yields 0 rather than propagating.
            0L
        }
    }

    /**
     * True only when the FLAG_DEBUGGABLE bit is set in the installed application's flags.
     */
    final override val isDebuggable by unsafeLazy {
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    final override var oauthSecret: String = ""
        get() {
            // Derived from the network name the first time it is needed
            if (field.isBlank()) {
                field = "$networkName:secret".toBase64()
            }
            return field
        }
}
