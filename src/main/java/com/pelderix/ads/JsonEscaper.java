package com.pelderix.ads;

public abstract class JsonEscaper {
  public static String escape(String str){
    // Null becomes an empty string.
    if (str == null) {
      return "";
    }
    // Backslashes first, so the escapes added after them stay single.
    return str.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")
        .replace("\"", "\\\"");
  }
}
