/*
 * Holds one ad's data (ids, texts, media and download URLs, tracker lists, rating, action, expiry)
 * behind getters and setters, and toString renders it as a brace-delimited record with
 * single-quoted keys. Every getter and setter also reads one static counter, adds a fixed constant
 * through XOR/AND/OR arithmetic, and stores the sum modulo 128 into a counter. In most of them an
 * even or odd sum ends the call in an ArithmeticException from division by zero or a
 * NullPointerException. Because the counters are static, whether any call returns depends on every
 * accessor call made before it, on any instance. Each setter writes its field before any throwing
 * step, so a setter that throws still leaves the new value stored.
 */
package com.pelderix.ads;

import java.util.ArrayList;

import org.json.JSONArray;

public class AdItem {

    // Shared counters advanced by every accessor; their parity decides whether
    // an accessor deliberately throws.
    private static int sequenceSeed = 0;
    /**
     * Both counters stay within 0 to 127, because each update stores a non-negative sum modulo
     * 128; they start at seed 0 and step 1.
     */
    private static int sequenceStep = 1;

    private boolean isWebview;

    private String adId;
    private String googlePlayId;
    private String appName;

    /**
     * The tracker lists are stored and returned as the same references the caller passes in or
     * gets back, so caller and object share one list.
     */
    private ArrayList<String> impTrackers;
    private ArrayList<String> clkTrackers;

    private String packageName;
    private String apkUrl;

    private String cid;
    private String campaignId;

    private String adUrl;
    private String iconUrl;

    private String videoUrl;
    private boolean cacheVideo;

    private String title;
    private String description;
    private String resourceMd5;
    private String adType;

    private double rating;
    private int action;
    private long expireAt;

    private String mainimgUrl;

    /**
     * The bit expression equals seed + 73, and that sum goes to sequenceStep. An odd sum returns
     * appName and an even one throws ArithmeticException. From seed 0 the sum is 73, so the call
     * returns.
     */
    public String getAppName() {
        int i = sequenceSeed;
        int i2 = i ^ 0x49;
        int i3 = (i & 0x49) << 1;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequenceStep = i4 % 128;
        String result;
        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
            result = this.appName;
        } else {
            result = this.appName;
            int i5 = 87 / 0;
        }
        return result;
    }

    /**
     * sequenceSeed first becomes step + 5 and is then overwritten by step + 53. Both use the same
     * unchanged sequenceStep. An odd second sum, which means an even step, throws
     * NullPointerException after the name is stored. With step 1, seed ends at 54 and the call
     * returns.
     */
    public void setAppName(String appName) {
        int i = sequenceStep;
        int i2 = i & ~5 | ~i & 5;
        int i3 = -(-((i & 5) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceSeed = i4 % 128;
        int i5 = i4 % 2;
        this.appName = appName;
        int i6 = sequenceStep;
        int i7 = (i6 & ~0x35 | ~i6 & 0x35) + ((i6 & 0x35) << 1);
        sequenceSeed = i7 % 128;
        if ((i7 % 2 != 0 ? 0 : 1) != 1) {
            ((AdItem) null).superHashCode();
        }
    }

    /**
     * Both sums, step + 125 and step + 119, come from the same sequenceStep, so they are both even
     * (odd step, value returned) or both odd (throws). Step 1 gives 126, then 120.
     */
    public String getCampaignId() {
        int i = sequenceStep;
        int i2 = i & 0x7d;
        int i3 = i ^ 0x7d | i2;
        int i4 = 1;
        int i5 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceSeed = i5 % 128;
        String result;
        if ((i5 % 2 != 0 ? 43 : 96) != 43) {
            result = this.campaignId;
        } else {
            result = this.campaignId;
            int i6 = 14 / 0;
        }
        int i7 = sequenceStep;
        int i8 = ((i7 | 0x77) << 1) - (i7 ^ 0x77);
        sequenceSeed = i8 % 128;
        if ((i8 % 2 == 0 ? 0 : i4) != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * The id is stored on both branches, then the call throws NullPointerException when seed + 79
     * is even. Once past that, the new step is odd, so step + 97 is even and the method returns
     * before the last null dereference.
     */
    public void setCampaignId(String campaignId) {
        int i = sequenceSeed;
        int i2 = (i ^ 0x4f) + ((i & 0x4f) << 1);
        sequenceStep = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            this.campaignId = campaignId;
            int length = ((Object[]) null).length;
        } else {
            this.campaignId = campaignId;
        }
        int i3 = sequenceStep;
        int i4 = (i3 ^ 0x61 | i3 & 0x61) << 1;
        int i5 = -(~i3 & 0x61 | i3 & ~0x61);
        int i6 = (i4 & i5) + (i5 | i4);
        sequenceSeed = i6 % 128;
        if ((i6 % 2 != 0 ? 1 : 28) != 1) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Never throws. sequenceStep becomes seed + 119 and is then overwritten by seed + 41, and
     * neither parity is used.
     */
    public void setAdId(String adId) {
        int i = sequenceSeed;
        int i2 = i & ~0x77 | ~i & 0x77;
        int i3 = -(-((i & 0x77) << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequenceStep = i4 % 128;
        int i5 = i4 % 2;
        this.adId = adId;
        int i6 = sequenceSeed + 42 - 1;
        sequenceStep = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Returns title when step + 123 is odd, which is when sequenceStep is even. Otherwise it
     * throws NullPointerException after reading the field.
     */
    public String getTitle() {
        int i = sequenceStep;
        int i2 = (i & ~0x7b | ~i & 0x7b) + ((i & 0x7b) << 1);
        sequenceSeed = i2 % 128;
        String result;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            result = this.title;
        } else {
            result = this.title;
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Never throws. sequenceSeed ends as step + 29 modulo 128, and the earlier step + 81 is
     * overwritten, since sequenceStep does not change in between.
     */
    public void setTitle(String title) {
        int i = sequenceStep;
        int i2 = i ^ 0x51;
        int i3 = -(-((i & 0x51) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceSeed = i4 % 128;
        int i5 = i4 % 2;
        this.title = title;
        int i6 = sequenceStep;
        int i7 = i6 & 0x1d;
        // i8 is step XOR 29 and i9 is twice their shared bits, so i10 is their sum.
        int i8 = (i6 | 0x1d) & ~i7;
        int i9 = -(-(i7 << 1));
        int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
        sequenceSeed = i10 % 128;
        int i11 = i10 % 2;
    }

    /**
     * sequenceStep becomes seed + 27, and an even sum throws ArithmeticException. A call that gets
     * past this has an even seed, so the second sum, seed + 49, is odd and the second division is
     * never reached.
     */
    public String getDescription() {
        int i = sequenceSeed + 27;
        sequenceStep = i % 128;
        int i2 = i % 2;
        int i3 = 1;
        String result;
        if ((i2 == 0 ? 0 : 1) != 0) {
            result = this.description;
        } else {
            result = this.description;
            int i4 = 4 / 0;
        }
        int i5 = sequenceSeed;
        int i6 = i5 & 0x31;
        int i7 = (i5 ^ 0x31 | i6) << 1;
        int i8 = -((i5 | 0x31) & ~i6);
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        sequenceStep = i9 % 128;
        if ((i9 % 2 != 0 ? 0 : i3) != 0) {
            int i10 = 37 / 0;
        }
        return result;
    }

    /**
     * The text is stored, and the call throws NullPointerException when seed + 51 is even. After
     * that the step is odd, so step + 23 is even and the method returns. Seed 0 gives step 51,
     * then seed 74.
     */
    public void setDescription(String description) {
        int i = sequenceSeed;
        int i2 = (i & 0x33) + (i | 0x33);
        sequenceStep = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            this.description = description;
        } else {
            this.description = description;
            int length = ((Object[]) null).length;
        }
        int i3 = sequenceStep;
        int i4 = i3 ^ 0x17;
        int i5 = (i3 & 0x17 | i4) << 1;
        int i6 = -i4;
        int i7 = (i5 & i6) + (i5 | i6);
        sequenceSeed = i7 % 128;
        if ((i7 % 2 != 0 ? 87 : 36) != 87) {
            return;
        }
        int i8 = 54 / 0;
    }

    /**
     * Throws NullPointerException after reading adUrl when seed + 23 is even, that is for an odd
     * seed; otherwise it returns the URL.
     */
    public String getAdUrl() {
        int i = sequenceSeed;
        int i2 = (i ^ 0x17) + ((i & 0x17) << 1);
        sequenceStep = i2 % 128;
        String result;
        if ((i2 % 2 == 0 ? 75 : 77) != 77) {
            result = this.adUrl;
            ((AdItem) null).superHashCode();
        } else {
            result = this.adUrl;
        }
        return result;
    }

    /**
     * sequenceStep becomes seed + 19 and is then overwritten by seed + 57 from the same seed. An
     * even second sum, meaning an odd seed, throws ArithmeticException after adUrl is stored.
     */
    public void setAdUrl(String adUrl) {
        int i = sequenceSeed;
        int i2 = i ^ 0x13;
        int i3 = (i & 0x13 | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        sequenceStep = i5 % 128;
        int i6 = i5 % 2;
        this.adUrl = adUrl;
        int i7 = sequenceSeed;
        int i8 = (i7 & 0x39) + (i7 | 0x39);
        sequenceStep = i8 % 128;
        if ((i8 % 2 == 0 ? 78 : 52) != 52) {
            int i9 = 55 / 0;
        }
    }

    /**
     * Never throws. The second update reads the seed just written, so step 1 gives seed 46 and
     * then step 46 + 75 = 121.
     */
    public void setCacheVideo(boolean cacheVideo) {
        int i = sequenceStep;
        int i2 = i & 0x2d;
        int i3 = i ^ 0x2d | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceSeed = i4 % 128;
        int i5 = i4 % 2;
        this.cacheVideo = cacheVideo;
        int i6 = sequenceSeed;
        int i7 = ((i6 | 0x4b) << 1) - (i6 ^ 0x4b);
        sequenceStep = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Returns iconUrl when seed + 23 is odd and throws ArithmeticException when it is even.
     * sequenceStep is then overwritten with seed + 81 without any parity test.
     */
    public String getIconUrl() {
        int i = sequenceSeed;
        int i2 = i | 0x17;
        int i3 = i2 << 1;
        int i4 = -(~(i & 0x17) & i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        sequenceStep = i5 % 128;
        String result;
        if ((i5 % 2 == 0 ? 9 : 16) != 16) {
            result = this.iconUrl;
            int i6 = 71 / 0;
        } else {
            result = this.iconUrl;
        }
        int i7 = sequenceSeed;
        int i8 = ((i7 | 0x51) << 1) - (i7 ^ 0x51);
        sequenceStep = i8 % 128;
        int i9 = i8 % 2;
        return result;
    }

    /**
     * sequenceStep becomes seed + 95 and sequenceSeed becomes that plus 33, which has the parity
     * of the starting seed. An odd result throws ArithmeticException after the URL is stored.
     */
    public void setIconUrl(String iconUrl) {
        int i = sequenceSeed;
        int i2 = ((i ^ 0x5f | i & 0x5f) << 1) - (~i & 0x5f | i & ~0x5f);
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        this.iconUrl = iconUrl;
        int i4 = sequenceStep;
        int i5 = (i4 & ~0x21 | ~i4 & 0x21) + ((i4 & 0x21) << 1);
        sequenceSeed = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) != 1) {
            int i6 = 63 / 0;
        }
    }

    /**
     * (i & 124) + (i | 124) - 1 equals seed + 123. An even result, meaning an odd seed, throws
     * NullPointerException; otherwise cid is returned.
     */
    public String getCid() {
        int i = sequenceSeed;
        int i2 = (i & 0x7c) + (i | 0x7c) - 1;
        sequenceStep = i2 % 128;
        String result;
        if ((i2 % 2 == 0 ? 12 : 16) != 16) {
            result = this.cid;
            ((AdItem) null).superHashCode();
        } else {
            result = this.cid;
        }
        return result;
    }

    /**
     * The step becomes seed + 3 and the seed becomes that plus 79, together seed + 82. The call
     * throws NullPointerException after storing cid exactly when the starting seed is odd.
     */
    public void setCid(String cid) {
        int i = sequenceSeed;
        int i2 = i & 3;
        int i3 = -(-(i ^ 3 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceStep = i4 % 128;
        int i5 = i4 % 2;
        this.cid = cid;
        int i6 = sequenceStep;
        int i7 = i6 & 0x4f;
        int i8 = i6 ^ 0x4f | i7;
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        sequenceSeed = i9 % 128;
        if ((i9 % 2 != 0 ? 19 : 6) != 6) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the URL only when seed + 25 is odd. The seed is unchanged in between, so seed + 93
     * is then odd too and the second null dereference is skipped.
     */
    public String getMainimgUrl() {
        int i = sequenceSeed;
        int i2 = i ^ 0x19;
        int i3 = -(-((i & 0x19) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceStep = i4 % 128;
        String result;
        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
            result = this.mainimgUrl;
        } else {
            result = this.mainimgUrl;
            int length = ((Object[]) null).length;
        }
        int i5 = sequenceSeed;
        int i6 = i5 & 0x5d;
        int i7 = i5 ^ 0x5d | i6;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        sequenceStep = i8 % 128;
        if ((i8 % 2 == 0 ? 44 : 87) != 87) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void setMainimgUrl(String mainimgUrl) {
        int i = sequenceSeed;
        int i2 = i ^ 0x41;
        // ~(-x) equals x - 1, so this reduces to 2(i | 65) - (i ^ 65), which is seed + 65; the
        // method never throws.
        int i3 = ((i & 0x41 | i2) << 1) - ~-i2 - 1;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        this.mainimgUrl = mainimgUrl;
        int i5 = sequenceStep;
        int i6 = i5 & 0x4b;
        int i7 = (i5 ^ 0x4b | i6) << 1;
        int i8 = -((i5 | 0x4b) & ~i6);
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        sequenceSeed = i9 % 128;
        int i10 = i9 % 2;
    }

    /**
     * Stores the value, then throws NullPointerException when seed + 41 is even, that is for an
     * odd seed.
     */
    public void setResourceMd5(String resourceMd5) {
        int i = sequenceSeed;
        int i2 = i & 0x29;
        int i3 = -(-(i ^ 0x29 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceStep = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : 0) != 0) {
            this.resourceMd5 = resourceMd5;
            ((AdItem) null).superHashCode();
        } else {
            this.resourceMd5 = resourceMd5;
        }
    }

    public void setRating(double rating) {
        int i = sequenceSeed;
        int i2 = (i & 0x72) + (i | 0x72);
        // (i2 | -1) is -1, so i3 = -2 - ~i2 = i2 - 1 = seed + 113. An even i3, meaning an odd
        // seed, throws after rating is stored.
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        sequenceStep = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            this.rating = rating;
            ((AdItem) null).superHashCode();
        } else {
            this.rating = rating;
        }
    }

    public void setAdType(String adType) {
        int i = sequenceStep + 25 - 1;
        // ~i + 2i equals i - 1, so the seed becomes step + 23, and an odd value throws
        // NullPointerException. The later step + 41 only overwrites the seed.
        int i2 = ~i + ((i & ~0) << 1);
        sequenceSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 73 : 56) != 56) {
            this.adType = adType;
            ((AdItem) null).superHashCode();
        } else {
            this.adType = adType;
        }
        int i3 = sequenceStep + 42 - 1;
        sequenceSeed = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Never throws. The seed becomes step + 99 and the step becomes that plus 9. The stored list
     * comes back itself, or null if no list was ever set.
     */
    public ArrayList<String> getImpTrackers() {
        int i = sequenceStep;
        int i2 = i & 0x63;
        int i3 = (i | 0x63) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (i3 & i4) + (i3 | i4);
        sequenceSeed = i5 % 128;
        int i6 = i5 % 2;
        ArrayList<String> impTrackers = this.impTrackers;
        int i7 = sequenceSeed;
        int i8 = i7 ^ 9;
        int i9 = -(-((i7 & 9) << 1));
        int i10 = (i8 & i9) + (i9 | i8);
        sequenceStep = i10 % 128;
        int i11 = i10 % 2;
        return impTrackers;
    }

    /**
     * Stores the list and throws ArithmeticException when step + 117 is odd, that is when
     * sequenceStep is even.
     */
    public void setImpTrackers(ArrayList<String> impTrackers) {
        int i = sequenceStep;
        int i2 = i & 0x75;
        int i3 = ((i ^ 0x75 | i2) << 1) - ((i | 0x75) & ~i2);
        sequenceSeed = i3 % 128;
        if ((i3 % 2 != 0 ? 41 : 62) != 41) {
            this.impTrackers = impTrackers;
        } else {
            this.impTrackers = impTrackers;
            int i4 = 79 / 0;
        }
    }

    /**
     * The first sum, step + 11, is overwritten unused. The second, step + 65 from the same step,
     * throws NullPointerException when odd, which is for an even step.
     */
    public void setClkTrackers(ArrayList<String> clkTrackers) {
        int i = sequenceStep;
        int i2 = (i & 0xb) + (i | 0xb);
        sequenceSeed = i2 % 128;
        int i3 = i2 % 2;
        this.clkTrackers = clkTrackers;
        int i4 = sequenceStep;
        int i5 = (i4 & ~0x41 | ~i4 & 0x41) + ((i4 & 0x41) << 1);
        sequenceSeed = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Throws after storing action when step + 77 is odd. Past that the seed is even, and the next
     * value reduces to seed + 1 by the same ~(-x) identity, so it is odd and the second check
     * passes.
     */
    public void setAction(int action) {
        int i = sequenceStep;
        int i2 = (i & ~0x4d | ~i & 0x4d) + ((i & 0x4d) << 1);
        sequenceSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            this.action = action;
            ((AdItem) null).superHashCode();
        } else {
            this.action = action;
        }
        int i3 = sequenceSeed;
        int i4 = i3 & 1;
        int i5 = ((i3 ^ 1 | i4) << 1) - ~-((i3 | 1) & ~i4) - 1;
        sequenceStep = i5 % 128;
        if ((i5 % 2 == 0 ? 24 : 53) != 53) {
            ((AdItem) null).superHashCode();
        }
    }

    /**
     * An odd step + 35 throws NullPointerException after the id is stored. Then step + 37, from
     * the same step, only overwrites sequenceSeed.
     */
    public void setGooglePlayId(String googlePlayId) {
        int i = sequenceStep + 35;
        sequenceSeed = i % 128;
        if ((i % 2 != 0 ? 83 : 45) != 83) {
            this.googlePlayId = googlePlayId;
        } else {
            this.googlePlayId = googlePlayId;
            int length = ((Object[]) null).length;
        }
        int i2 = sequenceStep;
        int i3 = i2 & 0x25;
        int i4 = i2 ^ 0x25 | i3;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        sequenceSeed = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Returns videoUrl only for an odd seed + 5, meaning an even seed. The second sum, (seed + 54)
     * - 1, is then odd, so the second division is skipped.
     */
    public String getVideoUrl() {
        int i = sequenceSeed;
        int i2 = i & ~5 | ~i & 5;
        int i3 = 1;
        int i4 = (i & 5) << 1;
        int i5 = ((i2 | i4) << 1) - (i4 ^ i2);
        sequenceStep = i5 % 128;
        String result;
        if ((i5 % 2 == 0 ? 1 : 0) != 0) {
            result = this.videoUrl;
            int i6 = 18 / 0;
        } else {
            result = this.videoUrl;
        }
        int i7 = sequenceSeed;
        int i8 = (i7 ^ 0x36) + ((i7 & 0x36) << 1);
        int i9 = ((i8 | 0xffffffff) << 1) - ~i8;
        sequenceStep = i9 % 128;
        if ((i9 % 2 != 0 ? 0 : i3) != 0) {
            int i10 = 58 / 0;
        }
        return result;
    }

    /**
     * Stores the URL and throws ArithmeticException when step + 95 is odd, which is when
     * sequenceStep is even.
     */
    public void setVideoUrl(String videoUrl) {
        int i = sequenceStep;
        int i2 = i & 0x5f;
        int i3 = -(-(i ^ 0x5f | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequenceSeed = i4 % 128;
        if ((i4 % 2 != 0 ? 0 : 1) != 0) {
            this.videoUrl = videoUrl;
        } else {
            this.videoUrl = videoUrl;
            int i5 = 8 / 0;
        }
    }

    /**
     * Returns packageName when step + 99 is even and throws ArithmeticException otherwise.
     * sequenceStep then becomes that sum plus 85, with no test.
     */
    public String getPackageName() {
        int i = sequenceStep;
        int i2 = i & 0x63;
        int i3 = i ^ 0x63 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequenceSeed = i4 % 128;
        String result;
        if ((i4 % 2 != 0 ? 67 : 94) != 67) {
            result = this.packageName;
        } else {
            result = this.packageName;
            int i5 = 0 / 0;
        }
        int i6 = sequenceSeed;
        int i7 = i6 & 0x55;
        int i8 = i6 ^ 0x55 | i7;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        sequenceStep = i9 % 128;
        int i10 = i9 % 2;
        return result;
    }

    /**
     * Stores the name, then throws ArithmeticException when seed + 43 is even, that is for an odd
     * seed.
     */
    public void setPackageName(String packageName) {
        int i = sequenceSeed + 44 - 1;
        sequenceStep = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            this.packageName = packageName;
            int i2 = 59 / 0;
        } else {
            this.packageName = packageName;
        }
    }

    /**
     * The seed becomes step + 39 and the step becomes that plus 69, together step + 108. An even
     * starting step makes this even, and that case ends in NullPointerException after storing.
     */
    public void setApkUrl(String apkUrl) {
        int i = sequenceStep;
        int i2 = i & ~0x27 | ~i & 0x27;
        int i3 = (i & 0x27) << 1;
        int i4 = (i2 & i3) + (i3 | i2);
        sequenceSeed = i4 % 128;
        int i5 = i4 % 2;
        this.apkUrl = apkUrl;
        int i6 = sequenceSeed;
        int i7 = i6 & 0x45;
        int i8 = i7 + (i6 ^ 0x45 | i7);
        sequenceStep = i8 % 128;
        if ((i8 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the flag when seed + 99 is odd, meaning an even seed, and throws ArithmeticException
     * otherwise.
     */
    public boolean isWebview() {
        int i = sequenceSeed;
        int i2 = i & 0x63;
        int i3 = i ^ 0x63 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        sequenceStep = i4 % 128;
        boolean result;
        if ((i4 % 2 == 0 ? 85 : 57) != 85) {
            result = this.isWebview;
        } else {
            result = this.isWebview;
            int i5 = 24 / 0;
        }
        return result;
    }

    /**
     * Throws NullPointerException after storing when step + 21 is odd. Past that the step is odd,
     * so step + 23 is even and the division is skipped.
     */
    public void setWebview(boolean isWebview) {
        int i = sequenceStep;
        int i2 = (i & ~0x15 | ~i & 0x15) + ((i & 0x15) << 1);
        sequenceSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 67 : 44) != 67) {
            this.isWebview = isWebview;
        } else {
            this.isWebview = isWebview;
            int length = ((Object[]) null).length;
        }
        int i3 = sequenceStep;
        int i4 = (i3 & ~0x17 | ~i3 & 0x17) + ((i3 & 0x17) << 1);
        sequenceSeed = i4 % 128;
        if ((i4 % 2 != 0 ? 32 : 31) != 31) {
            int i5 = 55 / 0;
        }
    }

    /**
     * Returns expireAt when step + 51 is even, meaning an odd step, and throws
     * NullPointerException otherwise. The seed is then overwritten with step + 123.
     */
    public long getExpireAt() {
        int i = sequenceStep;
        int i2 = (i ^ 0x33 | i & 0x33) << 1;
        int i3 = -(~i & 0x33 | i & ~0x33);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceSeed = i4 % 128;
        long result;
        if ((i4 % 2 != 0 ? 0 : 1) != 1) {
            result = this.expireAt;
            ((AdItem) null).superHashCode();
        } else {
            result = this.expireAt;
        }
        int i5 = sequenceStep;
        int i6 = ((i5 | 0x7b) << 1) - (~i5 & 0x7b | i5 & ~0x7b);
        sequenceSeed = i6 % 128;
        int i7 = i6 % 2;
        return result;
    }

    /**
     * Throws after storing when seed + 49 is even. Past that the seed is even, so seed + 53 is odd
     * and the method returns early; seed 0 leaves step at 53.
     */
    public void setExpireAt(long expireAt) {
        int i = sequenceSeed;
        int i2 = i & 0x31;
        int i3 = i2 + (i ^ 0x31 | i2);
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        if ((i4 == 0 ? 0 : 1) != 1) {
            this.expireAt = expireAt;
            int length = ((Object[]) null).length;
        } else {
            this.expireAt = expireAt;
        }
        int i6 = sequenceSeed;
        int i7 = (i6 & 0x35) - ~(i6 | 0x35) - 1;
        sequenceStep = i7 % 128;
        if ((i7 % 2 == 0 ? 1 : i5) != 1) {
            return;
        }
        ((AdItem) null).superHashCode();
    }

    /**
     * Reads the fields directly rather than through the getters, so none of their parity tests
     * run. Strings are placed between single quotes as they are, numbers and flags unquoted, and
     * the lists are written through JSONArray. Keys mix camelCase with is_webview, package_name,
     * apk_url and expire_at. Afterwards the seed becomes step + 109.
     */
    @Override
    public String toString() {
        String result = "{\'campaignId\':\'" + this.campaignId + "\', \'adId\':\'" + this.adId + "\', \'title\':\'" + this.title + "\', \'description\':\'" + this.description + "\', \'adUrl\':\'" + this.adUrl + "\', \'videoUrl\':\'" + this.videoUrl + "\', \'cacheVideo\':" + this.cacheVideo + ", \'is_webview\':" + this.isWebview + ", \'iconUrl\':\'" + this.iconUrl + "\', \'cid\':\'" + this.cid + "\', \'mainimgUrl\':\'" + this.mainimgUrl + "\', \'resourceMd5\':\'" + this.resourceMd5 + "\', \'googlePlayId\':\'" + this.googlePlayId + "\', \'rating\':" + this.rating + ", \'package_name\':\'" + this.packageName + "\', \'apk_url\':\'" + this.apkUrl + "\', \'adType\':\'" + this.adType + "\', \'imptrackers\':" + new JSONArray(this.impTrackers).toString() + ", \'clktrackers\':" + new JSONArray(this.clkTrackers).toString() + ", \'action\':" + this.action + ", \'expire_at\':" + this.expireAt + "}";
        int i = sequenceStep;
        int i2 = (i | 0x6d) << 1;
        int i3 = -(~i & 0x6d | i & ~0x6d);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceSeed = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }

    /**
     * Returns Object's identity hash. Every call in this class goes through a null AdItem
     * reference, so this body is not reached and each such call raises NullPointerException.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
