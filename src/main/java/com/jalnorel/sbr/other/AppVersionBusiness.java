/*
 * Compares two dotted version strings part by part as numbers.
 */
package com.jalnorel.sbr.other;

import android.text.TextUtils;

/**
 * desc   : 版本号比较
 */
public final class AppVersionBusiness {

    private AppVersionBusiness() {}

    /**
     * True when newVersion is higher than currentVersion, comparing the dotted parts as numbers
     * ("1.0.10" is higher than "1.0.9"; a missing part counts as 0, so "1.0" equals "1.0.0").
     * Non-digit characters in a part are ignored. An empty newVersion is never newer.
     */
    public static boolean hasNewVersion(String currentVersion, String newVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        // A null or empty current version has no parts, so each of its parts counts as 0 and any
        // nonzero newVersion, such as "0.1", is newer.
        String[] current = TextUtils.isEmpty(currentVersion) ? new String[0] : currentVersion.trim().split("\\.");
        String[] latest = newVersion.trim().split("\\.");
        int length = Math.max(current.length, latest.length);
        for (int i = 0; i < length; i++) {
            long currentPart = i < current.length ? toNumber(current[i]) : 0;
            long latestPart = i < latest.length ? toNumber(latest[i]) : 0;
            if (currentPart != latestPart) {
                // The first differing part decides: "v2.1" against "2.0.5" gives 2 equal to 2,
                // then 1 against 0, so the result is false.
                return latestPart > currentPart;
            }
        }
        return false;
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // A digit run too long for a long ranks above any part that parses.
            return Long.MAX_VALUE;
        }
    }
}
