/*
 * Typed attribute keys for image markup: a string destination, a boolean flag for link replacement
 * text, and an untyped size, each created once at class load.
 */
package markup.image;

import props.TypedKey;

public abstract class ImageAttributeKeys
{
    public static final TypedKey<String> destinationKey;
    public static final TypedKey<Boolean> replacementTextIsLinkKey;
    public static final TypedKey<Object> sizeKey;

    static {
        destinationKey = new TypedKey<String>("image-destination");
        replacementTextIsLinkKey = new TypedKey<Boolean>("image-replacement-text-is-link");
        sizeKey = new TypedKey<Object>("image-size");
    }
}
