package com.faceunity.data

/**
 * Base of the beauty panel's data: the SDK's face-beauty model that the panel edits.
 */
abstract class AbstractFaceBeautyDataFactory
