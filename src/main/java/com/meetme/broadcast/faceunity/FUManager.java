/*
 * Bundles the shared FaceUnity renderer with a data factory built from a VIP flag, and forwards
 * the renderer's face detection stream. Callers reach both through public final fields or through
 * getEvents.
 */
package com.meetme.broadcast.faceunity;

import com.faceunity.FURenderer;
import com.faceunity.FuFaceDetectionEvent;
import com.faceunity.OnFUControlListener;
import com.faceunity.data.FaceUnityDataFactory;

import io.reactivex.Flowable;

public class FUManager implements OnFUControlListener {
    public final FURenderer mFURenderer;
    public final FaceUnityDataFactory mFaceUnityDataFactory;

    public FUManager(boolean bVipState) {
        this.mFURenderer = com.faceunity.FURenderer.getInstance();
        // The VIP flag only reaches the factory here; because the field is final, a different flag
        // needs a new FUManager.
        this.mFaceUnityDataFactory = new FaceUnityDataFactory(bVipState);
    }

    /**
     * Faces that the renderer finds in the camera frames.
     */
    public Flowable<FuFaceDetectionEvent> getEvents() {
        // Returns the renderer's own Flowable unchanged, so any filtering or threading is left to
        // subscribers.
        return mFURenderer.getFaceEvents();
    }
}
