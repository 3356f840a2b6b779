/*
 * Converts between a three-component connection space and a lightness/opponent space through a
 * fixed pipeline: a linear transform, a per-channel cube root, then a second linear transform. The
 * reverse path applies the inverse matrices and cubes instead of taking roots. All four matrices
 * are static and built once, and the scalar code here indexes them as element row + 3 * col, which
 * is column-major order. The array methods modify the caller's array in place, while convertTo
 * works on scalars and hands its result to ColorConversions.packColor.
 */
package app.colorspace;

import app.graphics.ColorConversions;

import app.work3.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public final class OklabSpace extends ColorSpace {
    /**
     * Forward matrix into the cube-root stage, with the white-point adaptation already folded in.
     */
    @NotNull
    public static final float[] rgbToLmsMatrix;
    /**
     * Maps the cube-rooted channels to L, a and b.
     */
    @NotNull
    public static final float[] lmsCubeRootMatrix;
    /**
     * Inverse of rgbToLmsMatrix, used on the way back to the connection space.
     */
    @NotNull
    public static final float[] inverseRgbMatrix;
    /**
     * Inverse of lmsCubeRootMatrix, applied first on the reverse path.
     */
    @NotNull
    public static final float[] inverseLmsMatrix;
    
    static {
        float[] oklabToRgbMatrix = new float[]{
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
        };
        
        float[] d65WhitePoint = new float[]{0.95042855f, 1.0f, 1.0889004f};
        float[] whitePoint = new float[]{0.964212f, 1.0f, 0.8251883f};
        // The Bradford matrix is taken from the D50 entry and adapts between whitePoint and
        // d65WhitePoint before it is combined with the base matrix.
        StandardIlluminant standard = StandardIlluminant.D50;
        
        // combined with the chromatic adaptation between the two white points
        rgbToLmsMatrix = MatrixMath.multiply(oklabToRgbMatrix,
                MatrixMath.chromaticAdaptation(standard.bradfordMatrix, whitePoint, d65WhitePoint));
        
        lmsCubeRootMatrix = new float[]{
                0.21045426f, 1.9779985f, 0.025904037f,
                0.7936178f, -2.4285922f, 0.78277177f,
                -0.004072047f, 0.4505937f, -0.80867577f
        };
        
        // The inverses must be computed after both forward matrices are assigned, because invert
        // reads them.
        inverseRgbMatrix = MatrixMath.invert(rgbToLmsMatrix);
        inverseLmsMatrix = MatrixMath.invert(lmsCubeRootMatrix);
    }
    
    public OklabSpace(String name, long model, int id) {
        super(name, model, id);
    }
    
    @NotNull
    @Override
    public final float[] fromConnectionSpace(@NotNull float[] v) {
        // This direction applies no clamping, so out-of-range inputs can yield values outside the
        // getMinValue and getMaxValue ranges.
        MatrixMath.multiplyVector(rgbToLmsMatrix, v);
        v[0] = DisplayUtils.fastCubeRoot(v[0]);
        v[1] = DisplayUtils.fastCubeRoot(v[1]);
        v[2] = DisplayUtils.fastCubeRoot(v[2]);
        MatrixMath.multiplyVector(lmsCubeRootMatrix, v);
        return v;
    }
    
    @Override
    public final float getMinValue(int component) {
        // Any component index other than 0 gets the -0.5..0.5 range.
        return component == 0 ? 0.0f : -0.5f;
    }
    
    @Override
    public final float getMaxValue(int component) {
        return component == 0 ? 1.0f : 0.5f;
    }
    
    @Override
    public final long toPackedLong(float l, float a, float b) {
        // Inputs are clamped first, so for example L = 1.5 is treated as 1.
        if (l < 0f) l = 0f;
        if (l > 1f) l = 1f;
        if (a < -0.5f) a = -0.5f;
        if (a > 0.5f) a = 0.5f;
        if (b < -0.5f) b = -0.5f;
        if (b > 0.5f) b = 0.5f;
        
        float l2 = inverseLmsMatrix[0] * l + inverseLmsMatrix[3] * a + inverseLmsMatrix[6] * b;
        float m2 = inverseLmsMatrix[1] * l + inverseLmsMatrix[4] * a + inverseLmsMatrix[7] * b;
        float s2 = inverseLmsMatrix[2] * l + inverseLmsMatrix[5] * a + inverseLmsMatrix[8] * b;
        
        // Cubing undoes the cube root of the forward path.
        l2 = l2 * l2 * l2;
        m2 = m2 * m2 * m2;
        s2 = s2 * s2 * s2;
        
        // Only rows 0 and 1 of the inverse matrix are applied, producing just the two components
        // that get packed.
        float x = inverseRgbMatrix[0] * l2 + inverseRgbMatrix[3] * m2 + inverseRgbMatrix[6] * s2;
        float y = inverseRgbMatrix[1] * l2 + inverseRgbMatrix[4] * m2 + inverseRgbMatrix[7] * s2;
        
        // x goes into the high 32 bits, y into the low 32 bits
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
    
    @NotNull
    @Override
    public final float[] toConnectionSpace(@NotNull float[] v) {
        // The clamped values must be written into v, because the matrix step that follows reads
        // them from the array.
        float l = v[0];
        if (l < 0f) l = 0f;
        if (l > 1f) l = 1f;
        v[0] = l;
        
        float a = v[1];
        if (a < -0.5f) a = -0.5f;
        if (a > 0.5f) a = 0.5f;
        v[1] = a;
        
        float b = v[2];
        if (b < -0.5f) b = -0.5f;
        if (b > 0.5f) b = 0.5f;
        v[2] = b;
        
        MatrixMath.multiplyVector(inverseLmsMatrix, v);
        
        v[0] = v[0] * v[0] * v[0];
        v[1] = v[1] * v[1] * v[1];
        v[2] = v[2] * v[2] * v[2];
        
        MatrixMath.multiplyVector(inverseRgbMatrix, v);
        return v;
    }
    
    @Override
    public final float toConnectionComponent(float r, float g, float b) {
        if (r < 0f) r = 0f;
        if (r > 1f) r = 1f;
        if (g < -0.5f) g = -0.5f;
        if (g > 0.5f) g = 0.5f;
        if (b < -0.5f) b = -0.5f;
        if (b > 0.5f) b = 0.5f;
        
        float l2 = inverseLmsMatrix[0] * r + inverseLmsMatrix[3] * g + inverseLmsMatrix[6] * b;
        float m2 = inverseLmsMatrix[1] * r + inverseLmsMatrix[4] * g + inverseLmsMatrix[7] * b;
        float s2 = inverseLmsMatrix[2] * r + inverseLmsMatrix[5] * g + inverseLmsMatrix[8] * b;
        
        l2 = l2 * l2 * l2;
        m2 = m2 * m2 * m2;
        s2 = s2 * s2 * s2;
        
        // Only the third row is used, giving the third connection component alone.
        return inverseRgbMatrix[2] * l2 + inverseRgbMatrix[5] * m2 + inverseRgbMatrix[8] * s2;
    }
    
    @Override
    public final long convertTo(float r, float g, float b, float alpha, @NotNull ColorSpace target) {
        // This matches fromConnectionSpace but works on scalars, so no array is modified.
        float l = rgbToLmsMatrix[0] * r + rgbToLmsMatrix[3] * g + rgbToLmsMatrix[6] * b;
        float m = rgbToLmsMatrix[1] * r + rgbToLmsMatrix[4] * g + rgbToLmsMatrix[7] * b;
        float s = rgbToLmsMatrix[2] * r + rgbToLmsMatrix[5] * g + rgbToLmsMatrix[8] * b;
        
        // DisplayUtils.fastCubeRoot is used here just as in fromConnectionSpace, so both forward
        // paths give matching results.
        float l2 = DisplayUtils.fastCubeRoot(l);
        float m2 = DisplayUtils.fastCubeRoot(m);
        float s2 = DisplayUtils.fastCubeRoot(s);
        
        float x = lmsCubeRootMatrix[0] * l2 + lmsCubeRootMatrix[3] * m2 + lmsCubeRootMatrix[6] * s2;
        float y = lmsCubeRootMatrix[1] * l2 + lmsCubeRootMatrix[4] * m2 + lmsCubeRootMatrix[7] * s2;
        float z = lmsCubeRootMatrix[2] * l2 + lmsCubeRootMatrix[5] * m2 + lmsCubeRootMatrix[8] * s2;
        
        return ColorConversions.packColor(x, y, z, alpha, target);
    }
}
