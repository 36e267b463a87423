// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.model.prop

import com.faceunity.core.controller.prop.ThreadQueuePool
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.BaseSingleModel
import java.util.concurrent.atomic.AtomicInteger

/** A prop (sticker, gesture effect) drawn over the face. */
abstract class Prop(bundle: FUBundleData) : BaseSingleModel(bundle) {
    val propId: Int = nextId.incrementAndGet()

    companion object {
        private val nextId = AtomicInteger()
    }
}

/** The props applied to the frames, by id. */
class PropContainer {
    val propMap: MutableMap<Int, Prop> = LinkedHashMap()
    @JvmField val mPropController = PropController()

    fun addProp(prop: Prop) {
        propMap[prop.propId] = prop
    }

    fun removeProp(prop: Prop) {
        propMap.remove(prop.propId)
    }

    /** Puts [newProp] in the place of [oldProp], or just adds it when there is no old one. */
    fun replaceProp(oldProp: Prop?, newProp: Prop) {
        if (oldProp != null) propMap.remove(oldProp.propId)
        propMap[newProp.propId] = newProp
    }

    fun removeAllProp() {
        propMap.clear()
    }

    /** Runs prop work on the render thread; the stand-in keeps the queue of requested work. */
    class PropController {
        val pending = ArrayList<ThreadQueuePool.QueueItem>()

        fun doBackgroundAction(item: ThreadQueuePool.QueueItem) {
            pending.add(item)
        }
    }
}
