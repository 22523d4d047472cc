/*
 * Translates a numeric company id, passed as a string, into the display name used for that
 * company, by checking the id against a fixed chain of string comparisons.
 */
package com.welvarix.live.util;

import android.text.TextUtils;

public class CompanyNameUtils {
    /**
     * TextUtils.equals is used so that a null id is compared without throwing; a null id matches
     * no branch and falls through to the final null.
     */
    public static String getName(String companyId){
        // Ids are compared as text, not as numbers, so "02" or " 2" does not match "2".
        if (TextUtils.equals(companyId, "2")) {

            return "BET365";

        } else if (TextUtils.equals(companyId, "18")) {

            return "Fun88";

        } else if (TextUtils.equals(companyId, "14")) {

            return "12bet";

        } else if (TextUtils.equals(companyId, "13")) {

            return "Inter wetten";

        } else if (TextUtils.equals(companyId, "17")) {

            return "18Bet";

        } else if (TextUtils.equals(companyId, "12")) {

            return "EuroBet";

        } else if (TextUtils.equals(companyId, "16")) {

            return "利记";

        } else if (TextUtils.equals(companyId, "8")) {

            return "SNAI";

        } else if (TextUtils.equals(companyId, "6")) {

            return "明陞";

        } else if (TextUtils.equals(companyId, "10")) {

            return "易胜博";

        } else if (TextUtils.equals(companyId, "5")) {

            return "立博";

        } else if (TextUtils.equals(companyId, "4")) {

            return "10BET";

        } else if (TextUtils.equals(companyId, "3")) {

            return "皇冠";

        } else if (TextUtils.equals(companyId, "7")) {

            return "澳彩";

        } else if (TextUtils.equals(companyId, "11")) {

            return "韦德";

        } else if (TextUtils.equals(companyId, "9")) {

            return "威廉";

        } else if (TextUtils.equals(companyId, "22")) {

            return "平博";

        } else if (TextUtils.equals(companyId, "21")) {

            return "188";

        }else if (TextUtils.equals(companyId, "19")) {

            return "竞彩官方";

        }
        // Any id outside the chain, including an empty string, returns null, so callers must
        // handle a missing name.
        return null;
    }
}
