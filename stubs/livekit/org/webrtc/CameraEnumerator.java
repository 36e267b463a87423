// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: lists the device's cameras
// and makes a capturer for one of them.
package livekit.org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
