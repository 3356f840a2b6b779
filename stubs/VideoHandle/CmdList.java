// Stand-in for EpMedia's FFmpeg argument list (VideoHandle.CmdList; EpMedia is not served).
package VideoHandle;

import java.util.ArrayList;

public class CmdList extends ArrayList<String> {

    public CmdList append(String s) {
        add(s);
        return this;
    }

    public CmdList append(float f) {
        add(String.valueOf(f));
        return this;
    }
}
