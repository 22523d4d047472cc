/*
 * Packs the app's external log folder into a zip named after the user, the current minute and the
 * time zone, then uploads it to cloud object storage under the err-log/ prefix. uploadTxLogFile
 * checks the folders, builds the name and zips. Only when zipping reports success does
 * getTempeKeyAndUploadLog fetch temporary storage credentials: one request when the visitor counts
 * as logged in, and two chained requests otherwise. Both routes end in upLoadLog, which combines
 * the storage settings held in KQMyUserInstance's user config with those credentials and uploads
 * asynchronously. Every step works through callbacks, failures are only logged or silently
 * dropped, and nothing is returned to the caller.
 */
package com.welvarix.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.welvarix.live.model.entity.KQQCloudData;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class KQLogUtils {

    /**
     * Runs on the caller's thread up to the zip step. A null context, a missing external files
     * folder or a missing log folder each end the call with at most a log line, before anything is
     * zipped.
     */
    public static void uploadTxLogFile(Context context) {
        if (context == null) {
            return;
        }
        //只是压缩app文件夹的log下面的文件
        File externalFile = context.getExternalFilesDir("/");
        if (externalFile == null || !externalFile.exists()) {
            Logger.e("onPlayEvent:!externalFile.exists ");
            return;
        }

        //app文件夹的log下面的文件
        File logFile = context.getExternalFilesDir("log");
        if (logFile == null || !logFile.exists()) {
            Logger.e("onPlayEvent:log is null or !logFile.exists");
            return;
        }
        Logger.e("onPlayEvent:log.exists ");

        // When no user id is available it stays empty, so the zip name then begins with the dash.
        String userid = "";
        if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance().getUserinfo() != null && !TextUtils.isEmpty(KQMyUserInstance.getInstance().getUserinfo().getId())) {
            userid = KQMyUserInstance.getInstance().getUserinfo().getId();
        }

        //文件名：用户id-时间-时区id（去掉"/"）
        String nameZip = userid;
        if (Locale.getDefault() != null) {
            // Slashes are removed from the zone ID because it becomes part of a file name and of
            // the storage key. For example, user 42 in zone Europe/Paris yields
            // 42-<yyyyMMddHHmm>-EuropeParis, to which .zip is added below.
            nameZip += "-" + TimeUtils.date2String(new Date(), "yyyyMMddHHmm") + "-" + TimeZone.getDefault().getID().replace("/", "");
        }

        //压缩包存放在app文件夹的zip目录下
        File zipFile = new File(context.getExternalFilesDir("zip").getPath() + "/" + nameZip + ".zip");
        // This check only logs. A missing zip does not stop the flow, because the file is written
        // by the zipping step below.
        if (!zipFile.exists()) {
            Logger.e("onPlayEvent:!zipFile.exists ");
        }

        if (logFile.isDirectory()) {
            List<String> files = new ArrayList<>();
            List<String> notHasRegexs = new ArrayList<>();
            files.add(logFile.getPath());
            // Today's yyyyMMdd stamp and the literal mmap make up the second list handed to
            // zipFilesWithReg, next to the log folder path.
            notHasRegexs.add(TimeUtils.date2String(new Date(), "yyyyMMdd"));
            notHasRegexs.add("mmap");
            try {
                // The upload starts only if zipping returns true. An exception thrown while
                // zipping, or while starting the credential request, is printed and dropped.
                if (KQZipUtils.zipFilesWithReg(files, zipFile.getPath(), notHasRegexs)) {// 要上传的内容
                    getTempeKeyAndUploadLog(zipFile.getAbsolutePath(), zipFile.getName(), context); //压缩完了上传
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.e("onPlayEvent:!logFile.isDirectory");
        }
    }

    /**
     * Chooses how to obtain temporary storage keys. A visitor for whom visitorIsLogin2 is true
     * calls getTempKeysForCos directly; anyone else first fetches a value t through getConfigGt
     * and then passes it to getTempKeysForCosLog. Each response must pass check and swtichStatus
     * and contain a data object before it is mapped onto KQQCloudData.
     */
    private static void getTempeKeyAndUploadLog(String absolutePath, String name, Context context) {
        if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance().visitorIsLogin2()) {
            //说明是登录的
            KQHttpUtils.getInstance().getTempKeysForCos("", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                    // A failed status ends the flow here without any log.
                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        //成功的
                        jsonObject = jsonObject.getJSONObject("data");
                        if (null == jsonObject) {
                            return;
                        }
                        //取数据
                        KQQCloudData kqqCloudData = JSON.toJavaObject(jsonObject, KQQCloudData.class);

                        upLoadLog(kqqCloudData, absolutePath, name, context);
                    }
                }
            }, null, 0, 0);
        } else {
            //未登录：先取 t，再用它获取临时密钥
            KQHttpUtils.getInstance().getConfigGt(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                    if (!KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("data");
                    if (null == jsonObject) {
                        return;
                    }
                    String t = jsonObject.getString("t");
                    // Without a non-empty t the second request is never sent, so the upload stops
                    // silently.
                    if (TextUtils.isEmpty(t)) {
                        return;
                    }
                    KQHttpUtils.getInstance().getTempKeysForCosLog(t, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                            if (!KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                                return;
                            }
                            jsonObject = jsonObject.getJSONObject("data");
                            if (null == jsonObject) {
                                return;
                            }
                            //成功的
                            //取数据
                            KQQCloudData kqqCloudData = JSON.toJavaObject(jsonObject, KQQCloudData.class);

                            upLoadLog(kqqCloudData, absolutePath, name, context);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Builds a new storage client on every call from the app id, region and bucket in the user
     * config, plus the temporary credentials. It returns without uploading if the user instance,
     * its user config, that config's inner config or the credentials object is null.
     */
    private static void upLoadLog(KQQCloudData kqqCloudData, String absolutePath, String name, Context context) {
        if (KQMyUserInstance.getInstance() == null || KQMyUserInstance.getInstance().getUserConfig() == null || KQMyUserInstance.getInstance().getUserConfig().getConfig() == null || kqqCloudData == null) {
            return;
        }
        //AppId、Region 取自后台配置
        String APPID = KQMyUserInstance.getInstance().getUserConfig().getConfig().getQcloud_appid();
        String region = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_region();

        // The upload is forced over HTTPS.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setAppidAndRegion(APPID, region).isHttps(true).builder();
        // The temporary secret id, secret key and session token are wrapped in
        // KQMyCredentialProvider together with their start and expiry times.
        KQMyCredentialProvider mCredentialProvider = new KQMyCredentialProvider(kqqCloudData.getCredentials().getTmpSecretId(),
                kqqCloudData.getCredentials().getTmpSecretKey(), kqqCloudData.getCredentials().getSessionToken(),
                kqqCloudData.getExpiredTime(), kqqCloudData.getStartTime());
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, mCredentialProvider);
        String bucket = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_bucket();
        // The key is err-log/ followed by the local zip name, for example
        // err-log/42-<yyyyMMddHHmm>-EuropeParis.zip.
        String cosPath = "err-log/" + name;//注意如果 cosPath 是以"/"开始的话是一个不合法的 cos 路径，"/"不需要包含在 cosPath 中
        String srcPath = absolutePath;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);

        Set<String> strings = new HashSet<>();
        strings.add("Host");
        // Only the Host header is listed as signed; null is passed for the parameter set.
        putObjectRequest.setSignParamsAndHeaders(null, strings);
        //设置单个对象的标签
        try {
            // Tags the object log_type=error. If this header cannot be set, the exception is
            // printed and the upload still goes ahead untagged.
            putObjectRequest.setRequestHeaders("x-cos-tagging", "log_type=error", false);
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        }
        // The result arrives later through the listener. Success logs the object's access URL;
        // failure prints the client exception if there is one, and the service exception
        // otherwise.
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                Logger.e("upLoadLog onSuccess" + ((PutObjectResult) result).accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                Logger.e("upLoadLog onFail");
                if (clientException != null) {
                    clientException.printStackTrace();
                } else if (serviceException != null) {
                    serviceException.printStackTrace();
                }
            }
        });
    }

}
