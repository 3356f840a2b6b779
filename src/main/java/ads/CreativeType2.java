/*
 * Lists creative kinds with their string values. byValue maps each string back to its constant; it
 * is filled once in the static block, after all constants exist.
 */
package ads;

import java.util.HashMap;

public enum CreativeType2 {
    BUSINESS_PROFILE("CREATIVE_TYPE_BUSINESS_PROFILE"),
    FULL_IMAGE("CREATIVE_TYPE_FULL_IMAGE");
    
    public static final HashMap byValue = new HashMap();
    public final String creativeValue;

    static {
        for (CreativeType2 creativeType : values()) {
            byValue.put(creativeType.creativeValue, creativeType);
        }
    }

    private CreativeType2(String creativeValue) {
        this.creativeValue = creativeValue;
    }
}
