// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.controller.prop

import com.faceunity.core.entity.FUFeaturesData

object ThreadQueuePool {
    enum class QueueType { ADD, REMOVE, REPLACE }

    class QueueItem(val type: QueueType, val oldData: FUFeaturesData?, val newData: FUFeaturesData?)
}
