/*
 * Raises an input, floored at zero, to a fixed exponent; for example, gamma 2.2 maps 0.5 to about
 * 0.218.
 */
package app.colorspace;

public final class GammaFunction implements ValueListener {
    public final double gamma;
    
    public GammaFunction(double gamma) {
        this.gamma = gamma;
    }
    
    @Override
    public final double computeTransfer(double value) {
        if (value < 0.0) value = 0.0;
        return Math.pow(value, gamma);
    }
}
