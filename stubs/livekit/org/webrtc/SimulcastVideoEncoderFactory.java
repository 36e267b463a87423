// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: an encoder factory
// that makes simulcast encoders from a primary and a fallback factory: it lists the codecs of both.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimulcastVideoEncoderFactory implements VideoEncoderFactory {
    private final VideoEncoderFactory primary;
    private final VideoEncoderFactory fallback;

    public SimulcastVideoEncoderFactory(VideoEncoderFactory primary, VideoEncoderFactory fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        VideoEncoder encoder = primary.createEncoder(info);
        return encoder != null ? encoder : fallback.createEncoder(info);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>(Arrays.asList(primary.getSupportedCodecs()));
        List<String> names = new ArrayList<>();
        for (VideoCodecInfo codec : codecs) {
            names.add(codec.name);
        }
        for (VideoCodecInfo codec : fallback.getSupportedCodecs()) {
            if (!names.contains(codec.name)) {
                codecs.add(codec);
            }
        }
        return codecs.toArray(new VideoCodecInfo[0]);
    }
}
