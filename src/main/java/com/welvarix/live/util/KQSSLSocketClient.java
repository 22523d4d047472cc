/*
 * Builds TLS objects from platform defaults. It takes the first X509TrustManager from the default
 * TrustManagerFactory loaded with the system trust store, wraps it in a TLS SSLContext that has no
 * client key managers, and returns the default HttpsURLConnection hostname verifier. Checked setup
 * exceptions are rethrown as RuntimeException, so failures reach the caller instead of producing
 * null.
 */
package com.welvarix.live.util;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSl工具类 环信IM用
 */
public class KQSSLSocketClient {

    //获取这个SSLSocketFactory
    public static SSLSocketFactory getSSLSocketFactory() {

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        try {
            // Null key managers mean no client certificate is offered. The one trust manager comes
            // from getX509TrustManager.
            sslContext.init(null, getTrustManager(), new SecureRandom());
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }
        // Each call builds a new context and a new factory.
        return sslContext.getSocketFactory();
    }
    //获取系统默认的 TrustManager
    public static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificate
            // authorities.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new RuntimeException(e);
        }
        // Reached only when the factory yields no X509TrustManager; the method throws rather than
        // returning null.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /*
     * Provides the authentication trust managers to use
     * 验证服务器证书提供者
     * */
    private static TrustManager[] getTrustManager() {
        return new TrustManager[]{
                getX509TrustManager()
        };
    }

    /*Tests if the host name is an acceptable match for the current host name.
     * 主机名验证接口 HostnameVerifier，用于确认主机名是否可信。
     * */
    public static HostnameVerifier getHostnameVerifier(){
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
