package com.selvetor.verification.navigation

/**
 * Marks the object that the navigator reports face-map scans to.
 */
interface FaceMapListener
