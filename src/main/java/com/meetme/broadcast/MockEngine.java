/*
 * Stands in for the real-time engine by extending RtcEngine with methods that do no media work and
 * hand back fixed results: 0 for most int calls, null for most object calls, false for most
 * boolean queries. A few methods keep state. The four-argument joinChannel and the no-argument
 * leaveChannel write the static sLastChannel and reset isVideoDecoded, and disableVideo also
 * resets isVideoDecoded. setAudioOptionParams stores a string that getAudioOptionParams returns.
 * The nested Receiver is a separate entry point: it reacts to broadcast intents that carry a
 * chosen action and a non-empty "event" extra, and it does not need an engine instance.
 */
package com.meetme.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.text.TextUtils;

import io.agora.base.VideoFrame;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerCacheManager;
import io.agora.rtc2.AgoraMediaRecorder;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.DataStreamConfig;
import io.agora.rtc2.DeviceInfo;
import io.agora.rtc2.DirectCdnStreamingMediaOptions;
import io.agora.rtc2.EchoTestConfiguration;
import io.agora.rtc2.EncodedVideoTrackOptions;
import io.agora.rtc2.ExtensionInfo;
import io.agora.rtc2.IAudioEffectManager;
import io.agora.rtc2.IAudioEncodedFrameObserver;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IDirectCdnStreamingEventHandler;
import io.agora.rtc2.IH265Transcoder;
import io.agora.rtc2.IMetadataObserver;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.LocalTranscoderConfiguration;
import io.agora.rtc2.RecorderStreamInfo;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.UserInfo;
import io.agora.rtc2.audio.AdvancedAudioOptions;
import io.agora.rtc2.audio.AgoraRhythmPlayerConfig;
import io.agora.rtc2.audio.AudioTrackConfig;
import io.agora.rtc2.audio.IAudioSpectrumObserver;
import io.agora.rtc2.internal.AudioEncodedFrameObserverConfig;
import io.agora.rtc2.internal.AudioRecordingConfiguration;
import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.live.LiveTranscoding;
import io.agora.rtc2.proxy.LocalAccessPointConfiguration;
import io.agora.rtc2.video.AgoraImage;
import io.agora.rtc2.video.AgoraVideoFrame;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.CodecCapInfo;
import io.agora.rtc2.video.ColorEnhanceOptions;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.EncodedVideoFrameInfo;
import io.agora.rtc2.video.IVideoEncodedFrameObserver;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.SegmentationProperty;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoDenoiserOptions;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtc2.video.VideoSubscriptionOptions;
import io.agora.rtc2.video.VirtualBackgroundSource;
import io.agora.rtc2.video.WatermarkOptions;

import java.nio.ByteBuffer;

/**
 * Every method here is final, so a subclass of MockEngine cannot change any result; any change in
 * behaviour has to be made in this class. Because the class extends RtcEngine, it can be passed
 * anywhere an RtcEngine reference is expected. Most calls that take arguments ignore them, so null
 * or out-of-range values are accepted and still give the usual fixed result.
 */
public class MockEngine extends RtcEngine {

    /**
     * Public and static, so it is shared by every MockEngine instance and can be read without
     * holding an engine. The four-argument joinChannel(token, channelName, optionalInfo, uid) sets
     * it, and the no-argument leaveChannel sets it back to null. The overloads that take
     * ChannelMediaOptions or LeaveChannelOptions leave it unchanged.
     */
    public static String sLastChannel;
    /**
     * Three places in this class write it, and each writes false: disableVideo, the four-argument
     * String joinChannel, and the no-argument leaveChannel. Nothing in this class sets it to true,
     * and enableVideo does not change it.
     */
    public boolean isVideoDecoded;

    /**
     * Being a static nested class, it can be instantiated on its own, for example by the system
     * from a manifest entry or through Context.registerReceiver. It does not hold a reference to
     * any MockEngine.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override public final void onReceive(Context context, Intent intent) {
            // The constant goes first so that an intent with a null action compares as false
            // instead of throwing. Any other action is ignored completely.
            if ("com.meetme.intent.action.MOCK".equals(intent.getAction())) {
                String event = intent.getStringExtra("event");
                // TextUtils.isEmpty treats a missing extra (null) and an empty string the same
                // way, so neither one reaches the switch. This guard also matters for the switch
                // itself, because a Java switch on a null String throws NullPointerException.
                if (!TextUtils.isEmpty(event)) {
                    intent.getIntExtra("uid", 1);
                    TextUtils.isEmpty(intent.getStringExtra("channelName"));

                    // A String switch compares with equals, so an event name must match one of the
                    // case labels exactly, including letter case.
                    switch (event) {
                        case "onFirstRemoteVideoDecoded":
                            throw null;
                        case "onConnectionInterrupted":
                            throw null;
                        case "onUserOffline":
                            throw null;
                        case "onRejoinChannelSuccess":
                            throw null;
                        case "onJoinChannelSuccess":
                            throw null;
                        case "onLeaveChannel":
                            throw null;
                        case "onConnectionLost":
                            throw null;
                        // Any event name not listed above falls through here and the broadcast is
                        // ignored.
                        default:
                            break;
                    }

                }
            }
        }
    }

    @Override
    public final int SetAdvancedAudioOptions(AdvancedAudioOptions options) {
        return 0;
    }

    @Override
    public final int addVideoWatermark(AgoraImage watermark) {
        return 0;
    }

    /**
     * Like the other volume setters in this class, it does not store the volume, so the matching
     * getters such as getAudioMixingPlayoutVolume still return 0 afterwards.
     */
    @Override
    public final int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    @Override
    public final int adjustAudioMixingPublishVolume(int volume) {
        return 0;
    }

    @Override
    public final int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    @Override
    public final int adjustCustomAudioPlayoutVolume(int trackId, int volume) {
        return 0;
    }

    @Override
    public final int adjustCustomAudioPublishVolume(int trackId, int volume) {
        return 0;
    }

    @Override
    public final int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    @Override
    public final int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    @Override
    public final int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return 0;
    }

    @Override
    public final int clearVideoWatermarks() {
        return 0;
    }

    @Override
    public final int complain(String callId, String description) {
        return 0;
    }

    @Override
    public final int configRhythmPlayer(AgoraRhythmPlayerConfig config) {
        return 0;
    }

    /**
     * Returns 0 as the track id whatever the type or config, so two creations give the same id.
     * Passing that id to destroyCustomAudioTrack or the adjust calls also returns 0.
     */
    @Override
    public final int createCustomAudioTrack(Constants.AudioTrackType trackType, AudioTrackConfig config) {
        return 0;
    }

    @Override
    public final int createCustomEncodedVideoTrack(EncodedVideoTrackOptions options) {
        return 0;
    }

    @Override
    public final int createCustomVideoTrack() {
        return 0;
    }

    /**
     * The id returned is 0 for any config, and sendStreamMessage accepts any streamId, so a 0
     * taken from here works with it.
     */
    @Override
    public final int createDataStream(DataStreamConfig config) {
        return 0;
    }

    /**
     * Callers get null instead of a player object, so any code that goes on to call methods on the
     * result has to check for null first.
     */
    @Override
    public final IMediaPlayer createMediaPlayer() {
        return null;
    }

    /**
     * Returns null just as createMediaPlayer does; destroyMediaRecorder below accepts that null
     * because it never touches its argument.
     */
    @Override
    public final AgoraMediaRecorder createMediaRecorder(RecorderStreamInfo info) {
        return null;
    }

    @Override
    public final int destroyCustomAudioTrack(int trackId) {
        return 0;
    }

    @Override
    public final int destroyCustomEncodedVideoTrack(int videoTrackId) {
        return 0;
    }

    @Override
    public final int destroyCustomVideoTrack(int videoTrackId) {
        return 0;
    }

    /**
     * Has no body, so it accepts null or an object it never created.
     */
    @Override
    public final void destroyMediaRecorder(AgoraMediaRecorder mediaRecorder) {
    }

    @Override
    public final int disableAudio() {
        return 0;
    }

    @Override
    public final int disableAudioSpectrumMonitor() {
        return 0;
    }

    @Override
    public final int disableVideo() {
        // Resets the decoded flag before returning 0; enableVideo does not set it back.
        this.isVideoDecoded = false;
        return 0;
    }

    @Override
    public final int enableAudio() {
        return 0;
    }

    @Override
    public final int enableAudioQualityIndication(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableAudioSpectrumMonitor(int intervalInMs) {
        return 0;
    }

    @Override
    public final int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    @Override
    public final int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        return 0;
    }

    @Override
    public final int enableCustomAudioLocalPlayback(int trackId, boolean enabled) {
        return 0;
    }

    @Override
    public final int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableEncryption(boolean enabled, EncryptionConfig config) {
        return 0;
    }

    @Override
    public final int enableExtension(String provider, String extension, ExtensionInfo extensionInfo, boolean enable) {
        return 0;
    }

    @Override
    public final int enableExternalAudioSourceLocalPlayback(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableFaceDetection(boolean enabled) {
        return 0;
    }

    /**
     * Returns false for both true and false arguments.
     */
    @Override
    public final boolean enableHighPerfWifiMode(boolean enabled) {
        return false;
    }

    @Override
    public final int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableInstantMediaRendering() {
        return 0;
    }

    @Override
    public final int enableLocalAudio(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableLocalVideo(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableSoundPositionIndication(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableSpatialAudio(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableVideo() {
        return 0;
    }

    @Override
    public final int enableVideoImageSource(boolean enabled, ImageTrackOptions options) {
        return 0;
    }

    @Override
    public final int enableVirtualBackground(boolean enabled, VirtualBackgroundSource backgroundSource, SegmentationProperty segproperty) {
        return 0;
    }

    @Override
    public final int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    @Override
    public final int enableWirelessAccelerate(boolean enabled) {
        return 0;
    }

    /**
     * Like the other getters for managers and device objects here, it returns null, so a caller
     * that chains a call straight onto the result will get a NullPointerException.
     */
    @Override
    public final DeviceInfo getAudioDeviceInfo() {
        return null;
    }

    @Override
    public final IAudioEffectManager getAudioEffectManager() {
        return null;
    }

    /**
     * Reports position 0 even after setAudioMixingPosition or startAudioMixing, because neither
     * one records anything.
     */
    @Override
    public final int getAudioMixingCurrentPosition() {
        return 0;
    }

    @Override
    public final int getAudioMixingDuration() {
        return 0;
    }

    @Override
    public final int getAudioMixingPlayoutVolume() {
        return 0;
    }

    @Override
    public final int getAudioMixingPublishVolume() {
        return 0;
    }

    @Override
    public final int getAudioTrackCount() {
        return 0;
    }

    /**
     * Returns null, and rate and complain accept that null because they ignore the callId.
     */
    @Override
    public final String getCallId() {
        return null;
    }

    /**
     * Returns 0.0 as the zoom factor, and isCameraZoomSupported returns false.
     */
    @Override
    public final float getCameraMaxZoomFactor() {
        return 0.0F;
    }

    /**
     * Returns 0 no matter which join or leave calls came before, and no matter what sLastChannel
     * holds.
     */
    @Override
    public final int getConnectionState() {
        return 0;
    }

    /**
     * Both clock getters return 0, so a difference between two readings is 0 and any elapsed-time
     * check sees no time passing.
     */
    @Override
    public final long getCurrentMonotonicTimeInMs() {
        return 0L;
    }

    @Override
    public final int getEffectCurrentPosition(int soundId) {
        return 0;
    }

    @Override
    public final int getEffectDuration(String filePath) {
        return 0;
    }

    /**
     * setEffectsVolume does not store its argument, so this returns 0.0 after any set.
     */
    @Override
    public final double getEffectsVolume() {
        return 0.0;
    }

    @Override
    public final String getExtensionProperty(String provider, String extension, ExtensionInfo extensionInfo, String key) {
        return null;
    }

    @Override
    public final IH265Transcoder getH265Transcoder() {
        return null;
    }

    @Override
    public final IMediaPlayerCacheManager getMediaPlayerCacheManager() {
        return null;
    }

    /**
     * Returns 0 because no native object stands behind this engine, and getNativeMediaPlayer does
     * the same for every id.
     */
    @Override
    public final long getNativeHandle() {
        return 0L;
    }

    @Override
    public final long getNativeMediaPlayer(int mediaPlayerId) {
        return 0L;
    }

    @Override
    public final int getNetworkType() {
        return 0;
    }

    @Override
    public final long getNtpWallTimeInMs() {
        return 0L;
    }

    /**
     * Returns null for every key, even one passed to setParameters earlier, since that call stores
     * nothing.
     */
    @Override
    public final String getParameter(String parameter, String args) {
        return null;
    }

    @Override
    public final String getParameters(String keys) {
        return null;
    }

    /**
     * Returns 0 without writing to userInfo, so the caller's object keeps whatever it held before
     * the call, and the same is true of getUserInfoByUserAccount.
     */
    @Override
    public final int getUserInfoByUid(int uid, UserInfo userInfo) {
        return 0;
    }

    @Override
    public final int getUserInfoByUserAccount(String userAccount, UserInfo userInfo) {
        return 0;
    }

    @Override
    public final int getVolumeOfEffect(int soundId) {
        return 0;
    }

    /**
     * This and the other camera capability queries up to isTextureEncodeSupported return false, so
     * callers that branch on support go down the unsupported path.
     */
    @Override
    public final boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    @Override
    public final boolean isCameraExposurePositionSupported() {
        return false;
    }

    @Override
    public final boolean isCameraExposureSupported() {
        return false;
    }

    @Override
    public final boolean isCameraFaceDetectSupported() {
        return false;
    }

    @Override
    public final boolean isCameraFocusSupported() {
        return false;
    }

    @Override
    public final boolean isCameraTorchSupported() {
        return false;
    }

    @Override
    public final boolean isCameraZoomSupported() {
        return false;
    }

    /**
     * The only boolean query in the class that returns true. It returns true for every type value.
     */
    @Override
    public final boolean isFeatureAvailableOnDevice(int type) {
        return true;
    }

    @Override
    public final boolean isSpeakerphoneEnabled() {
        return false;
    }

    @Override
    public final boolean isTextureEncodeSupported() {
        return false;
    }

    /**
     * Unlike the four-argument String overload further down, this one returns 0 and leaves
     * sLastChannel and isVideoDecoded as they were.
     */
    @Override
    public final int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        return 0;
    }

    @Override
    public final int joinChannelWithUserAccount(String token, String channelId, String userAccount) {
        return 0;
    }

    /**
     * Returns 0 and, unlike the no-argument leaveChannel, leaves sLastChannel as it was.
     */
    @Override
    public final int leaveChannel(LeaveChannelOptions options) {
        return 0;
    }

    @Override
    public final int loadExtensionProvider(String path) {
        return 0;
    }

    /**
     * Has no body: headset monitoring does nothing whichever flag is passed.
     */
    @Override
    public final void monitorBluetoothHeadsetEvent(boolean monitor) {
    }

    @Override
    public final void monitorHeadsetEvent(boolean monitor) {
    }

    @Override
    public final int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    @Override
    public final int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    @Override
    public final int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    @Override
    public final int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    @Override
    public final int muteRecordingSignal(boolean muted) {
        return 0;
    }

    @Override
    public final int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    @Override
    public final int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    @Override
    public final int pauseAllChannelMediaRelay() {
        return 0;
    }

    @Override
    public final int pauseAllEffects() {
        return 0;
    }

    @Override
    public final int pauseAudio() {
        return 0;
    }

    @Override
    public final int pauseAudioMixing() {
        return 0;
    }

    @Override
    public final int pauseEffect(int soundId) {
        return 0;
    }

    @Override
    public final int playAllEffects(int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }

    @Override
    public final int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }

    @Override
    public final int preloadChannel(String token, String channelId, int uid) {
        return 0;
    }

    public final int preloadChannelWithUserAccount(String token, String channelId, String userAccount) {
        return 0;
    }

    /** The served engine's name for preloading with a user account. */
    @Override
    public final int preloadChannel(String token, String channelId, String userAccount) {
        // Forwards its three arguments unchanged and returns whatever the helper returns, which is
        // 0 at present.
        return preloadChannelWithUserAccount(token, channelId, userAccount);
    }

    @Override
    public final int preloadEffect(int soundId, String filePath) {
        return 0;
    }

    /**
     * Returns 0 without writing to data, so the buffer's contents and position are the same as
     * before the call.
     */
    @Override
    public final int pullPlaybackAudioFrame(ByteBuffer data, int lengthInByte) {
        return 0;
    }

    /**
     * Ignores the buffer and does not read it, so its position does not move. The other
     * pushExternalAudioFrame overloads return 0 in the same way.
     */
    @Override
    public final int pushExternalAudioFrame(ByteBuffer data, long timestamp, int trackId) {
        return 0;
    }

    @Override
    public final int pushExternalEncodedVideoFrame(ByteBuffer data, EncodedVideoFrameInfo frameInfo) {
        return 0;
    }

    public final int pushExternalEncodedVideoFrameById(ByteBuffer data, EncodedVideoFrameInfo frameInfo, int videoTrackId) {
        return 0;
    }

    /**
     * The boolean form returns false, while pushExternalVideoFrameById returns 0. A caller
     * switching between them has to check different values.
     */
    @Override
    public final boolean pushExternalVideoFrame(VideoFrame frame) {
        return false;
    }

    public final int pushExternalVideoFrameById(VideoFrame frame, int videoTrackId) {
        return 0;
    }

    /**
     * No codec entries: an empty array rather than null, so loops over the result run zero times
     * without a null check.
     */
    @Override
    public final CodecCapInfo[] queryCodecCapability() {
        return new CodecCapInfo[0];
    }

    public final int queryDeviceScore() {
        return 0;
    }

    @Override
    public final int queryScreenCaptureCapability() {
        return 0;
    }

    /**
     * Returns 0 whatever rating or callId it gets; nothing is sent or recorded.
     */
    @Override
    public final int rate(String callId, int rating, String description) {
        return 0;
    }

    /**
     * The observer is not kept anywhere, so none of its callbacks are ever invoked. This is also
     * true of the other register...Observer methods below.
     */
    @Override
    public final int registerAudioEncodedFrameObserver(AudioEncodedFrameObserverConfig config, IAudioEncodedFrameObserver observer) {
        return 0;
    }

    @Override
    public final int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return 0;
    }

    @Override
    public final int registerAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        return 0;
    }

    @Override
    public final int registerExtension(String provider, String extension, Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final int registerLocalUserAccount(String appId, String userAccount) {
        return 0;
    }

    @Override
    public final int registerMediaMetadataObserver(IMetadataObserver observer, int type) {
        return 0;
    }

    @Override
    public final int registerVideoEncodedFrameObserver(IVideoEncodedFrameObserver observer) {
        return 0;
    }

    @Override
    public final int registerVideoFrameObserver(IVideoFrameObserver observer) {
        return 0;
    }

    /**
     * The token is not stored. Like every other call here, it returns 0 whether or not a channel
     * was joined.
     */
    @Override
    public final int renewToken(String token) {
        return 0;
    }

    @Override
    public final int resumeAllChannelMediaRelay() {
        return 0;
    }

    @Override
    public final int resumeAllEffects() {
        return 0;
    }

    @Override
    public final int resumeAudio() {
        return 0;
    }

    @Override
    public final int resumeAudioMixing() {
        return 0;
    }

    @Override
    public final int resumeEffect(int soundId) {
        return 0;
    }

    @Override
    public final int selectAudioTrack(int audioIndex) {
        return 0;
    }

    public final int sendAudioMetadata(byte[] metadata) {
        return 0;
    }

    @Override
    public final int sendCustomReportMessage(String id, String category, String event, String label, int value) {
        return 0;
    }

    /**
     * The message bytes are dropped, and any streamId is accepted, including ones that
     * createDataStream never returned.
     */
    @Override
    public final int sendStreamMessage(int streamId, byte[] message) {
        return 0;
    }

    @Override
    public final int setAINSMode(boolean enabled, int mode) {
        return 0;
    }

    @Override
    public final int setAVSyncSource(String channelId, int uid) {
        return 0;
    }

    @Override
    public final int setAudioEffectParameters(int preset, int param1, int param2) {
        return 0;
    }

    @Override
    public final int setAudioEffectPreset(int preset) {
        return 0;
    }

    @Override
    public final int setAudioMixingDualMonoMode(Constants.AudioMixingDualMonoMode mode) {
        return 0;
    }

    @Override
    public final int setAudioMixingPitch(int pitch) {
        return 0;
    }

    public final int setAudioMixingPlaybackSpeed(int speed) {
        return 0;
    }

    /**
     * The position is not stored, so getAudioMixingCurrentPosition still returns 0.
     */
    @Override
    public final int setAudioMixingPosition(int pos) {
        return 0;
    }

    @Override
    public final int setAudioProfile(int profile) {
        return 0;
    }

    @Override
    public final int setAudioScenario(int scenario) {
        return 0;
    }

    @Override
    public final int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    @Override
    public final int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        return 0;
    }

    @Override
    public final int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    @Override
    public final int setCameraExposureFactor(int factor) {
        return 0;
    }

    @Override
    public final int setCameraExposurePosition(float positionXinView, float positionYinView) {
        return 0;
    }

    @Override
    public final int setCameraFocusPositionInPreview(float positionX, float positionY) {
        return 0;
    }

    @Override
    public final int setCameraTorchOn(boolean isOn) {
        return 0;
    }

    @Override
    public final int setCameraZoomFactor(float factor) {
        return 0;
    }

    @Override
    public final int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * The role is not kept. Neither this overload nor setClientRole(role, options) affects any
     * other result.
     */
    @Override
    public final int setClientRole(int role) {
        return 0;
    }

    @Override
    public final int setCloudProxy(int proxyType) {
        return 0;
    }

    @Override
    public final int setColorEnhanceOptions(boolean enabled, ColorEnhanceOptions options) {
        return 0;
    }

    @Override
    public final int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    @Override
    public final int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    @Override
    public final int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    @Override
    public final int setDirectCdnStreamingAudioConfiguration(int profile) {
        return 0;
    }

    @Override
    public final int setDirectCdnStreamingVideoConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    @Override
    public final int setDualStreamMode(Constants.SimulcastStreamMode mode) {
        return 0;
    }

    @Override
    public final int setEarMonitoringAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    @Override
    public final int setEffectPosition(int soundId, int pos) {
        return 0;
    }

    @Override
    public final int setEffectsVolume(double volume) {
        return 0;
    }

    @Override
    public final int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    @Override
    public final int setEncryptionMode(String encryptionMode) {
        return 0;
    }

    /**
     * The secret is ignored and not kept, and setEncryptionMode and enableEncryption likewise
     * store nothing.
     */
    @Override
    public final int setEncryptionSecret(String secret) {
        return 0;
    }

    @Override
    public final int setExtensionProperty(String provider, String extension, ExtensionInfo extensionInfo, String key, String value) {
        return 0;
    }

    @Override
    public final int setExtensionProviderProperty(String provider, String key, String value) {
        return 0;
    }

    @Override
    public final int setExternalAudioSink(boolean enabled, int sampleRate, int channels) {
        return 0;
    }

    @Override
    public final int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        return 0;
    }

    @Override
    public final int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        return 0;
    }

    @Override
    public final int setHeadphoneEQParameters(int lowGain, int highGain) {
        return 0;
    }

    @Override
    public final int setHeadphoneEQPreset(int preset) {
        return 0;
    }

    @Override
    public final int setHighPriorityUserList(int[] uidList, int option) {
        return 0;
    }

    @Override
    public final int setHighQualityAudioParameters(boolean fullband, boolean stereo, boolean fullBitrate) {
        return 0;
    }

    @Override
    public final int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    @Override
    public final int setLocalAccessPoint(LocalAccessPointConfiguration config) {
        return 0;
    }

    @Override
    public final int setLocalPublishFallbackOption(int option) {
        return 0;
    }

    @Override
    public final int setLocalRenderMode(int renderMode) {
        return 0;
    }

    @Override
    public final int setLocalVideoMirrorMode(int mode) {
        return 0;
    }

    @Override
    public final int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY bandFrequency, int bandGain) {
        return 0;
    }

    @Override
    public final int setLocalVoiceFormant(double formantRatio) {
        return 0;
    }

    @Override
    public final int setLocalVoicePitch(double pitch) {
        return 0;
    }

    @Override
    public final int setLocalVoiceReverb(Constants.AUDIO_REVERB_TYPE reverbKey, int value) {
        return 0;
    }

    /**
     * Log settings are accepted and thrown away; uploadLogFile still returns null.
     */
    @Override
    public final int setLogFile(String filePath) {
        return 0;
    }

    @Override
    public final int setLogFileSize(long fileSizeInKBytes) {
        return 0;
    }

    @Override
    public final int setLogFilter(int filter) {
        return 0;
    }

    @Override
    public final int setLogLevel(int level) {
        return 0;
    }

    @Override
    public final int setLowlightEnhanceOptions(boolean enabled, LowLightEnhanceOptions options) {
        return 0;
    }

    @Override
    public final int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) {
        return 0;
    }

    /**
     * The string is not stored, which is why getParameters returns null afterwards;
     * setAudioOptionParams is the only setter here that round-trips.
     */
    @Override
    public final int setParameters(String parameters) {
        return 0;
    }

    @Override
    public final int setPlaybackAudioFrameBeforeMixingParameters(int sampleRate, int channel) {
        return 0;
    }

    @Override
    public final int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    /**
     * Has no body, so headset preference never affects any other result.
     */
    @Override
    public final void setPreferHeadset(boolean enabled) {
    }

    @Override
    public final int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    @Override
    public final int setRemoteDefaultVideoStreamType(int streamType) {
        return 0;
    }

    @Override
    public final int setRemoteRenderMode(int uid, int renderMode) {
        return 0;
    }

    @Override
    public final int setRemoteSubscribeFallbackOption(int option) {
        return 0;
    }

    @Override
    public final int setRemoteUserPriority(int uid, int userPriority) {
        return 0;
    }

    @Override
    public final int setRemoteUserSpatialAudioParams(int uid, SpatialAudioParams params) {
        return 0;
    }

    @Override
    public final int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    @Override
    public final int setRemoteVideoSubscriptionOptions(int uid, VideoSubscriptionOptions options) {
        return 0;
    }

    @Override
    public final int setRemoteVoicePosition(int uid, double pan, double gain) {
        return 0;
    }

    @Override
    public final int setRouteInCommunicationMode(int route) {
        return 0;
    }

    @Override
    public final int setScreenCaptureScenario(Constants.ScreenScenarioType screenScenario) {
        return 0;
    }

    /**
     * The uid arrays passed to the allowlist and blocklist setters are not read, so null or empty
     * arrays give 0 as well.
     */
    @Override
    public final int setSubscribeAudioAllowlist(int[] uidList) {
        return 0;
    }

    @Override
    public final int setSubscribeAudioBlocklist(int[] uidList) {
        return 0;
    }

    @Override
    public final int setSubscribeVideoAllowlist(int[] uidList) {
        return 0;
    }

    @Override
    public final int setSubscribeVideoBlocklist(int[] uidList) {
        return 0;
    }

    @Override
    public final int setVideoDenoiserOptions(boolean enabled, VideoDenoiserOptions options) {
        return 0;
    }

    @Override
    public final int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    @Override
    public final int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    @Override
    public final int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    @Override
    public final int setVideoScenario(Constants.VideoScenario scenarioType) {
        return 0;
    }

    @Override
    public final int setVoiceBeautifierParameters(int preset, int param1, int param2) {
        return 0;
    }

    @Override
    public final int setVoiceBeautifierPreset(int preset) {
        return 0;
    }

    @Override
    public final int setVoiceConversionParameters(int preset, int param1, int param2) {
        return 0;
    }

    @Override
    public final int setVoiceConversionPreset(int preset) {
        return 0;
    }

    @Override
    public final int setVolumeOfEffect(int soundId, double volume) {
        return 0;
    }

    @Override
    public final int setupAudioAttributes(AudioAttributes attributes) {
        return 0;
    }

    /**
     * The canvas is not used or kept, so no view is ever attached for local or remote video.
     */
    @Override
    public final int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    @Override
    public final int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    @Override
    public final int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return 0;
    }

    @Override
    public final int startAudioRecording(AudioRecordingConfiguration config) {
        return 0;
    }

    @Override
    public final int startCameraCapture(Constants.VideoSourceType sourceType, CameraCapturerConfiguration config) {
        return 0;
    }

    @Override
    public final int startDirectCdnStreaming(IDirectCdnStreamingEventHandler eventHandler, String publishUrl, DirectCdnStreamingMediaOptions options) {
        return 0;
    }

    @Override
    public final int startEchoTest() {
        return 0;
    }

    @Override
    public final int startLastmileProbeTest(LastmileProbeConfig config) {
        return 0;
    }

    @Override
    public final int startLocalVideoTranscoder(LocalTranscoderConfiguration config) {
        return 0;
    }

    @Override
    public final int startMediaRenderingTracing() {
        return 0;
    }

    @Override
    public final int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return 0;
    }

    public final int startPlaybackDeviceTest(String testAudioFilePath) {
        return 0;
    }

    @Override
    public final int startPreview() {
        return 0;
    }

    @Override
    public final int startRecordingDeviceTest(int indicationInterval) {
        return 0;
    }

    @Override
    public final int startRhythmPlayer(String sound1, String sound2, AgoraRhythmPlayerConfig config) {
        return 0;
    }

    @Override
    public final int startRtmpStreamWithTranscoding(String url, LiveTranscoding transcoding) {
        return 0;
    }

    @Override
    public final int startRtmpStreamWithoutTranscoding(String url) {
        return 0;
    }

    @Override
    public final int startScreenCapture(ScreenCaptureParameters parameters) {
        return 0;
    }

    @Override
    public final int stopAllEffects() {
        return 0;
    }

    @Override
    public final int stopAudioMixing() {
        return 0;
    }

    @Override
    public final int stopAudioRecording() {
        return 0;
    }

    @Override
    public final int stopCameraCapture(Constants.VideoSourceType sourceType) {
        return 0;
    }

    @Override
    public final int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return 0;
    }

    @Override
    public final int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return 0;
    }

    /** Kept only so that getAudioOptionParams gives back what was last set. */
    private String audioOptionParams;

    @Override
    public final int setAudioOptionParams(String params) {
        // Keeps the reference as given and returns 0. null is accepted and will be returned, and
        // each call replaces the value from the call before.
        audioOptionParams = params;
        return 0;
    }

    @Override
    public final String getAudioOptionParams() {
        // Returns null until setAudioOptionParams is first called, and after that the last value
        // set.
        return audioOptionParams;
    }

    @Override
    public final int stopChannelMediaRelay() {
        return 0;
    }

    @Override
    public final int stopDirectCdnStreaming() {
        return 0;
    }

    @Override
    public final int stopEchoTest() {
        return 0;
    }

    @Override
    public final int stopEffect(int soundId) {
        return 0;
    }

    @Override
    public final int stopLastmileProbeTest() {
        return 0;
    }

    @Override
    public final int stopLocalVideoTranscoder() {
        return 0;
    }

    public final int stopPlaybackDeviceTest() {
        return 0;
    }

    @Override
    public final int stopPreview() {
        return 0;
    }

    @Override
    public final int stopRecordingDeviceTest() {
        return 0;
    }

    @Override
    public final int stopRhythmPlayer() {
        return 0;
    }

    @Override
    public final int stopRtmpStream(String url) {
        return 0;
    }

    @Override
    public final int stopScreenCapture() {
        return 0;
    }

    @Override
    public final int switchCamera() {
        return 0;
    }

    /**
     * No file is written at filePath even though 0 is returned, so callers must not expect a
     * snapshot on disk.
     */
    @Override
    public final int takeSnapshot(int uid, String filePath) {
        return 0;
    }

    /**
     * Returns 0 even for an observer that was never registered, since registration keeps nothing;
     * unregisterMediaMetadataObserver does the same.
     */
    @Override
    public final int unRegisterAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        return 0;
    }

    @Override
    public final int unloadAllEffects() {
        return 0;
    }

    @Override
    public final int unloadEffect(int soundId) {
        return 0;
    }

    @Override
    public final int unregisterMediaMetadataObserver(IMetadataObserver observer, int type) {
        return 0;
    }

    @Override
    public final int updateChannelMediaOptions(ChannelMediaOptions options) {
        return 0;
    }

    @Override
    public final int updateDirectCdnStreamingMediaOptions(DirectCdnStreamingMediaOptions options) {
        return 0;
    }

    @Override
    public final int updateLocalTranscoderConfiguration(LocalTranscoderConfiguration config) {
        return 0;
    }

    @Override
    public final int updatePreloadChannelToken(String token) {
        return 0;
    }

    @Override
    public final int updateRtmpTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    @Override
    public final int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        return 0;
    }

    /**
     * Returns null, so a caller that expects a request id has to handle the null.
     */
    @Override
    public final String uploadLogFile() {
        return null;
    }

    public final int writeLog(int level, String format, Object... args) {
        return 0;
    }

    @Override
    public final int addVideoWatermark(String watermarkUrl, WatermarkOptions options) {
        return 0;
    }

    /**
     * The reliable and ordered flags are ignored. The id is 0, the same as from
     * createDataStream(config).
     */
    @Override
    public final int createDataStream(boolean reliable, boolean ordered) {
        return 0;
    }

    @Override
    public final int enableDualStreamMode(boolean enabled, SimulcastStreamConfig streamConfig) {
        return 0;
    }

    @Override
    public final int enableExtension(String provider, String extension, boolean enable) {
        return 0;
    }

    @Override
    public final int enableInEarMonitoring(boolean enabled, int includeAudioFilters) {
        return 0;
    }

    @Override
    public final int enableVirtualBackground(boolean enabled, VirtualBackgroundSource backgroundSource, SegmentationProperty segproperty,
            Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final String getExtensionProperty(String provider, String extension, String key) {
        return null;
    }

    @Override
    public final int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        // Stores channelName, null included, in the shared static, replacing any earlier value,
        // before the flag reset below.
        sLastChannel = channelName;
        // Resets the decoded flag on join so that no earlier true value carries into the new
        // channel.
        this.isVideoDecoded = false;
        throw null;
    }

    @Override
    public final int joinChannelWithUserAccount(String token, String channelId, String userAccount, ChannelMediaOptions options) {
        return 0;
    }

    @Override
    public final int leaveChannel() {
        // Clears the shared channel name, so readers of sLastChannel see null after this overload
        // runs.
        sLastChannel = null;
        // Resets the decoded flag together with the channel name.
        this.isVideoDecoded = false;
        throw null;
    }

    @Override
    public final int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
        return 0;
    }

    @Override
    public final int preloadEffect(int soundId, String filePath, int startPos) {
        return 0;
    }

    /**
     * The array form of the pull leaves data untouched and does not check lengthInByte against its
     * length.
     */
    @Override
    public final int pullPlaybackAudioFrame(byte[] data, int lengthInByte) {
        return 0;
    }

    @Override
    public final int pushExternalAudioFrame(ByteBuffer data, long timestamp, int sampleRate, int channels, Constants.BytesPerSample bytesPerSample,
            int trackId) {
        return 0;
    }

    /**
     * Returns false for an AgoraVideoFrame just as for a VideoFrame, so both overloads of
     * pushExternalVideoFrame report the same result.
     */
    @Override
    public final boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        return false;
    }

    public final int pushExternalVideoFrameById(AgoraVideoFrame frame, int videoTrackId) {
        return 0;
    }

    /**
     * The two-argument profile setter stores nothing, the same as setAudioProfile(profile) and
     * setAudioScenario.
     */
    @Override
    public final int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    @Override
    public final int setBeautyEffectOptions(boolean enabled, BeautyOptions options, Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final int setClientRole(int role, ClientRoleOptions options) {
        return 0;
    }

    @Override
    public final int setColorEnhanceOptions(boolean enabled, ColorEnhanceOptions options, Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig streamConfig) {
        return 0;
    }

    @Override
    public final int setExtensionProperty(String provider, String extension, String key, String value) {
        return 0;
    }

    @Override
    public final int setExternalAudioSource(boolean enabled, int sampleRate, int channels, boolean localPlayback, boolean publish) {
        return 0;
    }

    @Override
    public final int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType,
            EncodedVideoTrackOptions options) {
        return 0;
    }

    @Override
    public final int setLocalRenderMode(int renderMode, int mirrorMode) {
        return 0;
    }

    @Override
    public final int setLowlightEnhanceOptions(boolean enabled, LowLightEnhanceOptions options,
            Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return 0;
    }

    @Override
    public final int setVideoDenoiserOptions(boolean enabled, VideoDenoiserOptions options, Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        return 0;
    }

    @Override
    public final int startAudioRecording(String filePath, int quality) {
        return 0;
    }

    @Override
    public final int startEchoTest(int intervalInSeconds) {
        return 0;
    }

    @Override
    public final int startPreview(Constants.VideoSourceType sourceType) {
        return 0;
    }

    @Override
    public final int stopPreview(Constants.VideoSourceType sourceType) {
        return 0;
    }

    public final int switchCamera(String cameraId) {
        return 0;
    }

    @Override
    public final int enableExtension(String provider, String extension, boolean enable, Constants.MediaSourceType sourceType) {
        return 0;
    }

    @Override
    public final String getExtensionProperty(String provider, String extension, String key, Constants.MediaSourceType sourceType) {
        return null;
    }

    /**
     * The bytes and timestamp are ignored, so an empty or null array returns 0.
     */
    @Override
    public final int pushExternalAudioFrame(byte[] data, long timestamp) {
        return 0;
    }

    @Override
    public final int setExtensionProperty(String provider, String extension, String key, String value, Constants.MediaSourceType sourceType) {
        return 0;
    }

    /**
     * The configuration is not read. Like the other startEchoTest overloads it returns 0, and
     * stopEchoTest returns 0 whether or not a test was started.
     */
    @Override
    public final int startEchoTest(EchoTestConfiguration config) {
        return 0;
    }

    /**
     * This is the byte-array form of the six-argument push. sampleRate, channels and
     * bytesPerSample are not checked against the array length.
     */
    @Override
    public final int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels, Constants.BytesPerSample bytesPerSample,
            int trackId) {
        return 0;
    }
}
