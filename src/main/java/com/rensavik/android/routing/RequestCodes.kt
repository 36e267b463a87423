/*
 * Holds the integer codes passed when starting activities for a result or requesting permissions,
 * so that callbacks can match them. Codes are grouped by feature into number ranges, and every
 * value in the object is distinct. Each one fits in 16 bits (the highest is 17101), a limit that
 * androidx fragment result APIs enforce.
 */
package com.rensavik.android.routing

/**
 * Activity and permission request codes used across the app.
 */
object RequestCodes {
    const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

    const val PLAY_SERVICES_PURCHASE_SUCCESS_SUBSCRIPTION = 16001
    const val PLAY_SERVICES_PURCHASE_SUCCESS_HONEY = 16002

    const val RESOLVE_START_LOCATION_UPDATES_REQUEST = 10001
    const val RESOLVE_LOCATION_PERMISSIONS_REQUEST = 10002

    const val CAMERA_RECORDING = 17000
    const val CAMERA_RECORDING_SUCCESS = 17001
    const val CAMERA_RECORDING_FAIL = 17002
    const val CAMERA_RECORDING_PERMISSIONS = 17100
    const val VIDEO_FILE_LOAD = 17101

    const val DISCOVER_STORIES_STORY_PREVIEW = 1301
    const val DISCOVER_STORIES_STORY_DETAILS = 1302

    const val DISCOVER_PLACES_PLACE_PREVIEW = 1401
    const val DISCOVER_PLACES_PLACE_DETAILS = 1402

    const val DISCOVER_GUYS_GUY_PROFILE_PREVIEW = 1233
    const val DISCOVER_GUYS_GUY_PROFILE_DETAILS = 1234
    const val DISCOVER_GUYS_GUY_PROFILE_PRIVATE_GALLERY = 1235
    /**
     * 1240 sits out of sequence because 1236 to 1239 are already taken by the search and
     * standalone codes below.
     */
    const val DISCOVER_GUYS_GUY_PROFILE_PUBLIC_GALLERY = 1240
    const val DISCOVER_GUYS_SEARCH = 1236
    const val DISCOVER_GUYS_SEARCH_LOCATION = 1237
    const val DISCOVER_GUYS_SEARCH_FILTERS = 1238
    const val DISCOVER_GUYS_STANDALONE = 1239

    const val IMAGE_PICKER_GET_IMAGE = 1501
    const val IMAGE_PICKER_PERMISSIONS_REQUEST = 1502
    const val IMAGE_PICKER_CAMERA_PERMISSIONS_REQUEST = 1503
}
