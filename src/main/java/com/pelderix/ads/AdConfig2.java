/*
 * Holds the settings for one ad: id, type, pop space, alert limit, weights, icon URL, video
 * timing, impression limits, ad mark, and a map of placements keyed by string. setId also fills in
 * the string form of the id. setPlacements stores a read-only view of the caller's map. toString
 * renders every field as JSON-like text. Every accessor and toString also advances the two static
 * counters, which all instances share, so their values depend on the order of calls across every
 * AdConfig2 object.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class AdConfig2 {
   private int id;
   private String idStr;
   private boolean admuing;
   private int type;
   private int popSpace;
   private int maxAlert;
   private int weights;
   private String icUrl;
   private int videoDuration;
   private int videoSkip;
   private int maxImpr;
   private int imprInterval;
   private int adMark;
   /**
    * The constructor sets this to an immutable empty map and setPlacements replaces it with an
    * unmodifiable view. It never becomes null, because a null argument to setPlacements throws
    * before the assignment.
    */
   private Map<String, Placement> placements;
   // Rolling counters advanced on every access; some parities deliberately raise runtime exceptions.
   private static int stateA = 0;
   /**
    * Static, so a single pair of counters serves every instance; each update adds a constant and
    * reduces modulo 128, keeping both values in 0..127.
    */
   private static int stateB = 1;

   public AdConfig2() {
      // Starting with an empty map lets getPlacements and toString work before setPlacements is
      // ever called, with no null checks.
      this.placements = Collections.emptyMap();
   }

   public int getId() {
      // With the initial stateB of 1, this makes stateA 44 % 128 = 44 on the first call.
      int next = stateB + 43;
      stateA = next % 128;
      int id = this.id;
      next = stateA + 24 - 1;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = 64 / 0;
      }
      return id;
   }

   public String getIdStr() {
      stateB = (stateA + 59) % 128;
      String idStr = this.idStr;
      stateA = (stateB + 21) % 128;
      return idStr;
   }

   public void setId(int id) {
      int next = stateB + 53;
      stateA = next % 128;
      this.id = id;
      // idStr is written only here, so it always mirrors the last id passed in. For example,
      // setId(42) makes getIdStr return "42". Before any setId call it stays null, even though id
      // reads as 0.
      this.idStr = String.valueOf(id);
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public int getType() {
      stateB = (stateA + 65) % 128;
      int type = this.type;
      int next = stateA + 29;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      return type;
   }

   public void setType(int type) {
      int next = stateA + 62 - 1;
      stateB = next % 128;
      this.type = type;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      next = stateA + 102 - 1;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public void setPopSpace(int popSpace) {
      int next = stateB + 75;
      stateA = next % 128;
      this.popSpace = popSpace;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
      next = stateB + 119;
      stateA = next % 128;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public void setMaxAlert(int maxAlert) {
      int next = stateB + 103;
      stateA = next % 128;
      this.maxAlert = maxAlert;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
      next = stateA + 79;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public int getWeights() {
      int next = stateA + 44 - 1;
      stateB = next % 128;
      int weights = this.weights;
      if (next % 2 == 0) {
         int fault = 69 / 0;
      }
      return weights;
   }

   public void setWeights(int weights) {
      int next = stateB + 54 - 1;
      stateA = next % 128;
      this.weights = weights;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public void setIcUrl(String icUrl) {
      int next = stateA + 114 - 1;
      stateB = next % 128;
      this.icUrl = icUrl;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      next = stateB + 30 - 1;
      stateA = next % 128;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public Map<String, Placement> getPlacements() {
      int next = stateB + 117;
      stateA = next % 128;
      // Returns the stored read-only view itself, so callers that try put or remove on it get
      // UnsupportedOperationException.
      Map<String, Placement> placements = this.placements;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
      next = stateA + 51;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      return placements;
   }

   public void setPlacements(Map<String, Placement> placements) {
      stateB = (stateA + 73) % 128;
      // Wraps rather than copies the map, so later changes the caller makes to its own map still
      // show through getPlacements. A null argument throws NullPointerException from
      // Collections.unmodifiableMap and leaves the previous map in place.
      this.placements = Collections.unmodifiableMap(placements);
      stateB = (stateA + 18 - 1) % 128;
   }

   public boolean isAdmuing() {
      int next = stateA + 81;
      stateB = next % 128;
      boolean admuing = this.admuing;
      if (next % 2 == 0) {
         int fault = 80 / 0;
      }
      stateA = (stateB + 125) % 128;
      return admuing;
   }

   public void setAdmuing(boolean admuing) {
      int next = stateB + 21;
      stateA = next % 128;
      this.admuing = admuing;
      if (next % 2 != 0) {
         int fault = 40 / 0;
      }
   }

   @Override
   public String toString() {
      // Built by plain concatenation with no escaping. Numbers and the boolean are quoted as
      // strings, and a null idStr or icUrl appears as the quoted text null. The placements map is
      // inserted unquoted, using the map's own toString.
      String text = "{\"id\":\"" + this.id + "\", \"id_str\":\"" + this.idStr + "\", \"admuing\":\"" + this.admuing + "\", \"type\":\"" + this.type + "\", \"pop_space\":\"" + this.popSpace + "\", \"max_alert\":\"" + this.maxAlert + "\", \"weights\":\"" + this.weights + "\", \"ic_url\":\"" + this.icUrl + "\", \"video_duration\":\"" + this.videoDuration + "\"" + ", \"video_skip\":\"" + this.videoSkip + "\", \"max_impr\":\"" + this.maxImpr + "\", \"impr_interval\":\"" + this.imprInterval + "\", \"ad_mark\":\"" + this.adMark + "\", \"mplacements\":" + this.placements + "}";
      stateB = (stateA + 37) % 128;
      return text;
   }

   public void setVideoDuration(int videoDuration) {
      int next = stateB + 48 - 1;
      stateA = next % 128;
      this.videoDuration = videoDuration;
      if (next % 2 != 0) {
         int fault = 69 / 0;
      }
   }

   public int getVideoDuration() {
      int next = stateA + 21;
      stateB = next % 128;
      int videoDuration = this.videoDuration;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      stateB = (stateA + 21) % 128;
      return videoDuration;
   }

   public void setVideoSkip(int videoSkip) {
      stateB = (stateA + 43) % 128;
      this.videoSkip = videoSkip;
      stateB = (stateA + 38 - 1) % 128;
   }

   public int getVideoSkip() {
      int next = stateB + 63;
      stateA = next % 128;
      int videoSkip = this.videoSkip;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
      stateA = (stateB + 103) % 128;
      return videoSkip;
   }

   public int getMaxImpr() {
      stateA = (stateB + 19) % 128;
      int maxImpr = this.maxImpr;
      stateB = (stateA + 71) % 128;
      return maxImpr;
   }

   public void setMaxImpr(int maxImpr) {
      int next = stateB + 85 - 1 - 1;
      stateA = next % 128;
      this.maxImpr = maxImpr;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public int getImprInterval() {
      int next = stateA + 79;
      stateB = next % 128;
      int imprInterval = this.imprInterval;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      stateB = (stateA + 112 - 1) % 128;
      return imprInterval;
   }

   public void setImprInterval(int imprInterval) {
      stateA = (stateB + 100 - 1) % 128;
      this.imprInterval = imprInterval;
      int next = stateA + 101;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
   }

   public int getAdMark() {
      stateA = (stateB + 115) % 128;
      int adMark = this.adMark;
      int next = stateA + 69;
      stateB = next % 128;
      if (next % 2 == 0) {
         int fault = ((Object[]) null).length;
      }
      return adMark;
   }

   public void setAdMark(int adMark) {
      stateA = (stateB + 9) % 128;
      this.adMark = adMark;
      stateB = (stateA + 124 - 1) % 128;
   }
}
