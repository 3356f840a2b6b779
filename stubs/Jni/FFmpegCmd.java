// Stand-in for EpMedia's FFmpeg JNI entry (Jni.FFmpegCmd); EpMedia and its FFmpeg build are not
// served. No FFmpeg runs here: every command is reported to the listener as failed.
package Jni;

public class FFmpegCmd {

    public interface OnCmdExecListener {
        void onSuccess();

        void onFailure();

        void onProgress(float progress);
    }

    public static void exec(String[] cmds, long duration, OnCmdExecListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
