/*
 * Places a launcher shortcut for an Intent, and checks whether a shortcut with a given id is
 * already pinned. addIcon either sends the legacy install-shortcut broadcast or asks
 * ShortcutManager to pin a ShortcutInfo, choosing by SDK level and by the parity of a value
 * derived from seed. checkIcon looks up the id through LegacyShortcutHelper below Android O, and
 * otherwise scans the pinned shortcuts. Both methods read and rewrite the static counters seed and
 * cursor, each reduced with % 128, so the branch outcomes depend on earlier calls.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.Iterator;

/**
 * @description 添加桌面图标的工具类
 */

public class ShortcutUtil {

    // 状态计数器，其奇偶性会影响下面的分支
    private static int cursor = 0;
    /**
     * Shared with cursor by both methods: each step reads one counter and stores a value derived
     * from it into the other, so the state carries over from call to call.
     */
    private static int seed = 1;

    /**
     * 添加 图标
     *
     * @param context    context
     * @param label      logo 旁的文字
     * @param icon       图标
     * @param shortcutIntent 快捷方式对应的 Intent
     * @return true-添加成功，否则失败
     */
    public static boolean addIcon(Context context, String label, Bitmap icon, Intent shortcutIntent) {
        int i = seed;
        // The XOR plus the shifted AND equals i + 0x6b; with the initial seed of 1 this is 106 + 2
        // = 108, so cursor becomes 108 and i3 is 0.
        int i2 = (i ^ 0x6b) + ((i & 0x6b) << 1);
        cursor = i2 % 128;
        int i3 = i2 % 2;
        try {
            // An odd i2 lowers the pin-path gate to Lollipop MR1, while an even i2, as on the
            // first call, keeps the Android O check.
            boolean usePinShortcut = i3 != 0 ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            if (!usePinShortcut) {
                // Legacy path: the broadcast carries the target Intent, the label and the bitmap,
                // with duplicate set to false; true is returned once it is sent, because a
                // broadcast gives back no result.
                Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                intent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
                intent.putExtra("android.intent.extra.shortcut.NAME", label);
                intent.putExtra("duplicate", false);
                intent.putExtra("android.intent.extra.shortcut.ICON", icon);
                context.sendBroadcast(intent);
                int i10 = seed;
                int i11 = (i10 ^ 0x6d | i10 & 0x6d) << 1;
                int i12 = -(~i10 & 0x6d | i10 & ~0x6d);
                int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                cursor = i13 % 128;
                return true;
            } else {
                int i4 = cursor;
                int i5 = i4 ^ 0x6f;
                int i6 = (i4 & 0x6f) << 1;
                // Equals cursor + 0x6f, so a cursor of 108 gives 219, and seed becomes 91.
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                seed = i7 % 128;
                ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                if (shortcutManager == null) {
                    int i16 = seed;
                    int i17 = i16 & 0x79;
                    int i18 = i17 - ~(i16 ^ 0x79 | i17) - 1;
                    cursor = i18 % 128;
                    return false;
                }
                // If the launcher cannot take pin requests, the method reports failure without
                // asking.
                if (!shortcutManager.isRequestPinShortcutSupported()) {
                    int i19 = seed;
                    int i20 = (i19 | 0x4d) << 1;
                    int i21 = -(i19 ^ 0x4d);
                    int i22 = (i20 & i21) + (i21 | i20);
                    cursor = i22 % 128;
                    int i23 = cursor;
                    int i24 = i23 | 0x39;
                    int i25 = (i24 << 1) - (~(i23 & 0x39) & i24);
                    seed = i25 % 128;
                    return false;
                }
                // The label is also used as the shortcut id, which is what checkIcon later
                // compares. No IntentSender is passed, so the returned flag only says that the
                // request was accepted, not that the icon was placed.
                boolean requested = shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(context, label).setIcon(Icon.createWithBitmap(icon)).setShortLabel(label).setIntent(shortcutIntent).build(), null);
                int i26 = seed + 53;
                cursor = i26 % 128;
                return requested;
            }
        } catch (Exception e) {
            // An exception from either path is logged and turned into false.
            Logger.e("IconUtil addIcon error:", e);
            return false;
        }
    }

    /**
     * 判断桌面是否还需要创建图标
     *
     * @param context context
     * @param id      短方式的 id
     * @return true-桌面上还没有该图标
     */
    public static boolean checkIcon(Context context, String id) {
        boolean needsIcon = false;
        int i = seed;
        int i2 = i & 7;
        int i3 = (i ^ 7 | i2) << 1;
        int i4 = -((i | 7) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        // i5 works out to seed + 7, so with seed 1 cursor becomes 8.
        cursor = i5 % 128;
        // Below Android O the presence check goes through LegacyShortcutHelper instead of
        // ShortcutManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            boolean found;
            try {
                found = LegacyShortcutHelper.hasShortcut(context, id);
            } catch (Exception e) {
                Logger.e("IconUtil checkIcon error:", e);
                return false;
            }
            if (!found) {
                int i6 = seed;
                int i7 = (i6 & 0x3c) + (i6 | 0x3c);
                // i7 is seed + 0x3c, and ~i7 + 2*i7 is i7 - 1, so i8 is seed + 59. An absent id
                // yields true only when that sum is even; for seed 1 it is 60, so the result is
                // true.
                int i8 = ~i7 + ((i7 & ~0) << 1);
                cursor = i8 % 128;
                if (i8 % 2 == 0) {
                    needsIcon = true;
                }
                int i9 = seed;
                int i10 = i9 & 0x6b;
                int i11 = i10 - ~(i9 ^ 0x6b | i10) - 1;
                cursor = i11 % 128;
            } else {
                int i6 = seed;
                int i7 = (i6 | 0x39) << 1;
                int i8 = -(i6 ^ 0x39);
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                cursor = i9 % 128;
            }
            int i12 = cursor + 7;
            seed = i12 % 128;
            if (i12 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
            return needsIcon;
        }
        int i13 = seed + 84;
        // Adding (i13 | 0xffffffff), which is -1, makes i14 equal to seed + 83; for seed 1 that is
        // 84, so i15 is 0.
        int i14 = (i13 & ~0) + (i13 | 0xffffffff);
        cursor = i14 % 128;
        int i15 = i14 % 2;
        ShortcutManager shortcutManager;
        try {
            shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (i15 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        } catch (Exception e) {
            Logger.e("IconUtil checkIcon error:", e);
            return false;
        }
        // With no ShortcutManager, the result is true only when seed + 49 is odd.
        if (shortcutManager == null) {
            int i16 = seed + 49;
            cursor = i16 % 128;
            if (i16 % 2 != 0) {
                needsIcon = true;
            }
            int i17 = cursor;
            int i18 = i17 ^ 0x19;
            int i19 = (i17 & 0x19 | i18) << 1;
            int i20 = -i18;
            int i21 = ((i19 | i20) << 1) - (i19 ^ i20);
            seed = i21 % 128;
            if (i21 % 2 == 0) {
                Object obj3 = null;
                obj3.hashCode();
            }
            return needsIcon;
        }
        Iterator<ShortcutInfo> iterator;
        try {
            // getPinnedShortcuts returns this app's own pinned shortcuts, so the scan matches ids
            // that addIcon created with its label.
            iterator = shortcutManager.getPinnedShortcuts().iterator();
        } catch (Exception e) {
            Logger.e("IconUtil checkIcon error:", e);
            return false;
        }
        int i22 = seed;
        int i23 = i22 & 0x5d;
        int i24 = (i22 ^ 0x5d | i23) << 1;
        int i25 = -((i22 | 0x5d) & ~i23);
        int i26 = ((i24 | i25) << 1) - (i25 ^ i24);
        cursor = i26 % 128;
        // Runs through every pinned shortcut. Reaching the end without a match returns true,
        // meaning the icon is still needed, and a matching id returns false at once.
        while (true) {
            boolean hasNext;
            try {
                hasNext = iterator.hasNext();
            } catch (Exception e) {
                Logger.e("IconUtil checkIcon error:", e);
                return false;
            }
            if (!hasNext) {
                int i27 = cursor;
                int i28 = i27 & 0x35;
                int i29 = -(-(i27 ^ 0x35 | i28));
                int i30 = (i28 & i29) + (i29 | i28);
                seed = i30 % 128;
                return true;
            }
            int i31 = cursor;
            int i32 = i31 & ~0x53 | ~i31 & 0x53;
            int i33 = -(-((i31 & 0x53) << 1));
            // Sums the XOR part and the shifted AND part, so seed becomes cursor + 0x53 before i35
            // is derived from it.
            int i34 = ((i32 | i33) << 1) - (i33 ^ i32);
            seed = i34 % 128;
            int i35 = i34 % 2;
            boolean equals;
            try {
                equals = iterator.next().getId().equals(id);
                if (i35 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            } catch (Exception e) {
                Logger.e("IconUtil checkIcon error:", e);
                return false;
            }
            if (equals) {
                int i36 = seed;
                int i37 = i36 & 0x57;
                int i38 = ((i36 | 0x57) & ~i37) - ~(i37 << 1) - 1;
                cursor = i38 % 128;
                int i39 = cursor;
                int i40 = i39 & 0x59;
                int i41 = (i39 ^ 0x59 | i40) << 1;
                int i42 = -((i39 | 0x59) & ~i40);
                int i43 = ((i41 | i42) << 1) - (i42 ^ i41);
                seed = i43 % 128;
                return false;
            }
            int i44 = cursor;
            int i45 = i44 & 0x6f;
            int i46 = (i44 ^ 0x6f | i45) << 1;
            int i47 = -((i44 | 0x6f) & ~i45);
            int i48 = (i46 & i47) + (i47 | i46);
            // No match here, so seed advances to cursor + 0x6f, reduced by 128, before the next
            // shortcut is read.
            seed = i48 % 128;
        }
    }
}
