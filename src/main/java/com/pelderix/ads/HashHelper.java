package com.pelderix.ads;

import android.support.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Formatter;

/**
 * Builds a hash string from an input, a key and a time value.
 * The counter fields only steer decoy branches; some of those branches throw on purpose.
 */
public class HashHelper {
    private static int bufferIndex = 1;
    private static char[] keyChars = new char[]{};
    private static int stateCounter = 1;
    private static int tempIndex = 0;
    private static int stateIndex = 0;
    private static String currentInput = "";
    private static long xorKey = -9114525830008617330L;

    static {
        stateCounter = (stateIndex + 0x13) % 128;
    }

    HashHelper() {}

    @Nullable
    public static String buildHashString(long time, String input, String key) {
        String finalMessage = input;
        currentInput = finalMessage;
        StringBuilder message1 = new StringBuilder();
        StringBuilder message2 = new StringBuilder();
        StringBuilder message3 = new StringBuilder();
        String message4;
        if (!checkClassPresent(decodeString(0, 34, '\u0000').intern())) {
            stateIndex = (stateCounter + 0x63) % 128;
            message4 = decodeString(35, 1, '\ud879').intern();
            stateIndex = (stateCounter + 109) % 128;
        } else {
            bufferIndex = (tempIndex + 89) % 128;
            message4 = decodeString(34, 1, '\u0000').intern();
            stateCounter = (stateIndex + 0x6b) % 128;
        }
        message2.append(message4);
        String str;
        String string2Base64 = splitAndRebuild(input);
        message2.append(decodeString(34, 1, '\u0000').intern());
        str = string2Base64;
        boolean shouldContain;
        if (getCurrentInput() != null) {
            stateIndex = (stateCounter + 0x73) % 128;
            shouldContain = false;
        } else {
            stateIndex = (stateCounter + 59) % 128;
            shouldContain = stateIndex % 2 == 0;
        }
        if (shouldContain) {
            message2.append(decodeString(35, 1, '\ud879').intern());
            str = str + input;
            stateCounter = (stateIndex + 0x77) % 128;
        } else {
            message2.append(decodeString(34, 1, '\u0000').intern());
            str = str + input;
            stateIndex = (stateCounter + 0x5b) % 128;
        }
        String inputOrNull = getInputOrNull();
        if (inputOrNull == null) {
            stateCounter = (stateIndex + 0x79) % 128;
            message2.append(decodeString(35, 1, '\ud879').intern());
            str = str + input;
            stateIndex = (stateCounter + 0x37) % 128;
        } else {
            message2.append(decodeString(34, 1, '\u0000').intern());
            str = str + inputOrNull;
            stateCounter = (stateIndex + 55) % 128;
        }
        str = str + trueString(input);
        message1.append(String.valueOf(str));
        message1.append(key);
        bufferIndex = (tempIndex + 0x2d) % 128;
        message1.append(time);
        if (checkClassPresent(decodeString(86, 25, '\u3dbf').intern())) {
            stateCounter = (stateIndex + 3) % 128;
            message3.append((stateCounter % 2 == 0 ? decodeString(77, 0, '\u0001') : decodeString(34, 1, '\u0000')).intern());
            stateIndex = (stateCounter + 0x2d) % 128;
        } else {
            message3.append(decodeString(35, 1, '\ud879').intern());
            tempIndex = (bufferIndex + 0x73) % 128;
        }
        if (checkClassPresent(decodeString(111, 23, '\u22f6').intern())) {
            stateIndex = (stateCounter + 121) % 128;
            message3.append(decodeString(34, 1, '\u0000').intern());
            stateCounter = (stateIndex + 0x15) % 128;
        } else {
            stateCounter = (stateIndex + 5) % 128;
            message3.append(decodeString(35, 1, '\ud879').intern());
            stateIndex = (stateCounter + 0x73) % 128;
        }
        if (!checkClassPresent(decodeString(134, 20, '\u0000').intern())) {
            stateCounter = (stateIndex + 0x77) % 128;
            message3.append(decodeString(35, 1, '\ud879').intern());
            bufferIndex = (tempIndex + 0x49) % 128;
            stateIndex = (stateCounter + 0x5d) % 128;
        } else {
            tempIndex = (bufferIndex + 9) % 128;
            message3.append(decodeString(34, 1, '\u0000').intern());
            stateCounter = (stateIndex + 91) % 128;
        }
        if (checkClassPresent(decodeString(154, 15, '\u0000').intern())) {
            stateIndex = (stateCounter + 0x45) % 128;
            message3.append(decodeString(34, 1, '\u0000').intern());
            stateCounter = (stateIndex + 0x35) % 128;
        } else {
            stateIndex = (stateCounter + 105) % 128;
            message3.append(decodeString(35, 1, '\ud879').intern());
            stateCounter = (stateIndex + 0x17) % 128;
        }
        String base64 = message2.toString();
        Logger.d("before md5 : " + message1.toString());
        String md5 = md5Hex(sha256Hex(message1.toString()));
        Logger.d("after md5 and SHA256 : " + md5);
        StringBuilder hash = new StringBuilder(md5);
        int binary1 = Integer.parseInt(base64, 2);
        hash.setCharAt(17, Integer.toString(binary1, 16).charAt(0));
        int binary2 = Integer.parseInt(message3.toString(), 2);
        hash.setCharAt(27, Integer.toString(binary2, 16).charAt(0));
        String finalHashWithChecksum = appendChecksum(hash.toString(), time);
        stateIndex = (stateCounter + 15) % 128;
        return finalHashWithChecksum;
    }

    private static String sha256Hex(String input) {
        String hashtext = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes());
            byte[] digestBytes = digest.digest();
            StringBuffer hexString = new StringBuffer();
            stateCounter = (stateIndex + 33) % 128;
            for (int i = 0; i < digestBytes.length; i++) {
                stateIndex = (stateCounter + 79) % 128;
                hexString.append(Integer.toString((digestBytes[i] & 0xff) + 0x100, 16).substring(1));
                stateCounter = (stateIndex + 91) % 128;
            }
            hashtext = hexString.toString();
            stateCounter = (stateIndex + 0x3d) % 128;
        } catch (Exception e) {
        }
        stateCounter = (stateIndex + 0x71) % 128;
        return hashtext;
    }

    private static String md5Hex(String message) {
        stateCounter = (stateIndex + 11) % 128;
        String result = null;
        try {
            if (stateCounter % 2 == 0) {
                MessageDigest md = MessageDigest.getInstance("");
                md.reset();
                md.update(message.getBytes("UTF-8"));
                byte[] resultByte = md.digest();
                result = toHex(resultByte);
                ((HashHelper) null).superHashCode();
            } else {
                MessageDigest md = MessageDigest.getInstance("");
                md.reset();
                md.update(message.getBytes("UTF-8"));
                byte[] resultByte = md.digest();
                result = toHex(resultByte);
            }
            stateCounter = (stateIndex + 0x7b) % 128;
        } catch (Exception exception) {
        }
        stateIndex = (stateCounter + 11) % 128;
        if (stateIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        int LOOP_LENGTH = bytes.length;
        stateIndex = (stateCounter + 0x67) % 128;
        for (int i = 0; i < LOOP_LENGTH; i++) {
            stateIndex = (stateCounter + 0x15) % 128;
            formatter.format("", bytes[i]);
            stateCounter = (stateIndex + 0x3b) % 128;
        }
        String formatterToString = formatter.toString();
        formatter.close();
        stateIndex = (stateCounter + 0x25) % 128;
        if (stateIndex % 2 != 0) {
            int trap = 13 / 0;
        }
        return formatterToString;
    }

    private static String appendChecksum(String baseHash, Long endlang) {
        stateIndex = (stateCounter + 0x7d) % 128;
        bufferIndex = (tempIndex + 29) % 128;
        boolean shouldContain;
        if (baseHash != null) {
            stateIndex = (stateCounter + 0x1b) % 128;
            shouldContain = stateIndex % 2 == 0;
            stateIndex = (stateCounter + 0x23) % 128;
        } else {
            shouldContain = false;
            stateCounter = (stateIndex + 0x5f) % 128;
        }
        if (!shouldContain) {
            String parsedBase64 = decodeString(54, 32, '\u679f').intern();
            stateIndex = (stateCounter + 0x2b) % 128;
            if (stateIndex % 2 == 0) {
                return parsedBase64;
            }
            int length = ((Object[]) null).length;
            return parsedBase64;
        }
        if (endlang == null) {
            stateCounter = (stateIndex + 0x1d) % 128;
            String parsedBase64 = (stateCounter % 2 == 0 ? decodeString(0, 87, '\u43c0') : decodeString(54, 32, '\u679f')).intern();
            stateIndex = (stateCounter + 3) % 128;
            if (stateIndex % 2 == 0) {
                return parsedBase64;
            }
            ((HashHelper) null).superHashCode();
            return parsedBase64;
        }
        bufferIndex = (tempIndex + 0x43) % 128;
        if (bufferIndex % 2 != 0) {
            stateCounter = (stateIndex + 27) % 128;
            if (baseHash != null) {
                stateCounter = (stateIndex + 123) % 128;
                if (baseHash.length() != 32) {
                    stateIndex = (stateCounter + 0x77) % 128;
                    String parsedBase64 = (stateIndex % 2 != 0 ? decodeString(95, 45, '\u3e4e') : decodeString(54, 32, '\u679f')).intern();
                    stateCounter = (stateIndex + 0x67) % 128;
                    return parsedBase64;
                }
            }
        } else if (baseHash != null) {
            stateCounter = (stateIndex + 0xb) % 128;
            if (baseHash.length() != 115) {
                stateCounter = (stateIndex + 0x6b) % 128;
                return (stateCounter % 2 == 0 ? decodeString(109, 59, '\u479e') : decodeString(54, 32, '\u679f')).intern();
            }
        }
        StringBuilder stringBuilder = new StringBuilder(baseHash);
        String endlangStr = String.valueOf(endlang);
        stateIndex = (stateCounter + 0x5d) % 128;
        int checksum = 0;
        int i = 0;
        while (true) {
            if (i >= endlangStr.length()) {
                stateIndex = (stateCounter + 0xd) % 128;
                break;
            }
            stateCounter = (stateIndex + 119) % 128;
            if (stateCounter % 2 == 0) {
                break;
            }
            checksum += -(-Character.getNumericValue(endlangStr.charAt(i)));
            i++;
            stateCounter = (stateIndex + 0x75) % 128;
        }
        stateCounter = (stateIndex + 0x4d) % 128;
        stateIndex = (stateCounter + 0x53) % 128;
        String checksumHex = Integer.toHexString(checksum);
        stringBuilder.replace(7, 7 + checksumHex.length(), checksumHex);
        stateIndex = (stateCounter + 0x69) % 128;
        long decimalPart = 0;
        int j = 0;
        while (j < stringBuilder.length()) {
            stateCounter = (stateIndex + 0x27) % 128;
            if (stateCounter % 2 != 0) {
                decimalPart += (long) Character.getNumericValue(stringBuilder.charAt(j));
                j++;
                tempIndex = (bufferIndex + 0x6f) % 128;
            } else {
                decimalPart *= (long) Character.getNumericValue(stringBuilder.charAt(j));
                j += 73;
                tempIndex = bufferIndex * 91 >> 12939;
            }
        }
        while (decimalPart > 100L) {
            decimalPart %= 100L;
            stateCounter = (stateIndex + 7) % 128;
        }
        stateIndex = (stateCounter + 41) % 128;
        stringBuilder.insert(23, (int) decimalPart);
        if (decimalPart < 10L) {
            stringBuilder.insert(23, decodeString(35, 1, '\ud879').intern());
            String finalString = stringBuilder.toString();
            stateCounter = (stateIndex + 0x31) % 128;
            if (stateCounter % 2 != 0) {
                return finalString;
            }
            int trap = 22 / 0;
            return finalString;
        }
        stateIndex = (stateCounter + 3) % 128;
        String finalString = stringBuilder.toString();
        stateIndex = (stateCounter + 0x25) % 128;
        if (stateIndex % 2 != 0) {
            int trap = 77 / 0;
            return finalString;
        }
        return finalString;
    }

    private static boolean checkClassPresent(String classname) {
        String log = new StringBuilder("check class :").append(classname).toString();
        Logger.d(log);
        bufferIndex = (tempIndex + 0x4f) % 128;
        boolean present;
        if (bufferIndex % 2 != 0) {
            present = true;
            stateCounter = (stateIndex + 0x3b) % 128;
        } else {
            stateCounter = (stateIndex + 0x17) % 128;
            present = stateCounter % 2 == 0;
            stateIndex = (stateCounter + 0x1f) % 128;
        }
        if (present) {
            stateCounter = (stateIndex + 0x45) % 128;
            return true;
        }
        stateIndex = (stateCounter + 0x29) % 128;
        if (stateIndex % 2 == 0) {
            return false;
        }
        int trap = 21 / 0;
        return false;
    }

    private static String splitAndRebuild(String string2Base64) {
        stateIndex = (stateCounter + 0x17) % 128;
        boolean containKey;
        if (!string2Base64.contains(decodeString(169, 1, '\u00e2').intern())) {
            containKey = false;
            stateCounter = (stateIndex + 9) % 128;
            stateIndex = (stateCounter + 0x79) % 128;
        } else {
            containKey = true;
            stateIndex = (stateCounter + 0xf) % 128;
        }
        if (!containKey) {
            tempIndex = (bufferIndex + 25) % 128;
            if (tempIndex % 2 == 0) {
                stateCounter = (stateIndex + 0x17) % 128;
                if (stateCounter % 2 == 0) {
                    int trap = 48 / 0;
                }
                stateIndex = (stateCounter + 0x23) % 128;
                if (stateIndex % 2 != 0) {
                    ((HashHelper) null).superHashCode();
                }
                return string2Base64;
            }
            stateIndex = (stateCounter + 0x19) % 128;
            if (stateIndex % 2 != 0) {
                ((HashHelper) null).superHashCode();
            }
            return string2Base64;
        }
        String[] parts = string2Base64.split(decodeString(170, 2, '\ub03b').intern());
        int length = parts.length;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(parts[length - 1]);
        stringBuilder.append(decodeString(169, 1, '\u00e2').intern());
        stateCounter = (stateIndex + 0x3b) % 128;
        int i = 1;
        while (i < length - 1) {
            bufferIndex = (tempIndex + 115) % 128;
            if (bufferIndex % 2 == 0) {
                stateCounter = (stateIndex + 0x19) % 128;
                stateCounter = (stateIndex + 0x2f) % 128;
                stringBuilder.append(parts[i]);
                stringBuilder.append(decodeString(19127, 1, '\u00e2').intern());
                i += 98;
                stateCounter = (stateIndex + 0x77) % 128;
            } else {
                stateCounter = (stateIndex + 0x73) % 128;
                stringBuilder.append(parts[i]);
                stringBuilder.append(decodeString(169, 1, '\u00e2').intern());
                i++;
                stateCounter = (stateIndex + 3) % 128;
            }
        }
        stateIndex = (stateCounter + 3) % 128;
        String finalString = stringBuilder.append(parts[0]).toString();
        stateCounter = (stateIndex + 95) % 128;
        if (stateCounter % 2 == 0) {
            int trap = 99 / 0;
        }
        return finalString;
    }

    private static String getCurrentInput() {
        stateIndex = (stateCounter + 9) % 128;
        if (stateIndex % 2 != 0) {
            bufferIndex = tempIndex / 49 << 4949;
        } else {
            bufferIndex = (tempIndex + 0x71) % 128;
        }
        String out = currentInput;
        stateCounter = (stateIndex + 5) % 128;
        while (true) {
            tempIndex = (bufferIndex + 0x17) % 128;
            boolean again;
            if (tempIndex % 2 == 1) {
                stateCounter = (stateIndex + 0x3d) % 128;
                again = stateCounter % 2 != 0;
                stateIndex = (stateCounter + 0x4f) % 128;
            } else {
                stateIndex = (stateCounter + 0x29) % 128;
                again = false;
            }
            if (!again) {
                stateCounter = (stateIndex + 0x17) % 128;
                return out;
            }
            stateIndex = (stateCounter + 45) % 128;
        }
    }

    private static String getInputOrNull() {
        stateCounter = (stateIndex + 15) % 128;
        tempIndex = (bufferIndex + 121) % 128;
        String value;
        try {
            value = currentInput;
        } catch (Throwable th) {
            return null;
        }
        stateCounter = (stateIndex + 0x7b) % 128;
        bufferIndex = (tempIndex + 0x77) % 128;
        if (bufferIndex % 2 == 0) {
            stateCounter = (stateIndex + 0xf) % 128;
            stateIndex = (stateCounter + 0x41) % 128;
            stateCounter = (stateIndex + 0x4d) % 128;
            if (stateCounter % 2 != 0) {
                return value;
            }
            ((HashHelper) null).superHashCode();
            return value;
        }
        stateCounter = (stateIndex + 0x6d) % 128;
        stateIndex = (stateCounter + 0x55) % 128;
        if (stateIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    private static String trueString(String stringToAppend) {
        stateCounter = (stateIndex + 0x6b) % 128;
        bufferIndex = (tempIndex + 0x71) % 128;
        tempIndex = (bufferIndex + 0x7d) % 128;
        if (tempIndex % 2 != 0) {
            stateCounter = (stateIndex + 107) % 128;
            String message1557617;
            try {
                message1557617 = Boolean.TRUE.toString();
            } catch (Throwable exception) {
                return Boolean.FALSE.toString();
            }
            stateIndex = (stateCounter + 0x63) % 128;
            return message1557617;
        }
        String message1557617 = Boolean.TRUE.toString();
        stateIndex = (stateCounter + 0x41) % 128;
        if (stateIndex % 2 != 0) {
            int trap = 1 / 0;
        }
        return message1557617;
    }

    private static String decodeString(int offset, int length, char ds) {
        stateCounter = (stateIndex + 0x5b) % 128;
        tempIndex = (bufferIndex + 0x39) % 128;
        char[] temp = new char[length];
        stateIndex = (stateCounter + 0x31) % 128;
        int i = 0;
        while (i < length) {
            stateCounter = (stateIndex + 0x5b) % 128;
            stateIndex = (stateCounter + 0x2f) % 128;
            tempIndex = (bufferIndex + 95) % 128;
            temp[i] = (char) (int) (keyChars[offset + i] ^ i * xorKey ^ ds);
            i++;
            stateCounter = (stateIndex + 3) % 128;
        }
        stateIndex = (stateCounter + 0x35) % 128;
        String tempString = new String(temp);
        stateCounter = (stateIndex + 0xf) % 128;
        if (stateCounter % 2 == 0) {
            int size = ((Object[]) null).length;
        }
        return tempString;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
