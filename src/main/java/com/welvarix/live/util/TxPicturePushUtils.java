/*
 * Assembles a CosXmlService from two sources: the app id and region in the current user's config,
 * and the temporary keys in a KQQCloudData response. A new service and credential provider are
 * built on every call, always over HTTPS and with the KQApp instance as context.
 */
package com.welvarix.live.util;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.model.entity.KQQCloudData;

/**
 * Builds the Tencent COS upload service for the publish screen from the backend's temporary keys.
 */
public class TxPicturePushUtils {
    private static final TxPicturePushUtils instance = new TxPicturePushUtils();

    public static TxPicturePushUtils getInstance() {
        return instance;
    }

    /**
     * AppId and region come from the user config, the credentials from the key response. Returns
     * null when either is missing, so nothing can be uploaded.
     */
    public CosXmlService initQCloud(KQQCloudData data) {
        KQMyUserInstance user = KQMyUserInstance.getInstance();
        // Every link of the config chain is checked, so a missing user, config or credential
        // object yields null instead of an exception.
        if (data == null || data.getCredentials() == null || user == null
                || user.getUserConfig() == null || user.getUserConfig().getConfig() == null) {
            return null;
        }
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(user.getUserConfig().getConfig().getQcloud_appid(),
                        user.getUserConfig().getConfig().getCos_region())
                .isHttps(true)
                .builder();
        // The times pass straight through in the order expired then start, matching the provider
        // constructor's parameter order.
        KQMyCredentialProvider credentialProvider = new KQMyCredentialProvider(
                data.getCredentials().getTmpSecretId(),
                data.getCredentials().getTmpSecretKey(),
                data.getCredentials().getSessionToken(),
                data.getExpiredTime(),
                data.getStartTime());
        return new CosXmlService(KQApp.getInstance(), serviceConfig, credentialProvider);
    }
}
