// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: receives a
// stats report once it is collected.
package livekit.org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
