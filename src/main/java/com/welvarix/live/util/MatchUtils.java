/*
 * Builds H5 page addresses by appending a path and a fixed sp_source=1 query to the
 * APIService.H5_prep base. In the methods that take a type, 1 selects the plain /mobile/ path and
 * any other value inserts /basketball. matchID and id are concatenated exactly as given, with no
 * encoding.
 */
package com.welvarix.live.util;

import com.welvarix.live.net.APIService;

public class MatchUtils {



    public static String getHappeningUrl(int type, String matchID){

        String url=APIService.H5_prep;
        // Example: type 2 with matchID "88" gives H5_prep +
        // "/mobile/basketball/happening/88?sp_source=1".
        if(type==1){
            url+="/mobile/happening/"+matchID+"?sp_source="+"1";
        }else{
            url+="/mobile/basketball/happening/"+matchID+"?sp_source="+"1";
        }
        return url;
    }

    public static String getAnalysisUrl(int type, String matchID){
        String url=APIService.H5_prep;
        if(type==1){
            url+="/mobile/analysis/"+matchID+"?sp_source="+"1";
        }else{
            url+="/mobile/basketball/analysis/"+matchID+"?sp_source="+"1";
        }
        return url;
    }

    public static String getLineupUrl(String matchID){
        String url=APIService.H5_prep;
        url+="/mobile/lineup/"+matchID+"?sp_source="+"1";
        return url;
    }

    public static String getIndexUrl(int type, String matchID){
        String url=APIService.H5_prep;
        if(type==1){
            url+="/mobile/index/"+matchID+"?sp_source="+"1";
        }else{
            url+="/mobile/basketball/index/"+matchID+"?sp_source="+"1";
        }
        return url;
    }

    public static String getRankUrl(String id){
        String url=APIService.H5_prep;
        // Unlike the other paths, this one has a slash before the query.
        return String.format("%s/mobile/basketball/rank/%s/?sp_source=%s", url, id, "1");//添加球队ID拼接
    }
}
