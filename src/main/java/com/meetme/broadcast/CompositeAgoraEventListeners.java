/*
 * Fans Agora RTC engine callbacks out to a changing set of handlers. The class is itself an
 * IRtcEngineEventHandler, and each callback it overrides loops over mListeners and calls the same
 * method, with the same arguments, on every entry in list order. That list is the only state.
 * Because it is copy-on-write, a change made while a callback is being dispatched affects only
 * later callbacks. All overrides are final, so subclasses cannot alter the forwarding, and
 * callbacks this class does not override are not forwarded by it.
 */
package com.meetme.broadcast;

import android.graphics.Rect;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeAgoraEventListeners extends IRtcEngineEventHandler {

  /**
   * Raw list of handlers, and every element must be an IRtcEngineEventHandler. Each dispatch loop
   * casts it to CopyOnWriteArrayList<IRtcEngineEventHandler>, so an element of any other type
   * throws ClassCastException when the loop reaches it. Duplicates are kept, so a handler added
   * twice receives every event twice, and an empty list makes each callback a no-op. The field is
   * public and final: the reference cannot be replaced, but any code that can see it can add or
   * remove entries.
   */
  public final CopyOnWriteArrayList mListeners = new CopyOnWriteArrayList();

  /**
   * Each override below follows this pattern. The for-each walks the snapshot the iterator takes
   * when the loop starts, so a handler that adds or removes handlers while handling an event
   * changes only later events. Handlers run one after another on the calling thread. An exception
   * from one ends the loop, so the handlers after it miss that event.
   */
  @Override
  public final void onActiveSpeaker(int uid) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onActiveSpeaker(uid);
    }
  }

  @Override
  public final void onAudioEffectFinished(int soundId) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onAudioEffectFinished(soundId);
    }
  }

  /**
   * No-argument callbacks like this one carry no data, so handlers only learn that the event
   * occurred.
   */
  @Override
  public final void onAudioMixingFinished() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onAudioMixingFinished();
    }
  }

  /**
   * delay and lost go on as shorts exactly as received, with no range checks.
   */
  @Override
  public final void onAudioQuality(int uid, int quality, short delay, short lost) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onAudioQuality(uid, quality, delay, lost);
    }
  }

  @Override
  public final void onAudioRouteChanged(int routing) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onAudioRouteChanged(routing);
    }
  }

  /**
   * The speakers array is one object shared by every handler, so a handler that changes it or its
   * entries alters what later handlers see.
   */
  @Override
  public final void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onAudioVolumeIndication(speakers, totalVolume);
    }
  }

  /**
   * rect goes on as received, null included, and the same Rect instance reaches each handler.
   */
  @Override
  public final void onCameraFocusAreaChanged(Rect rect) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onCameraFocusAreaChanged(rect);
    }
  }

  @Override
  public final void onCameraReady() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onCameraReady();
    }
  }

  /**
   * newRoleOptions is shared by reference among all handlers, as is every object argument in this
   * class.
   */
  @Override
  public final void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onClientRoleChanged(oldRole, newRole, newRoleOptions);
    }
  }

  @Override
  public final void onConnectionBanned() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onConnectionBanned();
    }
  }

  @Override
  public final void onConnectionInterrupted() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onConnectionInterrupted();
    }
  }

  /**
   * Connection events are dispatched independently, and nothing here tracks connection state
   * between calls.
   */
  @Override
  public final void onConnectionLost() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onConnectionLost();
    }
  }

  @Override
  public final void onConnectionStateChanged(int state, int reason) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onConnectionStateChanged(state, reason);
    }
  }

  /**
   * err reaches handlers untranslated; if the list is empty, the error is dropped here without any
   * record.
   */
  @Override
  public final void onError(int err) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onError(err);
    }
  }

  /**
   * The same faces array goes to every handler, together with the width and height given with it.
   */
  @Override
  public final void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faces) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onFacePositionChanged(imageWidth, imageHeight, faces);
    }
  }

  @Override
  public final void onFirstLocalAudioFramePublished(int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onFirstLocalAudioFramePublished(elapsed);
    }
  }

  /**
   * source is passed on unchanged, and no filtering by source happens here, so handlers must
   * branch on it themselves.
   */
  @Override
  public final void onFirstLocalVideoFrame(Constants.VideoSourceType source, int width, int height, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onFirstLocalVideoFrame(source, width, height, elapsed);
    }
  }

  @Override
  public final void onFirstRemoteAudioFrame(int uid, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onFirstRemoteAudioFrame(uid, elapsed);
    }
  }

  @Override
  public final void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onFirstRemoteVideoFrame(uid, width, height, elapsed);
    }
  }

  /**
   * requestId is forwarded as well, and no handler is skipped based on channel or uid.
   */
  @Override
  public final void onJoinChannelSuccess(String channel, int uid, int requestId) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onJoinChannelSuccess(channel, uid, requestId);
    }
  }

  @Override
  public final void onLastmileQuality(int quality) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onLastmileQuality(quality);
    }
  }

  /**
   * The one RtcStats object goes to each handler in turn, so a handler that edits its fields
   * changes what later handlers read.
   */
  @Override
  public final void onLeaveChannel(RtcStats stats) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onLeaveChannel(stats);
    }
  }

  @Override
  public final void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
    }
  }

  @Override
  public final void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onLocalVideoStats(source, stats);
    }
  }

  @Override
  public final void onMediaEngineLoadSuccess() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onMediaEngineLoadSuccess();
    }
  }

  @Override
  public final void onMediaEngineStartCallSuccess() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onMediaEngineStartCallSuccess();
    }
  }

  @Override
  public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onNetworkQuality(uid, txQuality, rxQuality);
    }
  }

  /**
   * Rejoin is dispatched separately from join, so a handler must override both methods to receive
   * both events.
   */
  @Override
  public final void onRejoinChannelSuccess(String channel, int uid, int requestId) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRejoinChannelSuccess(channel, uid, requestId);
    }
  }

  @Override
  public final void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteAudioStateChanged(uid, state, reason, elapsed);
    }
  }

  @Override
  public final void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
    }
  }

  /**
   * isFallbackOrRecover is forwarded as the raw flag, and interpreting true or false is left to
   * each handler.
   */
  @Override
  public final void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover);
    }
  }

  @Override
  public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteVideoStateChanged(uid, state, reason, elapsed);
    }
  }

  @Override
  public final void onRemoteVideoStats(RemoteVideoStats stats) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteVideoStats(stats);
    }
  }

  @Override
  public final void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
    }
  }

  /**
   * This method returns nothing to its caller, so any response to the request has to come from a
   * handler itself.
   */
  @Override
  public final void onRequestToken() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRequestToken();
    }
  }

  @Override
  public final void onRtcStats(RtcStats stats) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onRtcStats(stats);
    }
  }

  @Override
  public final void onStreamInjectedStatus(String url, int uid, int status) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onStreamInjectedStatus(url, uid, status);
    }
  }

  /**
   * data is one byte array shared by all handlers, in the same way as the other array arguments.
   */
  @Override
  public final void onStreamMessage(int uid, int streamId, byte[] data) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onStreamMessage(uid, streamId, data);
    }
  }

  /**
   * The error, missed and cached counts pass through as plain ints with no checks.
   */
  @Override
  public final void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onStreamMessageError(uid, streamId, error, missed, cached);
    }
  }

  @Override
  public final void onTokenPrivilegeWillExpire(String token) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onTokenPrivilegeWillExpire(token);
    }
  }

  @Override
  public final void onTranscodingUpdated() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onTranscodingUpdated();
    }
  }

  @Override
  public final void onUserJoined(int uid, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onUserJoined(uid, elapsed);
    }
  }

  @Override
  public final void onUserMuteAudio(int uid, boolean muted) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onUserMuteAudio(uid, muted);
    }
  }

  /**
   * uid and reason pass through unchanged, and the class keeps no record of which users joined or
   * went offline.
   */
  @Override
  public final void onUserOffline(int uid, int reason) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onUserOffline(uid, reason);
    }
  }

  @Override
  public final void onVideoSizeChanged(Constants.VideoSourceType source, int width, int height, int rotation, int elapsed) {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onVideoSizeChanged(source, width, height, rotation, elapsed);
    }
  }

  /**
   * Like every override here, this loop does nothing when mListeners is empty.
   */
  @Override
  public final void onVideoStopped() {
    for (IRtcEngineEventHandler e : (CopyOnWriteArrayList<IRtcEngineEventHandler>) mListeners) {
      e.onVideoStopped();
    }
  }
}
