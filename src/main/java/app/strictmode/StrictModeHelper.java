package app.strictmode;

public final class StrictModeHelper {

    /**
     * Call {@link android.os.StrictMode.VmPolicy.Builder#permitUnsafeIntentLaunch()} immediately.
     *
     * @param builder the VmPolicy builder to apply the policy to
     * @return the same builder for chaining
     */
    public static android.os.StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(
            android.os.StrictMode.VmPolicy.Builder builder) {
        // The builder is changed in place and returned, so the result can feed straight into
        // further chained calls before build().
        return builder.permitUnsafeIntentLaunch();
    }
}
