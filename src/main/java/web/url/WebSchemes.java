/*
 * Shared array of the two plain web schemes, https and http.
 */
package web.url;

public final class WebSchemes {

    public static final String[] SCHEMES = new String[]{"https", "http"};

}
