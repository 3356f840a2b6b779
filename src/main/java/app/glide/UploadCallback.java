/*
 * Callback with separate success and error notifications, neither of which takes arguments.
 */
package app.glide;

public interface UploadCallback {

    void onError();

    void onSuccess();
}
