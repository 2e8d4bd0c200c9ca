/*
 * Builds and parses URL form-encoded query strings as ordered name/value pairs. Callers either add
 * pairs one by one or parse an existing query, then encode the pairs into "name=value" terms
 * joined by '&'. The pair list is the only state; parsing always decodes as UTF-8, while encoding
 * accepts any charset name.
 */
package com.pelderix.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormBuilder {
  // Matches a '%' that does not start a valid two-digit hex escape.
  private static final Pattern invalidPercent = Pattern.compile("(?i)%(?![\\da-f]{2})");
  private List<Pair> pairs;

  public FormBuilder() {
    pairs = new ArrayList<>();
  }

  public FormBuilder(int initialCapacity) {
    pairs = new ArrayList<>(initialCapacity);
  }

  /**
   * The given list is kept, not copied, so pairs added later also appear in the caller's list.
   */
  public FormBuilder(List<Pair> pairs) {
    this.pairs = pairs;
  }

  public FormBuilder add(String name, Object value) {
    pairs.add(new Pair(name, value));
    return this;
  }

  public String encode(String charSet) {
    return encodePairs(pairs, charSet);
  }

  /**
   * Pairs are joined in list order, and URLEncoder turns spaces into '+', so name "a b" with value
   * 1 gives "a+b=1". An unknown charset name surfaces as a RuntimeException wrapping the
   * UnsupportedEncodingException.
   */
  public static String encodePairs(List<Pair> pairs, String charSet) {
    try {
      StringBuilder stringBuilder = new StringBuilder();
      for (Pair pair : pairs) {
        String encodedName = URLEncoder.encode(pair.name, charSet);
        String encodedValue = URLEncoder.encode(pair.value, charSet);
        if (stringBuilder.length() > 0) {
          stringBuilder.append('&');
        }
        stringBuilder.append(encodedName);
        if (encodedValue != null) {
          stringBuilder.append('=');
          stringBuilder.append(encodedValue);
        }
      }
      return stringBuilder.toString();
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  public String encodeUtf8() {
    return encode("UTF-8");
  }

  public static FormBuilder parse(String query) {
    return new FormBuilder(parsePairs(query));
  }

  public static List<Pair> parsePairs(String query) {
    try {
      // Escape stray '%' characters so that decoding does not fail on them.
      query = invalidPercent.matcher(query).replaceAll("%25");
      // A limit of -1 keeps trailing empty parts, so "a=1&" yields a second pair with an empty
      // name.
      String[] parts = query.split("&", -1);
      List<Pair> pairs = new ArrayList<>(parts.length);
      for (String part : parts) {
        String name;
        String value;
        // Only the first '=' splits the part, so "a=b=c" gives name "a" and value "b=c". A part
        // with no '=' gets a null value here, which Pair stores as "".
        int equalsIndex = part.indexOf('=');
        if (equalsIndex == -1) {
          name = part;
          value = null;
        } else {
          name = part.substring(0, equalsIndex);
          value = part.substring(equalsIndex + 1);
        }
        name = URLDecoder.decode(name, "UTF-8");
        String decodedValue = value == null ? null : URLDecoder.decode(value, "UTF-8");
        pairs.add(new Pair(name, decodedValue));
      }
      return pairs;
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  public static class Pair {
    public String name;
    public String value;

    public Pair(String name, Object value) {
      this.name = name;
      this.value = value == null ? "" : value.toString();
    }
  }
}
