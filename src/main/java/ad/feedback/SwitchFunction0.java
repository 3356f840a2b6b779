/*
 * Function0 whose invoke, for clickType 0, shows a short toast from a string resource with the
 * FragmentActivity in target as context, finishes that activity and returns Unit; any other
 * clickType returns null without touching target.
 */
package ad.feedback;


import androidx.fragment.app.FragmentActivity;

public final class SwitchFunction0 implements kotlin.jvm.functions.Function0 {

    public final Object target;
    public final int clickType;


    public SwitchFunction0(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (clickType) {
        case 0: {
            Object obj = target;
            // A target that is not a FragmentActivity throws ClassCastException here.
            android.app.Activity activity = (FragmentActivity) obj;
            android.widget.Toast toast = android.widget.Toast.makeText(activity, 2132017218, android.widget.Toast.LENGTH_SHORT);
            toast.show();
            activity.finish();
            return kotlin.Unit.INSTANCE;

        }

        // Other kinds (library and other hosts' lambdas) are built by no caller.
        default:
            return null;
        }
    }
}
