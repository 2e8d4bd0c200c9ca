package com.pelderix.ads;

/**
 * Util for turning backslash escapes into their Java characters.
 *
 */
public class StringUnescaper {
  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  /**
   * Unescapes a range of characters. Supports unicode escapes (backslash, 'u'
   * and four hex digits) as well as t, r, n and f escapes; any other escaped
   * character stands for itself.
   *
   * @param chars  the characters to be unescaped
   * @param offset index of the first character to read
   * @param length number of characters to read
   * @return the unescaped string
   */
  public static String unescape(char[] chars, int offset, int length) {
    // Escapes only shrink the text, so length chars always suffice; the unused tail is dropped
    // when the String is built.
    char[] output = new char[length];

    int offsetLimit = offset + length;

    int currentIndex = 0;
    while (offset < offsetLimit) {

      char cur = chars[offset];

      if (cur == '\\') {
        offset += 1;
        cur = chars[offset];
        offset += 1;

        // Unknown escapes, like quote and backslash, yield the escaped char itself, e.g. "\q"
        // becomes "q".
        switch (cur) {
          case 'u':
            int value = 0;
            for (int i = 0; i < 4; i++) {
              char hexDigit = chars[offset + i];
              switch (hexDigit) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                  value = (value << 4);
                  value += (hexDigit - '0');
                  break;
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                  // A letter counts as 10 plus its distance from 'a', so 'c' is 12.
                  value = (value << 4) + 10;
                  value += (hexDigit - 'a');
                  break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                  value = (value << 4) + 10;
                  value += (hexDigit - 'A');
                  break;
                default:
                  throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
              }
            }
            // Skip the four hex digits consumed above.
            offset += 4;
            output[currentIndex++] = (char) value;
            // continue bypasses the shared write below, since this char is already stored.
            continue;
          case 't':
            cur = '\t';
            break;
          case 'r':
            cur = '\r';
            break;
          case 'n':
            cur = '\n';
            break;
          case 'f':
            cur = '\f';
            break;
          case '"':
            cur = '\"';
            break;
          case '\\':
            cur = '\\';
            break;
          default:
            // Any other escaped character stands for itself.
            break;
        }
      } else {
        offset = offset + 1;
      }
      output[currentIndex++] = cur;
    }
    return new String(output, 0, currentIndex);
  }
}
