/*
 * Stand-in for the Migu SDK's bundled OkGo HttpsUtils (com.rich.czlylibary.http; no registry serves
 * the SDK): the TLS socket factory and trust manager of the platform's default trust store.
 */
package com.rich.czlylibary.http.https;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            SSLParams p = new SSLParams();
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    p.trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{p.trustManager}, null);
            p.sSLSocketFactory = ctx.getSocketFactory();
            return p;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
