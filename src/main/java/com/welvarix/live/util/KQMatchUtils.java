/*
 * Builds match-page H5 addresses by joining KQAPIService.H5_prep, a path and gid, and each address
 * ends in sp_source=1. A type of 1 selects the plain path and any other value the basketball path.
 * For example, getHappeningUrl(2, "88") gives H5_prep +
 * /mobile/basketball/happening/88?sp_source=1.
 */
package com.welvarix.live.util;

import com.welvarix.live.net.KQAPIService;

/**
 * 根据赛程H5拼接h5的地址
 */
public class KQMatchUtils {

    //获取赛程h5地址
    public static String getHappeningUrl(int type, String gid) {
        if (type == 1) {
            return KQAPIService.H5_prep + "/mobile/happening/" + gid + "?sp_source=1";
        } else {
            return KQAPIService.H5_prep + "/mobile/basketball/happening/" + gid + "?sp_source=1";
        }
    }

    public static String getAnalysisUrl(int type, String gid) {
        if (type == 1) {
            return KQAPIService.H5_prep + "/mobile/analysis/" + gid + "?sp_source=1";
        } else {
            return KQAPIService.H5_prep + "/mobile/basketball/analysis/" + gid + "?sp_source=1";
        }
    }

    /**
     * Takes no type, so it always returns the non-basketball lineup path.
     */
    public static String getLineupUrl(String gid) {
        return KQAPIService.H5_prep + "/mobile/lineup/" + gid + "?sp_source=1";
    }

    public static String getIndexUrl(int type, String gid) {
        if (type == 1) {
            return KQAPIService.H5_prep + "/mobile/index/" + gid + "?sp_source=1";
        } else {
            return KQAPIService.H5_prep + "/mobile/basketball/index/" + gid + "?sp_source=1";
        }
    }

    //积分
    public static String getRankUrl(String gid) {
        // Unlike the other methods, this one puts a slash before the query:
        // H5_prep/mobile/basketball/rank/88/?sp_source=1.
        return String.format("%s/mobile/basketball/rank/%s/?sp_source=%s", KQAPIService.H5_prep, gid, "1");
    }
}
