/*
 * Holder interface whose nested IntCallback receives a single int through accept.
 */
package app.callback2;

public interface IntCallbackHolder {
    public interface IntCallback {
        void accept(int value);
    }
}
