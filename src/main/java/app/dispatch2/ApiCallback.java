package app.dispatch2;

/**
 * The answer to one JS Bridge call: succeed or fail, each letting the callback fill the reply
 * JSON before it goes back to the page.
 */
public interface ApiCallback {
    void succeed(JsonCallback callback);

    void fail(String msg, JsonCallback callback);
}
