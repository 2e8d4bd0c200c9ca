/*
 * Computes a hex signature from a millisecond timestamp, an operation string and a path. It joins
 * a rearranged copy of the operation, the operation twice, the path and a UTC date string, hashes
 * that with SHA-256 and then with hashString, and overwrites characters 17 and 27 of the result.
 * Each replacement character comes from a four-character bit string built from one-character
 * decoded strings. All constant text comes from decodeChars, which XORs keyTable entries with a
 * position term and a mask. buildSignature writes operation into the static currentInput, which
 * both accessors read back, so concurrent calls share that field.
 */
package com.pelderix.ads;

import android.support.annotation.Nullable;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds a request signature from message digests.
 * Its constant strings are stored as an encoded char array and decoded at runtime.
 */
public final class StringDecoder {

    /**
     * Source characters for decodeChars; a call reads entries offset through offset+length-1, so
     * each range used must lie inside the array.
     */
    private static char[] keyTable = new char[]{};

    /**
     * Multiplied by the character index and XORed in, so each position of a decoded string gets a
     * different term.
     */
    private static long keyMask = -7912217104322400429L;

    /**
     * Written at the start of buildSignature and returned by readCurrentInput and getCurrentInput.
     */
    private static String currentInput = "";

    StringDecoder() {
    }

    @Nullable
    public static String buildSignature(long timestamp, String operation, String path) {
        currentInput = operation;
        String requestPath;
        StringBuilder keyParts = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        StringBuilder tail = new StringBuilder();

        // isNonEmpty returns true, so this check and the four below take their else branch,
        // appending the one-character string decoded at offset 34 with mask 4171.
        if (!isNonEmpty(decodeChars(0, (char) 0, 34).intern())) {
            requestPath = decodeChars(35, (char) 0, 1).intern();
        } else {
            requestPath = decodeChars(34, (char) 4171, 1).intern();
        }
        encoded.append(requestPath);
        String rebuilt = splitAndRebuild(operation);
        encoded.append(decodeChars(34, (char) 4171, 1).intern());
        keyParts.append(rebuilt);

        // currentInput holds operation here and every branch appends operation, so keyParts
        // becomes the rebuilt operation followed by operation twice.
        if (readCurrentInput() == null) {
            encoded.append(decodeChars(35, (char) 0, 1).intern());
            keyParts.append(operation);
        } else {
            encoded.append(decodeChars(34, (char) 4171, 1).intern());
            keyParts.append(operation);
        }

        String authorization = getCurrentInput();
        if (authorization == null) {
            encoded.append(decodeChars(35, (char) 0, 1).intern());
            keyParts.append(operation);
        } else {
            encoded.append(decodeChars(34, (char) 4171, 1).intern());
            keyParts.append(authorization);
        }

        String stringBuilder = keyParts.toString() +
                path;

        SimpleDateFormat dateFormat = new SimpleDateFormat(decodeChars(36, (char) 5705, 18).intern(), Locale.US);
        // Locale.US and UTC make the date text for a given millisecond timestamp the same on any
        // device locale and time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        stringBuilder += dateFormat.format(new Date(timestamp));

        String inner;
        if (!isNonEmpty(decodeChars(177, (char) 0, 25).intern()))
            inner = decodeChars(35, (char) 0, 1).intern();
        else
            inner = decodeChars(34, (char) 4171, 1).intern();
        tail.append(inner);
        if (!isNonEmpty(decodeChars(202, (char) 64627, 23).intern()))
            inner = decodeChars(35, (char) 0, 1).intern();
        else
            inner = decodeChars(34, (char) 4171, 1).intern();
        tail.append(inner);
        if (!isNonEmpty(decodeChars(225, (char) 0, 20).intern()))
            inner = decodeChars(35, (char) 0, 1).intern();
        else
            inner = decodeChars(34, (char) 4171, 1).intern();
        tail.append(inner);
        if (!isNonEmpty(decodeChars(245, (char) 27593, 15).intern()))
            inner = decodeChars(35, (char) 0, 1).intern();
        else
            inner = decodeChars(34, (char) 4171, 1).intern();
        tail.append(inner);

        // If either digest step returns null, the StringBuilder constructor below throws
        // NullPointerException.
        String dataHashString = hashString(sha256Hex(stringBuilder));
        String apiKeyMask = encoded.toString();
        StringBuilder apiKeyBuilder = new StringBuilder(dataHashString);
        // encoded holds four one-character strings parsed as base 2, so each must be '0' or '1';
        // the first hex digit of the value replaces index 17, e.g. "1011" is 11 and gives 'b'. The
        // hash string must be at least 28 characters for both replacements.
        apiKeyBuilder.setCharAt(0x11, Integer.toString(Integer.parseInt(apiKeyMask, 0x2), 0x10).charAt(0x0));
        dataHashString = apiKeyBuilder.toString();
        String apiKeyMask2 = tail.toString();
        StringBuilder apiKeyBuilder2 = new StringBuilder(dataHashString);
        apiKeyBuilder2.setCharAt(0x1b, Integer.toString(Integer.parseInt(apiKeyMask2, 0x2), 0x10).charAt(0x0));
        dataHashString = apiKeyBuilder2.toString();
        return dataHashString;
    }

    private static String sha256Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(str.getBytes());

            byte[] byteData = md.digest();

            StringBuffer hexCodeStringBuffer = new StringBuffer();

            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps two, so byte 0x0a
                // gives "10a" and then "0a"; 32 bytes yield 64 characters.
                hexCodeStringBuffer.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            return hexCodeStringBuffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String hashString(String str) {
        String temp = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.reset();
            md.update(str.getBytes("UTF-8"));
            temp = bytesToHex(md.digest());
        } catch (Exception e) {
            // any failure leaves the result null
        }

        return temp;
    }

    private static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        int len = bytes.length;
        for (int i = 0; i < len; i++) {
            formatter.format("", bytes[i]);
        }

        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * Moves the last separated part to the front and the first part to the end.
     */
    private static String splitAndRebuild(String key) {
        if (!key.contains(decodeChars(86, (char) 0, 1).intern())) {
            return key;
        }
        // String.split treats the argument as a regular expression and drops trailing empty parts.
        String[] keyBitsB = key.split(decodeChars(87, (char) 0, 2).intern());
        int keyLen = keyBitsB.length;
        StringBuilder stringb = new StringBuilder();
        // With parts a, b, c the result is c, sep, b, sep, a; middle parts keep their order.
        stringb.append(keyBitsB[keyLen - 1]);
        stringb.append(decodeChars(86, (char) 0, 1).intern());
        for (int l = 1; l < keyLen - 1; l++) {
            stringb.append(keyBitsB[l]);
            stringb.append(decodeChars(86, (char) 0, 1).intern());
        }
        return stringb.append(keyBitsB[0]).toString();
    }

    @Nullable
    private static String readCurrentInput() {
        return currentInput;
    }

    private static String getCurrentInput() {
        try {
            return currentInput;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The argument is not inspected; every check reports true.
     */
    private static boolean isNonEmpty(String string) {
        return true;
    }

    private static String decodeChars(int offset, char mask, int length) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so i * keyMask is computed as a long first;
            // the char cast keeps the low 16 bits.
            buf[i] = (char) (keyTable[offset + i] ^ i * keyMask ^ mask);
        }
        return new String(buf);
    }
}
