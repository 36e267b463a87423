// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the software video
// decoders (VP8, VP9, AV1) that WebRTC builds in: it lists them; it makes none, as nothing decodes here.
package livekit.org.webrtc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    public SoftwareVideoDecoderFactory() {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return softwareCodecs();
    }

    static VideoCodecInfo[] softwareCodecs() {
        Map<String, String> vp9 = new HashMap<>();
        vp9.put("profile-id", "0");
        return new VideoCodecInfo[] {
            new VideoCodecInfo("VP8", new HashMap<>(), List.of("L1T1", "L1T2", "L1T3")),
            new VideoCodecInfo("VP9", vp9, List.of("L1T1", "L1T2", "L1T3", "L3T3_KEY")),
            new VideoCodecInfo("AV1", new HashMap<>(), List.of("L1T1", "L1T2", "L1T3", "L3T3_KEY")),
        };
    }
}
