package com.mycompany.smcredfish.vcenterconn.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * vCenter and the ESXi hosts answer with self-signed certificates, so the process accepts every
 * HTTPS certificate and host name.
 */
public class TrustAllHttpsCertificates {

    private static final Log logger = LogFactory.getLog(TrustAllHttpsCertificates.class);

    private TrustAllHttpsCertificates() {}

    public static void trust() {
        try {
            TrustManager[] trustAll = new TrustManager[] { new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            } };
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAll, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
