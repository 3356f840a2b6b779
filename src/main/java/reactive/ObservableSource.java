/*
 * Source contract: subscribe registers an Observer to receive its signals.
 */
package reactive;

public interface ObservableSource {
    void subscribe(Observer observer);
}
