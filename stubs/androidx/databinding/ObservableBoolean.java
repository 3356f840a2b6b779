// Stand-in for data binding's ObservableBoolean (androidx.databinding:databinding-runtime is not
// served; databinding-common holds only the Observable interface): a boolean that tells its
// callbacks when set changes it.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableBoolean implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
