/*
 * Builds one preset FaceBeauty effect from face_beautification.bundle in the renderer's bundle
 * download directory, and lets callers switch the render kit between that shared effect and a
 * newly built effect with its adjustments at zero. Two string-keyed maps mirror each other:
 * descMap writes a Double into one intensity of defaultFaceBeauty, and displayDescMap reads the
 * same intensity back under the same key. FURenderer's mBundleDownloadDir must be set before an
 * instance is created, because the default effect is built during construction and construction
 * fails without it.
 */
package com.faceunity.data

import androidx.annotation.RestrictTo
import com.faceunity.FURenderer
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class FaceBeautyDataFactory : AbstractFaceBeautyDataFactory() {

    /**
     * Single-method interface, so each descMap entry can be given as a lambda that receives the
     * new intensity and writes it straight into defaultFaceBeauty.
     */
    fun interface FaceBeautySetParamInterface {
        fun setValue(value: Double)
    }

    /**
     * Counterpart used by displayDescMap; each lambda reads the live property when called rather
     * than returning a value stored at registration.
     */
    fun interface FaceBeautyGetParamInterface {
        fun getValue(): Double
    }

    /**
     * Render kit singleton whose faceBeauty slot bindCurrentRenderer compares against and
     * replaces.
     */
    val mFURenderKit = FURenderKit.getInstance()

    /**
     * Built once, when the factory is constructed; both maps and the showSelector branch of
     * bindCurrentRenderer act on this same object, so intensities written through descMap are
     * still there when it is bound again.
     */
    val defaultFaceBeauty = run {
        val bundlesDownloadDirPath = FURenderer.getInstance().mBundleDownloadDir
        // A null or empty directory aborts construction with AssertionError instead of building
        // the path "/face_beautification.bundle" from an empty prefix.
        if (bundlesDownloadDirPath.isNullOrEmpty()) {
            throw AssertionError("bundlesDownloadDirPath required for correct Face beauty bundle load")
        }
        // Starting values; any property not set here keeps the default that FaceBeauty gives it.
        FaceBeauty(FUBundleData("$bundlesDownloadDirPath${File.separator}face_beautification.bundle")).apply {
            filterName = "ziran2" //滤镜
            filterIntensity = 0.4 //滤镜强度
            blurType = 2 //磨皮类型
            blurIntensity = 4.2 //磨皮
            colorIntensity = 0.3 //美白
            redIntensity = 0.3 //红润
            sharpenIntensity = 0.2 //锐化
            faceShapeIntensity = 1.0 //程度
            cheekVIntensity = 0.5 //程度
            eyeEnlargingIntensity = 0.4 //程度
            chinIntensity = 0.3 //程度
            forHeadIntensity = 0.3 //程度
            noseIntensity = 0.5 // 程度
            mouthIntensity = 0.4 // 程度
        }
    }

    // 参数名 -> 设置 defaultFaceBeauty 对应强度
    private val descMap = object : HashMap<String, FaceBeautySetParamInterface>() {
        // Example: descMap["blur_level"]?.setValue(3.0) changes blurIntensity from its starting
        // 4.2 to 3.0; a key that is not in the map returns null from get, so the safe call does
        // nothing.
        init {
            put("color_level", { defaultFaceBeauty.colorIntensity = it })
            put("blur_level", { defaultFaceBeauty.blurIntensity = it })
            put("red_level", { defaultFaceBeauty.redIntensity = it })
            put("sharpen", { defaultFaceBeauty.sharpenIntensity = it })
            put("eye_bright", { defaultFaceBeauty.eyeBrightIntensity = it })
            put("tooth_whiten", { defaultFaceBeauty.toothIntensity = it })
            put("remove_pouch_strength", { defaultFaceBeauty.removePouchIntensity = it })
            put("remove_nasolabial_folds_strength", { defaultFaceBeauty.removeLawPatternIntensity = it })
            put("face_threed", { defaultFaceBeauty.faceThreeIntensity = it })
            put("clarity", { defaultFaceBeauty.clarityIntensity = it })
            put("face_shape_level", { defaultFaceBeauty.faceShapeIntensity = it })
            put("cheek_thinning", { defaultFaceBeauty.cheekThinningIntensity = it })
            put("cheek_v", { defaultFaceBeauty.cheekVIntensity = it })
            put("cheek_long", { defaultFaceBeauty.cheekLongIntensity = it })
            put("cheek_circle", { defaultFaceBeauty.cheekCircleIntensity = it })
            put("cheek_narrow", { defaultFaceBeauty.cheekNarrowIntensity = it })
            put("cheek_short", { defaultFaceBeauty.cheekShortIntensity = it })
            put("cheek_small", { defaultFaceBeauty.cheekSmallIntensity = it })//程度
            put("intensity_cheekbones", { defaultFaceBeauty.cheekbonesIntensity = it })
            put("intensity_lower_jaw", { defaultFaceBeauty.lowerJawIntensity = it })
            put("eye_enlarging", { defaultFaceBeauty.eyeEnlargingIntensity = it })//程度
            put("intensity_eye_circle", { defaultFaceBeauty.eyeCircleIntensity = it })
            put("intensity_brow_height", { defaultFaceBeauty.browHeightIntensity = it })
            put("intensity_brow_space", { defaultFaceBeauty.browSpaceIntensity = it })
            put("intensity_eye_lid", { defaultFaceBeauty.eyeLidIntensity = it })
            put("intensity_eye_height", { defaultFaceBeauty.eyeHeightIntensity = it })
            put("intensity_brow_thick", { defaultFaceBeauty.browThickIntensity = it })
            put("intensity_lip_thick", { defaultFaceBeauty.lipThickIntensity = it })
            put("intensity_chin", { defaultFaceBeauty.chinIntensity = it })//程度
            put("intensity_forehead", { defaultFaceBeauty.forHeadIntensity = it })//程度
            put("intensity_nose", { defaultFaceBeauty.noseIntensity = it })//程度
            put("intensity_mouth", { defaultFaceBeauty.mouthIntensity = it })//程度
            put("intensity_canthus", { defaultFaceBeauty.intensityCanthus = it })
            put("intensity_eye_space", { defaultFaceBeauty.intensityEyeSpace = it })
            put("intensity_eye_rotate", { defaultFaceBeauty.intensityEyeRotate = it })
            put("intensity_long_nose", { defaultFaceBeauty.intensityLongNose = it })
            put("intensity_philtrum", { defaultFaceBeauty.intensityPhiltrum = it })
            put("intensity_smile", { defaultFaceBeauty.intensitySmile = it })
        }
    }

    // 参数名 -> 读取 defaultFaceBeauty 对应强度
    private val displayDescMap = object : HashMap<String, FaceBeautyGetParamInterface>() {
        // Holds the same keys as descMap, each reading the property its descMap twin writes; after
        // the example above, displayDescMap["blur_level"]?.getValue() returns 3.0.
        init {
            put("color_level", { defaultFaceBeauty.colorIntensity })
            put("blur_level", { defaultFaceBeauty.blurIntensity })
            put("red_level", { defaultFaceBeauty.redIntensity })
            put("sharpen", { defaultFaceBeauty.sharpenIntensity })
            put("eye_bright", { defaultFaceBeauty.eyeBrightIntensity })
            put("tooth_whiten", { defaultFaceBeauty.toothIntensity })
            put("remove_pouch_strength", { defaultFaceBeauty.removePouchIntensity })
            put("remove_nasolabial_folds_strength", { defaultFaceBeauty.removeLawPatternIntensity })
            put("face_threed", { defaultFaceBeauty.faceThreeIntensity })
            put("clarity", { defaultFaceBeauty.clarityIntensity })
            put("face_shape_level", { defaultFaceBeauty.faceShapeIntensity })
            put("cheek_thinning", { defaultFaceBeauty.cheekThinningIntensity })
            put("cheek_v", { defaultFaceBeauty.cheekVIntensity })
            put("cheek_long", { defaultFaceBeauty.cheekLongIntensity })
            put("cheek_circle", { defaultFaceBeauty.cheekCircleIntensity })
            put("cheek_narrow", { defaultFaceBeauty.cheekNarrowIntensity })
            put("cheek_short", { defaultFaceBeauty.cheekShortIntensity })
            put("cheek_small", { defaultFaceBeauty.cheekSmallIntensity })//程度
            put("intensity_cheekbones", { defaultFaceBeauty.cheekbonesIntensity })
            put("intensity_lower_jaw", { defaultFaceBeauty.lowerJawIntensity })
            put("eye_enlarging", { defaultFaceBeauty.eyeEnlargingIntensity })//程度
            put("intensity_eye_circle", { defaultFaceBeauty.eyeCircleIntensity })
            put("intensity_brow_height", { defaultFaceBeauty.browHeightIntensity })
            put("intensity_brow_space", { defaultFaceBeauty.browSpaceIntensity })
            put("intensity_eye_lid", { defaultFaceBeauty.eyeLidIntensity })
            put("intensity_eye_height", { defaultFaceBeauty.eyeHeightIntensity })
            put("intensity_brow_thick", { defaultFaceBeauty.browThickIntensity })
            put("intensity_lip_thick", { defaultFaceBeauty.lipThickIntensity })
            put("intensity_chin", { defaultFaceBeauty.chinIntensity })//程度
            put("intensity_forehead", { defaultFaceBeauty.forHeadIntensity })//程度
            put("intensity_nose", { defaultFaceBeauty.noseIntensity })//程度
            put("intensity_mouth", { defaultFaceBeauty.mouthIntensity })//程度
            put("intensity_canthus", { defaultFaceBeauty.intensityCanthus })
            put("intensity_eye_space", { defaultFaceBeauty.intensityEyeSpace })
            put("intensity_eye_rotate", { defaultFaceBeauty.intensityEyeRotate })
            put("intensity_long_nose", { defaultFaceBeauty.intensityLongNose })
            put("intensity_philtrum", { defaultFaceBeauty.intensityPhiltrum })
            put("intensity_smile", { defaultFaceBeauty.intensitySmile })
        }
    }

    /**
     * true binds defaultFaceBeauty with whatever intensities it currently holds; false builds a
     * new effect with filter "origin" and the listed intensities at 0.0, so those adjustments are
     * switched off.
     */
    fun bindCurrentRenderer(showSelector: Boolean) {
        val faceBeauty: FaceBeauty? = if (showSelector) {
            defaultFaceBeauty
        } else {
            // Same directory check as for defaultFaceBeauty, run on every false call because each
            // such call builds a new FaceBeauty.
            val bundlesDownloadDirPath = FURenderer.getInstance().mBundleDownloadDir
            if (bundlesDownloadDirPath.isNullOrEmpty()) {
                throw AssertionError("bundlesDownloadDirPath required for correct Face beauty bundle load")
            }
            FaceBeauty(FUBundleData("$bundlesDownloadDirPath${File.separator}face_beautification.bundle")).apply {
                filterName = "origin" //滤镜
                filterIntensity = 0.0 //滤镜强度
                blurIntensity = 0.0 //磨皮
                colorIntensity = 0.0 //美白
                redIntensity = 0.0 //红润
                sharpenIntensity = 0.0 //锐化
                faceShapeIntensity = 0.0 //程度
                cheekVIntensity = 0.0 //程度
                eyeEnlargingIntensity = 0.0 //程度
                chinIntensity = 0.0 //程度
                forHeadIntensity = 0.0 //程度
                noseIntensity = 0.0 // 程度
                mouthIntensity = 0.0 // 程度
            }
        }
        // Returns without reloading when the kit already holds an equal effect, for example on a
        // second true call once defaultFaceBeauty is bound.
        if (mFURenderKit.faceBeauty == faceBeauty) {
            return
        }
        // Assigned before the controller bundle load starts, so the kit already refers to the new
        // effect while that load is in progress.
        mFURenderKit.faceBeauty = faceBeauty
        if (faceBeauty == null) {
            mFURenderKit.mFURenderBridge.mFaceBeautyController.release(null)
        } else {
            // The loading flag is set before loadControllerBundle is called; that call receives
            // the effect's feature data and its own load callback.
            faceBeauty.isControllerBundleLoading = true
            faceBeauty.modelController.loadControllerBundle(
                faceBeauty.buildFUFeaturesData(),
                faceBeauty.mLoadCallback
            )
        }
    }
}
