/*
 * Plain mutable holder pairing two anchors with integer offsets and double scale factors; it has
 * no behavior of its own.
 */
package ads.view;

import app.ads.display.ViewAnchor;

public final class ViewGeometry {
    public ViewAnchor minAnchor;
    public ViewAnchor maxAnchor;
    public int offsetX;
    public int offsetY;
    public double scaleX;
    public double scaleY;
}
