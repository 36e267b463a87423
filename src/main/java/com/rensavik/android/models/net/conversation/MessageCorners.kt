package com.rensavik.android.models.net.conversation

/** Call form of [outgoingCorners]: topLeft, topRight, bottomRight, bottomLeft factors. */
fun getOutgoingCorners(state: MessageClusteringState): FloatArray = state.outgoingCorners

/** Call form of [incomingCorners]: topLeft, topRight, bottomRight, bottomLeft factors. */
fun getIncomingCorners(state: MessageClusteringState): FloatArray = state.incomingCorners
