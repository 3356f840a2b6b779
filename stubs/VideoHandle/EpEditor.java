// Stand-in for EpMedia's editor (VideoHandle.EpEditor; EpMedia is not served): hands an FFmpeg
// command to Jni.FFmpegCmd, whose stand-in reports every command as failed.
package VideoHandle;

import Jni.FFmpegCmd;

public class EpEditor {

    public static class OutputOption {
        public String outPath;
        public int width = 0;
        public int height = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        /** The display aspect ratio as width/height, e.g. "1080/720". */
        public String getSar() {
            return width + "/" + height;
        }
    }

    public static void execCmd(CmdList cmd, long duration, final OnEditorListener listener) {
        FFmpegCmd.exec(cmd.toArray(new String[0]), duration, new FFmpegCmd.OnCmdExecListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }
        });
    }
}
