// Stand-in for Prebid Mobile's NativeImageAsset and NativeImage (the Prebid SDK is not served): an
// image a native request asks for (sizes, whether required) or one a native ad came with (its URL),
// by OpenRTB image type id (1 icon, 3 main image).
package prebid;

public class ImageAsset {
    public enum ImageType {
        ICON,
        MAIN_IMAGE,
        CUSTOM
    }

    public int type;
    public String url;
    public boolean required;
    public int minWidth;
    public int minHeight;
    public int width;
    public int height;

    public ImageAsset(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public ImageAsset(int minWidth, int minHeight, int width, int height) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.width = width;
        this.height = height;
    }
}
