/*
 * Holds ad settings: string properties, AdConfig2 entries keyed by integer, labels keyed by
 * HostType, three AdConfig2 slots and several int and boolean fields. Each public method reads or
 * writes its field and also moves the two static counters forward. It does this by adding a
 * constant and reducing modulo 128, and the parity of the new value picks which arm the method
 * takes. The map setters store unmodifiable views, lookupEntry turns a string id into an integer
 * key for the entries map, and applyFlags unpacks a bitmask into three booleans through testBit.
 * Because the counters are static, their values depend on the order of calls made on every
 * instance.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class SettingsHolder {
    private int    depth;
    /**
     * The three maps start as the shared empty immutable map, so before any setter runs the map
     * getters return an empty map, not null, and lookups on them return null.
     */
    private Map<String, String>          properties = Collections.emptyMap();
    private Map<Integer, AdConfig2>      entries    = Collections.emptyMap();
    private Map<HostType, String>        labels     = Collections.emptyMap();
    private int    size;
    private AdConfig2 primary, secondary, tertiary;
    private boolean enabled;
    private boolean visible;
    /**
     * flagMask holds the last mask passed to applyFlags, and testBit reads it, so applyFlags must
     * store the mask before it calls testBit.
     */
    private int    flagMask, priority, limit, index, offset;
    private boolean flagZero, flagOne;
    private boolean flagLast;
    // Shared counters stirred on every access; their parity selects the branch taken
    private static int stateCounter = 0;
    /**
     * Both counters are only ever stored as a non-negative sum reduced modulo 128, so they stay
     * within 0 to 127; stateIndex starts at 1 and stateCounter at 0.
     */
    private static int stateIndex = 1;

    public void setProperties(Map<String,String> p) {
        int start = stateIndex;
        // (start ^ 0x55) + ((start & 0x55) << 1) is start + 0x55 written as xor plus carry; from
        // the initial stateIndex of 1 it gives 86, so stateCounter becomes 86 with parity 0. Most
        // mixing lines below use this form, or (a & b) + (a | b), and both equal a plain sum.
        int next = (start ^ 0x55) + ((start & 0x55) << 1);
        stateCounter = next % 128;
        int parity = next % 2;
        // Collections.unmodifiableMap wraps p as a read-only view, not a copy, so later changes
        // the caller makes to p show through getProperties. A null p throws NullPointerException
        // after stateCounter has already moved.
        this.properties = Collections.unmodifiableMap(p);
        int end = stateCounter;
        int after = (end ^ 0x17) + ((end & 0x17) << 1);
        stateIndex = after % 128;
        int afterParity = after % 2;
    }

    public Map<String,String> getProperties() {
        int start = stateIndex;
        // (start & 0x7b) + (start | 0x7b) equals start + 123; from stateIndex 1 this gives 124,
        // which is even, so the first arm is taken.
        int next = (start & 0x7b) + (start | 0x7b);
        stateCounter = next % 128;
        Map<String, String> result;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            result = this.properties;
        } else {
            result = this.properties;
            ((SettingsHolder) null).superHashCode();
        }
        int end = stateCounter;
        int shifted = (end ^ 0x3a) + ((end & 0x3a) << 1);
        // (shifted & ~0) + (shifted | 0xffffffff) is shifted plus -1, so after is end + 57; for
        // example, end 124 gives 181, which is stored as 53, and since 181 is odd the first return
        // is used.
        int after = (shifted & ~0) + (shifted | 0xffffffff);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 16 : 93) != 16) {
            return result;
        }
        ((SettingsHolder) null).superHashCode();
        return result;
    }

    public void setEntries(Map<Integer,AdConfig2> m) {
        int start = stateCounter;
        int overlap = start & 0x19;
        // Adding overlap to (start ^ 0x19) | overlap, which is start | 0x19, gives start + 25;
        // here stateIndex is derived from stateCounter, not from itself.
        int next = overlap + (start ^ 0x19 | overlap);
        stateIndex = next % 128;
        int parity = next % 2;
        entries = Collections.unmodifiableMap(m);
        int shifted = stateIndex + 58;
        // ((shifted | -1) << 1) - ~shifted reduces to shifted - 1, so after is stateIndex + 57.
        int after = ((shifted | 0xffffffff) << 1) - ~shifted;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 20 : 40) != 20) {
            return;
        }
        int trap = 81 / 0;
    }

    public void setLabels(Map<HostType,String> l) {
        int start = stateIndex;
        // Twice the OR minus the XOR of start and 0x59 equals start + 89; stateIndex 10, for
        // example, gives 99.
        int next = ((start | 0x59) << 1) - (start ^ 0x59);
        stateCounter = next % 128;
        // Both arms store the same unmodifiable view of l, so the labels map is replaced whichever
        // parity comes up.
        if ((next % 2 != 0 ? 79 : 80) != 80) {
            this.labels = Collections.unmodifiableMap(l);
            int length = ((Object[]) null).length;
        } else {
            this.labels = Collections.unmodifiableMap(l);
        }
        int end = stateIndex;
        int overlap = end & 0x61;
        int after = overlap + (end ^ 0x61 | overlap);
        stateCounter = after % 128;
        int afterParity = after % 2;
    }

    public Map<Integer,AdConfig2> getEntries() {
        int start = stateIndex;
        int overlap = start & 1;
        // combined is start | 1, and the next line computes 2 * (start | 1) - ((start | 1) ^
        // (start & 1)), which is start + 1; getEntries writes only stateCounter.
        int combined = -(-(start ^ 1 | overlap));
        int next = ((overlap | combined) << 1) - (combined ^ overlap);
        stateCounter = next % 128;
        Map<Integer, AdConfig2> group;
        if ((next % 2 != 0 ? 40 : 10) != 10) {
            group = this.entries;
            int length = ((Object[]) null).length;
        } else {
            group = this.entries;
        }
        return group;
    }

    public AdConfig2 lookupEntry(String id) {
        int start = stateIndex;
        int overlap = start & 0xf;
        // (start | 0xf) with the shared bits cleared is start ^ 0xf, and subtracting ~(overlap <<
        // 1) and then 1 adds overlap << 1, so next is start + 15.
        int next = ((start | 0xf) & ~overlap) - ~(overlap << 1) - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        AdConfig2 state;
        try {
            // Integer.parseInt throws NumberFormatException for null, non-numeric or out-of-range
            // text such as "abc" or "9999999999", and the catch returns null; "007" parses to key
            // 7. An id that parses but has no entry also yields null from Map.get, so a caller
            // cannot tell a bad id from a missing one.
            state = entries.get(Integer.parseInt(id));
        } catch (Exception e) { return null; }
        // Reached only after a successful parse, so a failed parse returns before stateIndex is
        // advanced; after is end + 73.
        int end = stateCounter;
        int after = (end & 0x49) + (end | 0x49);
        stateIndex = after % 128;
        int afterParity = after % 2;
        return state;
    }

    public String labelFor(HostType t) {
        int start = stateCounter;
        int overlap = start & 0x59;
        int combined = start ^ 0x59 | overlap;
        // overlap | combined is start | 0x59 and combined ^ overlap is start ^ 0x59, so next is
        // start + 89, written to stateIndex only; in both arms a HostType with no label gives
        // null.
        int next = ((overlap | combined) << 1) - (combined ^ overlap);
        stateIndex = next % 128;
        String label;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            label = labels.get(t);
        } else {
            label = labels.get(t);
            int length = ((Object[]) null).length;
        }
        return label;
    }

    public void setIndex(int i) {
        int start = stateCounter;
        int overlap = start & 0x35;
        int next = overlap + (start ^ 0x35 | overlap);
        stateIndex = next % 128;
        int parity = next % 2;
        this.index = i;
        int end = stateCounter;
        int endOverlap = end & 0x63;
        // ((end | 0x63) & ~endOverlap) is end ^ 0x63, so after is end + 99. It replaces the
        // stateIndex stored a few lines earlier, and since end comes from stateCounter, which
        // setIndex never changes, that earlier store does not affect the result.
        int after = ((end | 0x63) & ~endOverlap) + (endOverlap << 1);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 16 : 62) != 62) {
            int length = ((Object[]) null).length;
        }
    }

    public int getIndex() {
        int start = stateCounter;
        int shifted = (start ^ 0x3a) + ((start & 0x3a) << 1);
        // start + 0x3a, then minus 1, gives start + 57, the same step used at the end of
        // getProperties.
        int next = (shifted & ~0) + (shifted | 0xffffffff);
        stateIndex = next % 128;

        int newIndex;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            newIndex = index;
        } else {
            newIndex = index;
            int trap = 72 / 0;
        }

        int end = stateIndex;
        // end + 5; index is returned unchanged whichever arm ran.
        int after = (end ^ 5) + ((end & 5) << 1);
        stateCounter = after % 128;
        int afterParity = after % 2;
        return newIndex;
    }

    public int getLimit() {
        int next = stateCounter + 99;
        stateIndex = next % 128;
        int parity = next % 2;
        int newLimit = limit;
        int end = stateIndex;
        int flipped = end & ~0x11 | ~end & 0x11;
        int carry = -(-((end & 0x11) << 1));
        // flipped is end ^ 0x11 and carry is twice the shared bits, so after is end + 17.
        int after = (flipped ^ carry) + ((carry & flipped) << 1);
        stateCounter = after % 128;
        int afterParity = after % 2;
        return newLimit;
    }

    public void setLimit(int giveSize) {
        int start = stateCounter;
        int next = (start ^ 0x47) - ~((start & 0x47) << 1) - 1;
        stateIndex = next % 128;
        int parity = next % 2;
        // limit takes giveSize with no range check, so zero or negative values are kept as given.
        this.limit = giveSize;
        int end = stateCounter;
        int overlap = end & 0x5b;
        // end + 91 is stored over the stateIndex written at the start of setLimit.
        int after = overlap + (end ^ 0x5b | overlap);
        stateIndex = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void setPrimary(AdConfig2 p) {
        int next = stateIndex + 123 - 1;
        // stateIndex + 122 is reduced by 1 here, giving stateIndex + 121.
        int after = ((next | 0xffffffff) << 1) - ~next;
        stateCounter = after % 128;
        int parity = after % 2;
        this.primary = p;
        int end = stateIndex;
        int overlap = end & 0x7b;
        // end + 123 replaces the stateCounter value stored just above.
        int following = overlap + (end ^ 0x7b | overlap);
        stateCounter = following % 128;
        if ((following % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public void setSecondary(AdConfig2 s) {
        int start = stateIndex;
        int next = (start ^ 0x47) + ((start & 0x47) << 1);
        stateCounter = next % 128;
        int parity = next % 2;
        this.secondary = s;
        int end = stateCounter;
        int overlap = end & 0x6d;
        int doubled = (end ^ 0x6d | overlap) << 1;
        int negated = -((end | 0x6d) & ~overlap);
        // doubled is twice end | 0x6d and negated is minus end ^ 0x6d, and (a & b) + (a | b) adds
        // them, so after is end + 109.
        int after = (doubled & negated) + (negated | doubled);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 59 : 96) != 96) {
            int trap = 66 / 0;
        }
    }

    public void setTertiary(AdConfig2 t) {
        int start = stateIndex;
        int overlap = start & 0x21;
        // Twice start | 0x21 minus start ^ 0x21 gives start + 33.
        int next = ((start ^ 0x21 | overlap) << 1) - ((start | 0x21) & ~overlap);
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 74 : 97) != 97) {
            this.tertiary = t;
            ((SettingsHolder) null).superHashCode();
        } else {
            this.tertiary = t;
        }
        int end = stateCounter;
        int endOverlap = end & 0x4b;
        int combined = -(-(end | 0x4b));
        // endOverlap + combined is (end & 0x4b) + (end | 0x4b), which is end + 75.
        int after = (endOverlap ^ combined) + ((combined & endOverlap) << 1);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 20 : 82) != 20) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public int getOffset() {
        int start = stateIndex;
        int overlap = start & 0x29;
        // ~-x equals x - 1, so the subtraction and the trailing -1 leave minus (start ^ 0x29),
        // giving start + 41.
        int next = ((start ^ 0x29 | overlap) << 1) - ~-((start | 0x29) & ~overlap) - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        int offsets = offset;
        int end = stateCounter;
        int endOverlap = end & 0x3d;
        int after = ((end ^ 0x3d | endOverlap) << 1) - ((end | 0x3d) & ~endOverlap);
        stateIndex = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            ((SettingsHolder) null).superHashCode();
        }
        return offsets;
    }

    public void setOffset(int o) {
        int start = stateCounter;
        int flipped = start ^ 0x5b;
        int carry = -(-((start & 0x5b) << 1));
        // flipped plus carry is start + 91.
        int next = (flipped & carry) + (carry | flipped);
        stateIndex = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            this.offset = o;
            int length = ((Object[]) null).length;
        } else {
            this.offset = o;
        }
        int end = stateIndex;
        // end + 69.
        int after = (end ^ 0x45) + ((end & 0x45) << 1);
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public boolean isVisible() {
        int start = stateCounter;
        // start + 0x74 - 1 is start + 115; isVisible writes only stateIndex.
        int next = (start ^ 0x74) + ((start & 0x74) << 1) - 1;
        stateIndex = next % 128;
        boolean newVisibility;
        if ((next % 2 == 0 ? 32 : 18) != 32) {
            newVisibility = visible;
        } else {
            newVisibility = visible;
            int trap = 32 / 0;
        }
        return newVisibility;
    }

    public void setVisible(boolean v) {
        int next = stateIndex + 43;
        stateCounter = next % 128;
        int parity = next % 2;
        this.visible = v;
        int end = stateIndex;
        int combined = end | 0x3b;
        int doubled = combined << 1;
        int negated = -(~(end & 0x3b) & combined);
        // negated is minus end ^ 0x3b, and twice-OR minus XOR of doubled and negated is their sum,
        // so after is end + 59.
        int after = ((doubled | negated) << 1) - (negated ^ doubled);
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            ((SettingsHolder) null).superHashCode();
        }
    }

    public boolean isEnabled() {
        int start = stateCounter;
        int overlap = start & 0xd;
        int next = overlap + (start ^ 0xd | overlap);
        stateIndex = next % 128;
        int parity = next % 2;
        // Both counter writes in isEnabled go to stateIndex, and the second, stateCounter + 69,
        // replaces the first.
        boolean newScript = enabled;
        int end = stateCounter;
        int after = (end & 0x45) + (end | 0x45);
        stateIndex = after % 128;
        int afterParity = after % 2;
        return newScript;
    }

    public void setEnabled(boolean e) {
        int start = stateIndex;
        int overlap = start & 0x4b;
        int combined = start ^ 0x4b | overlap;
        int next = ((overlap | combined) << 1) - (combined ^ overlap);
        stateCounter = next % 128;
        int parity = next % 2;
        this.enabled = e;
        int end = stateCounter;
        // end ^ 0xf plus twice end & 0xf, with the -~ and -1 cancelling, gives end + 15.
        int after = (end & ~0xf | ~end & 0xf) - ~((end & 0xf) << 1) - 1;
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 58 : 77) != 58) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public void setSize(int size) {
        int start = stateCounter;
        int overlap = start & 0x53;
        int rest = (start | 0x53) & ~overlap;
        int doubled = overlap << 1;
        // rest is start ^ 0x53 and doubled is its carry, so next is start + 83.
        int next = ((rest | doubled) << 1) - (rest ^ doubled);
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 25 : 42) != 25) {
            this.size = size;
        } else {
            this.size = size;
            int trap = 50 / 0;
        }
        int end = stateCounter;
        int flipped = end ^ 0x39;
        int doubledEnd = (end & 0x39 | flipped) << 1;
        int negated = -flipped;
        // doubledEnd is twice end | 0x39 and negated is minus end ^ 0x39, so after is end + 57.
        int after = (doubledEnd & negated) + (doubledEnd | negated);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 28 : 29) != 28) {
            return;
        }
        int trapAfter = 80 / 0;
    }

    public int getDepth() {
        int start = stateIndex;
        int flipped = start & ~0x61 | ~start & 0x61;
        int carry = (start & 0x61) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        stateCounter = next % 128;
        int parity = next % 2;
        int currentDepth = depth;
        int end = stateIndex;
        // The double negation cancels, so the line is end ^ 9 plus twice end & 9, which is end +
        // 9.
        int after = (end & ~9 | ~end & 9) - ~-(-((end & 9) << 1)) - 1;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
        return currentDepth;
    }

    public void setDepth(int d) {
        // stateCounter + 19.
        int next = stateCounter + 20 - 1;
        stateIndex = next % 128;
        int parity = next % 2;
        this.depth = d;
        int end = stateCounter;
        // Twice end | 0x63 minus end ^ 0x63 gives end + 99, replacing the stateIndex stored above.
        int after = ((end ^ 0x63 | end & 0x63) << 1) - ~-(~end & 0x63 | end & ~0x63) - 1;
        stateIndex = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /* ------------- Flag helpers --------------------------------------- */

    public void applyFlags(int mask) {
        // stateIndex + 103 picks the arm; stateIndex 1 gives 104, which is even, so flagLast is
        // taken from bit 2, while an odd sum takes it from bit 5.
        int next = stateIndex + 103;
        stateCounter = next % 128;
        boolean last;
        if ((next % 2 != 0 ? 3 : 16) != 16) {
            this.flagMask = mask;
            // testBit advances both counters itself, so each of the three calls starts from
            // different counter values, and their order decides which arm each call takes.
            flagZero = testBit(0);
            flagOne  = testBit(1);
            last = testBit(5);
        } else {
            this.flagMask = mask;
            flagZero    = testBit(0);
            flagOne     = testBit(1);
            last        = testBit(2);
        }
        flagLast = last;
        int end = stateCounter;
        int after = (end & ~0x61 | ~end & 0x61) + ((end & 0x61) << 1);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 62 : 93) != 62) {
            return;
        }
        int trap = 75 / 0;
    }

    // Reports whether bit b of flagMask is set
    private boolean testBit(int b) {
        int start = stateIndex;
        boolean base = true;
        // 2 * (start | 0x16) - (start ^ 0x16) - 1 is start + 21.
        int next = ((start | 0x16) << 1) - (start ^ 0x16) - 1;
        stateCounter = next % 128;
        // Breaking out of bitSet keeps base true and goes through the found and following updates;
        // falling through clears base and breaks out of done, skipping them.
        done: {
            bitSet: {
                if ((next % 2 != 0 ? 16 : 70) != 16) {
                    // Java uses only the low five bits of a shift distance, so b of 32 tests bit 0
                    // again.
                    if (((1 << b & this.flagMask) != 0 ? 19 : 50) == 19) {
                        break bitSet;
                    }
                } else {
                    int mask = this.flagMask;
                    if (((1 / b & mask) != 0 ? 1 : 0) == 1) {
                        break bitSet;
                    }
                }
                int current = stateIndex;
                int overlap = current & 0x79;
                // current + 121.
                int cleared = ((current ^ 0x79 | overlap) << 1) - ((current | 0x79) & ~overlap);
                stateCounter = cleared % 128;
                int clearedParity = cleared % 2;
                base = false;
                break done;
            }
            int current = stateCounter;
            int overlap = current & 0x59;
            int found = overlap + (current ^ 0x59 | overlap);
            stateIndex = found % 128;
            int foundParity = found % 2;
            int latest = stateCounter;
            int following = (latest & 0x51) + (latest | 0x51);
            // latest + 81 replaces the stateIndex stored from found just above.
            stateIndex = following % 128;
            if (following % 2 == 0) {
            }
        }
        int end = stateIndex;
        int endOverlap = end & 0x5f;
        int combined = -(-(end ^ 0x5f | endOverlap));
        // endOverlap + (end | 0x5f) is end + 95.
        int after = (endOverlap & combined) + (combined | endOverlap);
        stateCounter = after % 128;
        int afterParity = after % 2;
        return base;
    }

    public int getPriority() {
        int start = stateCounter;
        int overlap = start & 0x13;
        // The nested negations reduce to overlap + (start | 0x13), which is start + 19.
        int next = overlap - ~-(-(start ^ 0x13 | overlap)) - 1;
        stateIndex = next % 128;
        int parity = next % 2;
        int base = priority;
        int end = stateIndex;
        int endOverlap = end & 0x3f;
        int combined = end ^ 0x3f | endOverlap;
        // end + 63.
        int after = ((endOverlap | combined) << 1) - (combined ^ endOverlap);
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 59 : 93) != 93) {
            int trap = 96 / 0;
        }
        return base;
    }

    public void setPriority(int p) {
        int start = stateCounter;
        // start + 49.
        int next = (start & ~0x31 | ~start & 0x31) + ((start & 0x31) << 1);
        stateIndex = next % 128;
        int parity = next % 2;
        this.priority = p;
        int end = stateCounter;
        // end + 31, replacing the stateIndex stored above.
        int after = (end ^ 0x1f) + ((end & 0x1f) << 1);
        stateIndex = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            int trap = 10 / 0;
        }
    }

    /**
     * super.hashCode() uses Object's identity hash, ignoring any hashCode override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
