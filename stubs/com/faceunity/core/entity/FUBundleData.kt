// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.entity

/** A bundle file on disk that an effect is loaded from. */
data class FUBundleData(val path: String, val name: String = path.substringAfterLast('/'))

/** What the render thread receives to load an effect. */
data class FUFeaturesData(val bundle: FUBundleData?, val params: Map<String, Any>, val enable: Boolean)
