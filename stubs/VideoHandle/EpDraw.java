// Stand-in for EpMedia's image overlay (VideoHandle.EpDraw; EpMedia is not served): the picture
// drawn over a video; the editor only counts them here.
package VideoHandle;

public class EpDraw {
    private final String picFilePath;

    public EpDraw(String picFilePath) {
        this.picFilePath = picFilePath;
    }
}
