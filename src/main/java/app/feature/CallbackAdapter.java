package app.feature;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands a task's success result to {@link #target}, a MultiActionFunction (the app instance id of
 * an AppsFlyer conversion to its upload). The other kinds (other screens' merged lambdas) are built
 * by no caller.
 */
public final class CallbackAdapter implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a MultiActionFunction here.
     */
    @Override
    public void onSuccess(Object object) {
        ((MultiActionFunction) this.target).invoke(object);
    }
}
