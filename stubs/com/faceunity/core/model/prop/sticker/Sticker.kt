// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.model.prop.sticker

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop

class Sticker(bundle: FUBundleData) : Prop(bundle)
