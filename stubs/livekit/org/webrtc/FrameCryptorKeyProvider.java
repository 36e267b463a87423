// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the keys of end-to-end
// encryption, per participant and key index, and the shared key. Ratcheting derives the next key as
// SHA-256 of the key and the ratchet salt.
package livekit.org.webrtc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class FrameCryptorKeyProvider {
    private final byte[] ratchetSalt;
    private final Map<String, byte[]> keys = new HashMap<>();
    private byte[] sifTrailer;

    FrameCryptorKeyProvider(byte[] ratchetSalt) {
        this.ratchetSalt = ratchetSalt != null ? ratchetSalt : new byte[0];
    }

    public synchronized boolean setSharedKey(int index, byte[] key) {
        keys.put(":" + index, key);
        return true;
    }

    public synchronized byte[] ratchetSharedKey(int index) {
        return ratchet(":" + index);
    }

    public synchronized byte[] exportSharedKey(int index) {
        return keys.get(":" + index);
    }

    public synchronized boolean setKey(String participantId, int index, byte[] key) {
        keys.put(participantId + ":" + index, key);
        return true;
    }

    public synchronized byte[] ratchetKey(String participantId, int index) {
        return ratchet(participantId + ":" + index);
    }

    public synchronized byte[] exportKey(String participantId, int index) {
        return keys.get(participantId + ":" + index);
    }

    public synchronized void setSifTrailer(byte[] sifTrailer) {
        this.sifTrailer = sifTrailer;
    }

    private byte[] ratchet(String slot) {
        byte[] key = keys.get(slot);
        if (key == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key);
            digest.update(ratchetSalt);
            byte[] next = digest.digest();
            keys.put(slot, next);
            return next;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
