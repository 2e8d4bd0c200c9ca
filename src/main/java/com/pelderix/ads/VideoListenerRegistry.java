/*
 * Keeps one process-wide map from placement ID to video ad listener, reached through a single
 * instance, so code can register a listener, look it up by placement, and remove it afterwards.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class VideoListenerRegistry {
   private static final VideoListenerRegistry instance = new VideoListenerRegistry();
   /**
    * Static, so all callers share it; registering again under the same placement ID replaces the
    * earlier listener.
    */
   private static Map<String, VideoAdListener> listeners = new HashMap<>();

   public static VideoListenerRegistry getInstance() {
      return instance;
   }

   public void registerListener(String placementId, VideoAdListener listener) {
      listeners.put(placementId, listener);
   }

   public VideoAdListener getListener(String placementId) {
      return listeners.get(placementId);
   }

   public void unregisterListener(String placementId) {
      listeners.remove(placementId);
   }
}
