package io.wondrous.sns.levels.view.badge.profile

data class LevelDpiResolver(val targetDpi: Int) {
    val availableDpi = intArrayOf(160, 240, 320, 480, 640)

    // Highest available density not above the target, or the lowest one otherwise
    val dpi by lazy {
        // Relies on availableDpi being ascending; target 400 gives 320, target 100 gives 160.
        availableDpi.fold(availableDpi[0]) { acc, dpi ->
            if (targetDpi >= dpi) {
                dpi
            } else {
                acc
            }
        }
    }
}
