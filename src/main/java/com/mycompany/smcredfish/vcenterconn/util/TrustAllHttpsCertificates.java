/*
 * Lets one JAX-WS port accept any server certificate and host name. trust builds a TLS context
 * around a trust manager whose checks never throw. It stores that context, with a verifier that
 * always answers true, in that port's request context map. Nothing global, such as the default
 * SSLContext or HttpsURLConnection's defaults, is touched. VCenterJobsTest checks this by
 * expecting a plain HTTPS connection to the same vCenter to fail its handshake.
 */
package com.mycompany.smcredfish.vcenterconn.util;

import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * vCenter answers with a self-signed certificate, so a vCenter connection accepts every HTTPS
 * certificate and host name; the rest of the process keeps its checks.
 */
public class TrustAllHttpsCertificates {

    private static final Log logger = LogFactory.getLog(TrustAllHttpsCertificates.class);

    /** The JAX-WS RI's request context properties for HTTPS. */
    public static final String SSL_SOCKET_FACTORY = "com.sun.xml.ws.transport.https.client.SSLSocketFactory";
    public static final String HOSTNAME_VERIFIER = "com.sun.xml.ws.transport.https.client.hostname.verifier";

    private TrustAllHttpsCertificates() {}

    /** Sets the SSL socket factory and host name verifier of a JAX-WS port's request context. */
    public static void trust(Map<String, Object> requestContext) {
        try {
            TrustManager[] trustAll = new TrustManager[] { new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                // An empty body throws nothing, and that is all JSSE needs to accept a chain, so
                // self-signed or expired chains pass.
                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            } };
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and null random leave those to the provider's defaults; only the
            // trust managers are replaced.
            sc.init(null, trustAll, null);
            requestContext.put(SSL_SOCKET_FACTORY, sc.getSocketFactory());
            // The verifier returns true for any name, so the certificate need not name the host in
            // the service URL, e.g. 127.0.0.1.
            requestContext.put(HOSTNAME_VERIFIER, (HostnameVerifier) (hostname, session) -> true);
        } catch (Exception e) {
            // A failure is only logged and the caller is not told; the port then keeps whatever
            // checks its context already had.
            logger.error(e);
        }
    }
}
