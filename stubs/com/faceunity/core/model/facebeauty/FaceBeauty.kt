// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.model.facebeauty

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.BaseSingleModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The beauty filter: skin, filter and face-shape settings, kept as named parameters. */
class FaceBeauty(bundle: FUBundleData) : BaseSingleModel(bundle) {
    private fun <T : Any> param(initial: T) = object : ReadWriteProperty<FaceBeauty, T> {
        var value = initial
        override fun getValue(thisRef: FaceBeauty, property: KProperty<*>): T = value
        // This stub only stores the value and records it in params under the Kotlin property name.
        // The SDK's FaceBeauty also passes each change on to its render controller, and this stub
        // never does that.
        override fun setValue(thisRef: FaceBeauty, property: KProperty<*>, value: T) {
            this.value = value
            params[property.name] = value
        }
    }

    var isControllerBundleLoading = false
    val modelController: FURenderKit.FaceBeautyController
        get() = FURenderKit.getInstance().mFURenderBridge.mFaceBeautyController
    val mLoadCallback: () -> Unit = { isControllerBundleLoading = false }

    var filterName: String by param("origin")
    var filterIntensity: Double by param(0.0)
    var blurType: Int by param(0)
    var blurIntensity: Double by param(0.0)
    var colorIntensity: Double by param(0.0)
    var redIntensity: Double by param(0.0)
    var sharpenIntensity: Double by param(0.0)
    var eyeBrightIntensity: Double by param(0.0)
    var toothIntensity: Double by param(0.0)
    var removePouchIntensity: Double by param(0.0)
    var removeLawPatternIntensity: Double by param(0.0)
    var faceThreeIntensity: Double by param(0.0)
    var clarityIntensity: Double by param(0.0)
    var faceShapeIntensity: Double by param(0.0)
    var cheekThinningIntensity: Double by param(0.0)
    var cheekVIntensity: Double by param(0.0)
    var cheekLongIntensity: Double by param(0.0)
    var cheekCircleIntensity: Double by param(0.0)
    var cheekNarrowIntensity: Double by param(0.0)
    var cheekShortIntensity: Double by param(0.0)
    var cheekSmallIntensity: Double by param(0.0)
    var cheekbonesIntensity: Double by param(0.0)
    var lowerJawIntensity: Double by param(0.0)
    var eyeEnlargingIntensity: Double by param(0.0)
    var eyeCircleIntensity: Double by param(0.0)
    var browHeightIntensity: Double by param(0.0)
    var browSpaceIntensity: Double by param(0.0)
    var eyeLidIntensity: Double by param(0.0)
    var eyeHeightIntensity: Double by param(0.0)
    var browThickIntensity: Double by param(0.0)
    var lipThickIntensity: Double by param(0.0)
    var chinIntensity: Double by param(0.0)
    var forHeadIntensity: Double by param(0.0)
    var noseIntensity: Double by param(0.0)
    var mouthIntensity: Double by param(0.0)
    var intensityCanthus: Double by param(0.0)
    var intensityEyeSpace: Double by param(0.0)
    var intensityEyeRotate: Double by param(0.0)
    var intensityLongNose: Double by param(0.0)
    var intensityPhiltrum: Double by param(0.0)
    var intensitySmile: Double by param(0.0)
}
