/*
 * Base type for sources that are also observers, so pushed signals fan out.
 */
package rx.subject;

import reactive.Observable;
import reactive.Observer;

public abstract class Subject<T> extends Observable<T> implements Observer<T> {
}
