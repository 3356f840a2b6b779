// Stand-in for Prebid Mobile's NativeTitleAsset (the Prebid SDK is not served): the title a native
// request asks for, with its maximum length.
package adparams;

public class TitleAsset {
    public int length;
    public boolean required;
}
