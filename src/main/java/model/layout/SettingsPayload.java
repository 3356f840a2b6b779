/*
 * Plain layout settings model: names, margins, sizes, width and height bounds, padding and
 * spacing; the boxed fields may be null.
 */
package model.layout;

import model.base.BaseModel;

public final class SettingsPayload extends BaseModel {
    public String[] names;
    public int[] margins;
    public Integer minWidth;
    public Integer maxWidth;
    public Integer paddingStart;
    public Integer paddingEnd;
    public Integer spacing;
    public int[] sizes;
    public Integer minHeight;
}
