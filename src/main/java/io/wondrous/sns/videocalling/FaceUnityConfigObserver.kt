/*
 * Runs FaceUnity setup once, on the first non-null config from the LiveData. An enabled config
 * sets up FURenderer with its license key and a download directory under the load-manager root,
 * and only a true setup result enables FaceUnity on the streaming view model.
 */
package io.wondrous.sns.videocalling

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.faceunity.FURenderer
import io.wondrous.sns.data.config.FaceUnityConfig

class FaceUnityConfigObserver(
    val liveData: LiveData<Any?>,
    val fragment: VideoCallFragment
) : Observer<Any?> {

    override fun onChanged(p0: Any?) {
        // The passed argument is ignored in favour of the LiveData's current value, and a null
        // value returns before removeObserver, so the observer stays attached until a config
        // arrives.
        val config = liveData.value ?: return
        liveData.removeObserver(this)
        config as FaceUnityConfig
        val faceUnitySetupSuccessful: Boolean = if (config.enabled) {
            val downloadDir = fragment.faceUnityLoadManager.rootDir
                .resolve(config.bundles.downloadDir)
                .absolutePath
            FURenderer.getInstance().setup(
                fragment.context,
                config.licenseKey,
                downloadDir
            ).also {
                fragment.appSpecifics
            }
        } else {
            fragment.appSpecifics
            false
        }

        if (faceUnitySetupSuccessful) {
            fragment.streamingViewModel!!.setFaceUnityEnabled(config.enabled, true)
        }
    }
}
