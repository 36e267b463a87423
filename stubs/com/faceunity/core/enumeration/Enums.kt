// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.enumeration

enum class FUAITypeEnum { FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR, FUAITYPE_HANDGESTURE }

enum class FUAIProcessorEnum { FACE_PROCESSOR, HUMAN_PROCESSOR, HAND_GESTURE_PROCESSOR }

enum class FUInputTextureEnum { FU_ADM_FLAG_COMMON_TEXTURE, FU_ADM_FLAG_EXTERNAL_OES_TEXTURE }
