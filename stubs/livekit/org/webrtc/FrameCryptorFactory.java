// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: makes frame cryptors for
// senders and receivers, and their key provider.
package livekit.org.webrtc;

public class FrameCryptorFactory {
    public static FrameCryptorKeyProvider createFrameCryptorKeyProvider(boolean sharedKey, byte[] ratchetSalt,
            int ratchetWindowSize, byte[] uncryptedMagicBytes, int failureTolerance, int keyRingSize,
            boolean discardFrameWhenCryptorNotReady) {
        return new FrameCryptorKeyProvider(ratchetSalt);
    }

    public static FrameCryptor createFrameCryptorForRtpSender(PeerConnectionFactory factory, RtpSender rtpSender,
            String participantId, FrameCryptorAlgorithm algorithm, FrameCryptorKeyProvider keyProvider) {
        return new FrameCryptor(participantId);
    }

    public static FrameCryptor createFrameCryptorForRtpReceiver(PeerConnectionFactory factory,
            RtpReceiver rtpReceiver, String participantId, FrameCryptorAlgorithm algorithm,
            FrameCryptorKeyProvider keyProvider) {
        return new FrameCryptor(participantId);
    }
}
