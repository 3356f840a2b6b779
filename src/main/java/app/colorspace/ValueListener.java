package app.colorspace;

/**
 * A transfer function of a colour space: maps one component value to another (a gamma curve, its
 * inverse, or the identity).
 */
public interface ValueListener {
    double computeTransfer(double value);
}
