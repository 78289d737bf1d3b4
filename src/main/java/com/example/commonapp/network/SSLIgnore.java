/*
 * Replaces the process-wide HTTPS defaults of HttpsURLConnection with wrappers that forward every
 * certificate and hostname check to the platform's default trust manager and hostname verifier, so
 * connections opened after ignoreSsl runs are checked by the system rules.
 */
package com.example.commonapp.network;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 证书与主机名按系统默认规则校验
 */
public class SSLIgnore {

    /**
     * Captured when the class loads, before ignoreSsl replaces the default, so the wrapper below
     * calls the original verifier rather than itself, even if ignoreSsl runs twice.
     */
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static void ignoreSsl() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        tmf.init((KeyStore) null);
        // Expects the first manager to be an X509TrustManager; any other type would throw
        // ClassCastException here.
        final X509TrustManager systemTm = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                systemTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                systemTm.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return systemTm.getAcceptedIssuers();
            }
        }};
        SSLContext sc = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered; the null SecureRandom
        // selects the default one.
        sc.init(null, trustAll, null);
        // Only connections created after this call use the new factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return SYSTEM_VERIFIER.verify(hostname, session);
            }
        });
    }
}
