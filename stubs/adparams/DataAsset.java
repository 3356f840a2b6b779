// Stand-in for Prebid Mobile's NativeDataAsset (the Prebid SDK is not served): a data asset a
// native request asks for, by OpenRTB data type id.
package adparams;

public class DataAsset {
    public int type;
    public int length;
    public boolean required;
}
