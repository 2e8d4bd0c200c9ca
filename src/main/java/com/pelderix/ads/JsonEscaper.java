package com.pelderix.ads;

public abstract class JsonEscaper {
  public static String escape(String str){
    // Null becomes an empty string.
    if (str == null) {
      return "";
    }
    // Only newlines and double quotes are escaped; backslashes pass through unchanged.
    return str.replace("\n", "\\n").replace("\"", "\\\"");
  }
}
