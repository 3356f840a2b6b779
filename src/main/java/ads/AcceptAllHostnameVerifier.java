/*
 * Checks TLS hostnames by handing every call to the platform's default HttpsURLConnection
 * verifier.
 */
package ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once at class load, so later changes to the platform default go unseen.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String host, SSLSession session) {
        return PLATFORM_VERIFIER.verify(host, session);
    }
}
