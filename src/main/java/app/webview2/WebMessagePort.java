/*
 * Abstract message port type with an empty nested abstract Callback2 for subclasses to extend.
 */
package app.webview2;

public abstract class WebMessagePort {

    public static abstract class Callback2 {

    }

}
