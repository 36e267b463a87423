/*
 * Decides once, from the device's supported ABIs, whether RenderScript should be attempted at all.
 */
package sns.renderscript

import android.os.Build

class RenderScriptGuard {

    companion object {
        val canUseRenderScript: Boolean by lazy {
            Build.SUPPORTED_ABIS.any { it in RENDERSCRIPT_CAPABLE_ABIS }
        }

        private val RENDERSCRIPT_CAPABLE_ABIS = listOf("arm64-v8a", "armeabi-v7a", "x86", "mips")
    }
}
