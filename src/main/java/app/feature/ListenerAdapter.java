package app.feature;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands a task's success result to an ActionFunction (the app instance id to its upload).
 */
public final class ListenerAdapter implements OnSuccessListener<Object> {

    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be an ActionFunction; success results are forwarded to it unchanged.
     */
    @Override
    public void onSuccess(Object result) {
        ((ActionFunction) target).invoke(result);
    }
}
