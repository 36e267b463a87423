// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.wrapper;

/** The native entry points of the SDK. */
public final class faceunity {
    private static int faceLandmarkQuality;

    private faceunity() {
    }

    public static int fuFaceProcessorSetFaceLandmarkQuality(int quality) {
        faceLandmarkQuality = quality;
        return 1;
    }

    public static int fuFaceProcessorGetFaceLandmarkQuality() {
        return faceLandmarkQuality;
    }
}
