// Stand-in for Prebid Mobile's NativeData asset (the Prebid SDK is not served): a text asset of a
// native ad and its type.
package prebid;

public class NativeAsset {
    public enum AssetType {
        SPONSORED_BY,
        DESCRIPTION,
        CALL_TO_ACTION
    }

    public final AssetType assetType;
    public final String text;

    public NativeAsset(AssetType assetType, String text) {
        this.assetType = assetType;
        this.text = text;
    }

    public AssetType type() {
        return assetType;
    }
}
