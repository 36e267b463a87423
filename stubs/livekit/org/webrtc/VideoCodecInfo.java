// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a video codec: its name,
// its format parameters and its scalability modes.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;
    public final List<String> scalabilityModes;

    public VideoCodecInfo(String name, Map<String, String> params, List<String> scalabilityModes) {
        this.name = name;
        this.params = params != null ? params : new HashMap<>();
        this.scalabilityModes = scalabilityModes != null ? scalabilityModes : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "VideoCodec{" + name + " " + params + "}";
    }
}
