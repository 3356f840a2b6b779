/*
 * Generic single-method callback that receives one value of type T for each event.
 */
package app.callback;

public interface EventCallback<T> {

    void onEvent(T data);
}
