/*
 * Turns a profile name such as "720P" or "360P_4" into an Agora video encoder setup with a size,
 * frame rate and bitrate, and pairs it with that name. The secondary constructor passes the name
 * to createAgoraVideoEncoderConfig, which picks the size, rate and bitrate from a fixed table and
 * hands them to createConfig to build the Agora object. The primary constructor instead takes a
 * config that is already built, together with an optional name. Nothing is cached beyond the two
 * constructor values, so dimensions and toString read the wrapped Agora object each time they are
 * used.
 */
package tmg.broadcast.model

import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration.FRAME_RATE
import io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_120x120
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_1280x720
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_160x120
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_180x180
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_1920x1080
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_240x180
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_240x240
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_320x180
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_320x240
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_360x360
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_424x240
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_480x360
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_480x480
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_640x360
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_640x480
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_840x480
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_960x540
import io.agora.rtc2.video.VideoEncoderConfiguration.VD_960x720
import io.agora.rtc2.video.VideoEncoderConfiguration.VideoDimensions

/**
 * The primary constructor stores whatever config it is given, and sourceName is only used for
 * display. No check ties the two together, so a caller can pass "720P" with a config of any size
 * and toString will still print "720P".
 */
class VideoEncoderConfig(
    val internalAgoraConfig: VideoEncoderConfiguration,
    val sourceName: String? = null
) {

    /**
     * Calling VideoEncoderConfig() with no arguments resolves to this constructor, because the
     * primary one needs a config. Both null and unknown names take the fallback branch, so that
     * call yields 960x540 at 15 fps and 1100 Kbps while sourceName stays null.
     */
    constructor(sourceName: String? = null) : this(
        createAgoraVideoEncoderConfig(sourceName),
        sourceName
    )

    /**
     * A new Dimension is built from the wrapped config's width and height on every read rather
     * than stored. Callers therefore always see the current dimensions of internalAgoraConfig.
     */
    val dimensions: Dimension
        get() = Dimension(
            internalAgoraConfig.dimensions.width,
            internalAgoraConfig.dimensions.height
        )

    override fun toString(): String {
        // A null sourceName is printed as "null" inside the brackets. The frame rate and bitrate
        // come straight from the Agora object, so they show the values that createConfig stored.
        return "VideoEncoderConfig[$sourceName](framerate=${internalAgoraConfig.frameRate}, dimensions=$dimensions, bitrate=${internalAgoraConfig.bitrate})"
    }

    companion object {
        @JvmStatic
        fun createAgoraVideoEncoderConfig(sourceName: String?): VideoEncoderConfiguration {
            // The match is on exact, case-sensitive strings, so "720p" or " 720P" falls to the
            // 540P default without any error. Suffixed names change the rate or the shape for the
            // same height. For example, "360P" gives 640x360 at 15 fps and 400 Kbps, while
            // "360P_4" keeps 640x360 but uses 30 fps and 600 Kbps. "360P_3" gives a square 360x360
            // at 260 Kbps.
            return when (sourceName) {
                "360P_10" -> createConfig(
                    VD_640x360,
                    FRAME_RATE.FRAME_RATE_FPS_24,
                    800
                )

                "360P_11" -> createConfig(
                    VD_640x360,
                    FRAME_RATE.FRAME_RATE_FPS_24,
                    1000
                )

                "120P" -> createConfig(
                    VD_160x120,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    65
                )

                "180P" -> createConfig(
                    VD_320x180,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    140
                )

                "240P" -> createConfig(
                    VD_320x240,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    200
                )

                "360P" -> createConfig(
                    VD_640x360,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    400
                )

                "480P" -> createConfig(
                    VD_640x480,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    500
                )

                "540P" -> createConfig(
                    VD_960x540,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    1100
                )

                "720P" -> createConfig(
                    VD_1280x720,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    1130
                )

                "1080P" -> createConfig(
                    VD_1920x1080,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    2080
                )

                "120P_3" -> createConfig(
                    VD_120x120,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    50
                )

                "180P_3" -> createConfig(
                    VD_180x180,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    100
                )

                "180P_4" -> createConfig(
                    VD_240x180,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    120
                )

                "240P_3" -> createConfig(
                    VD_240x240,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    140
                )

                "240P_4" -> createConfig(
                    VD_424x240,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    220
                )

                "360P_3" -> createConfig(
                    VD_360x360,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    260
                )

                "360P_4" -> createConfig(
                    VD_640x360,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    600
                )

                "360P_6" -> createConfig(
                    VD_360x360,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    400
                )

                "360P_7" -> createConfig(
                    VD_480x360,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    320
                )

                "360P_8" -> createConfig(
                    VD_480x360,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    490
                )

                "360P_9" -> createConfig(
                    VD_640x360,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    800
                )

                "480P_3" -> createConfig(
                    VD_480x480,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    400
                )

                "480P_4" -> createConfig(
                    VD_640x480,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    750
                )

                "480P_6" -> createConfig(
                    VD_480x480,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    600
                )

                "480P_8" -> createConfig(
                    VD_840x480,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    610
                )

                "480P_9" -> createConfig(
                    VD_840x480,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    930
                )

                "720P_3" -> createConfig(
                    VD_1280x720,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    1710
                )

                "720P_5" -> createConfig(
                    VD_960x720,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    910
                )

                "720P_6" -> createConfig(
                    VD_960x720,
                    FRAME_RATE.FRAME_RATE_FPS_30,
                    1380
                )
                // Unknown or missing profile names fall back to 540P
                else -> createConfig(
                    VD_960x540,
                    FRAME_RATE.FRAME_RATE_FPS_15,
                    1100
                )
            }
        }

        /**
         * Every profile is built through this helper, so every table entry gets fixed-portrait
         * orientation. Changing the orientation here changes it for all profiles at once; giving a
         * single profile a different orientation would need an extra parameter.
         */
        fun createConfig(
            dimensions: VideoDimensions,
            rate: FRAME_RATE,
            bitrate: Int
        ): VideoEncoderConfiguration {
            // The arguments are passed positionally in the order dimensions, frame rate, bitrate,
            // orientation, and that order must match the Agora constructor overload. The bitrate
            // is the plain Int from the table and is taken as Kbps.
            return VideoEncoderConfiguration(
                dimensions,
                rate,
                bitrate,
                ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        }
    }
}
