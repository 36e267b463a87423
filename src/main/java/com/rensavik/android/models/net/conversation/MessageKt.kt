@file:JvmName("MessageKt")

package com.rensavik.android.models.net.conversation

/**
 * Each state yields four corner factors, either 1f or .3f. The incoming factors mirror the outgoing
 * ones left to right, so MIDDLE_IN_CLUSTER reduces opposite corners for incoming and outgoing messages.
 */
val MessageClusteringState.incomingCorners: FloatArray
	get() = when (this) {
		MessageClusteringState.FIRST_IN_CLUSTER	-> floatArrayOf(1f, 1f, .3f, 1f)
		MessageClusteringState.MIDDLE_IN_CLUSTER   -> floatArrayOf(1f, .3f, .3f, 1f)
		MessageClusteringState.LAST_IN_CLUSTER	 -> floatArrayOf(1f, .3f, 1f, 1f)
		MessageClusteringState.SINGLE			  -> floatArrayOf(1f, 1f, 1f, 1f)
	}

val MessageClusteringState.outgoingCorners: FloatArray
	get() = when (this) {
		MessageClusteringState.FIRST_IN_CLUSTER	-> floatArrayOf(1f, 1f, 1f, .3f)
		MessageClusteringState.MIDDLE_IN_CLUSTER   -> floatArrayOf(.3f, 1f, 1f, .3f)
		MessageClusteringState.LAST_IN_CLUSTER	 -> floatArrayOf(.3f, 1f, 1f, 1f)
		
		// A single outgoing message has no reduced corner, like a single incoming one.
		MessageClusteringState.SINGLE -> floatArrayOf(1f, 1f, 1f, 1f)
	}
