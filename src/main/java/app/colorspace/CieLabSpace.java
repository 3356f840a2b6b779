/*
 * Converts colors between a connection space of D50-relative X, Y, Z values and CIE L*a*b*, with L
 * clamped to 0..100 and a, b clamped to -128..128. fromConnectionSpace and toConnectionSpace
 * rewrite the caller's three-element array in place and return it. convertTo does the forward
 * conversion on scalars and passes the clamped result to ColorConversions.packColor. toPackedLong
 * and toConnectionComponent run the inverse conversion but yield only part of it: packed X and Y,
 * or Z alone.
 */
package app.colorspace;

import app.graphics.ColorConversions;

import org.jetbrains.annotations.NotNull;

public final class CieLabSpace extends ColorSpace {
    
    public CieLabSpace(String name, long model, int id) {
        super(name, model, id);
    }
    
    @NotNull
    @Override
    public final float[] fromConnectionSpace(@NotNull float[] v) {
        // Dividing by the D50 white means a white input gives ratios of exactly 1, so f = 1, L =
        // 100 and a = b = 0.
        float xr = v[0] / Illuminants.D50[0];
        float yr = v[1] / Illuminants.D50[1];
        float zr = v[2] / Illuminants.D50[2];
        
        // Above the threshold the cube root is used, below it a linear segment; a zero ratio gives
        // 0.13793103, so black yields L = 116 * 0.13793103 - 16, which is about 0.
        float fx = (xr > 0.008856452f) ? (float) Math.cbrt(xr) : (xr * 7.787037f + 0.13793103f);
        float fy = (yr > 0.008856452f) ? (float) Math.cbrt(yr) : (yr * 7.787037f + 0.13793103f);
        float fz = (zr > 0.008856452f) ? (float) Math.cbrt(zr) : (zr * 7.787037f + 0.13793103f);
        
        float l = 116.0f * fy - 16.0f;
        float a = 500.0f * (fx - fy);
        float b = 200.0f * (fy - fz);
        
        // Results are clamped to the same ranges that getMinValue and getMaxValue report.
        if (l < 0f) l = 0f;
        else if (l > 100f) l = 100f;
        
        if (a < -128f) a = -128f;
        else if (a > 128f) a = 128f;
        
        if (b < -128f) b = -128f;
        else if (b > 128f) b = 128f;
        
        // Results overwrite the input array, so callers that still need the XYZ values must pass a
        // copy.
        v[0] = l;
        v[1] = a;
        v[2] = b;
        
        return v;
    }
    
    @Override
    public final float getMinValue(int component) {
        // Any component index other than 0 is treated as a or b.
        return component == 0 ? 0.0f : -128.0f;
    }
    
    @Override
    public final float getMaxValue(int component) {
        return component == 0 ? 100.0f : 128.0f;
    }
    
    @Override
    public final long toPackedLong(float l, float a, float b) {
        if (l < 0f) l = 0f;
        if (l > 100f) l = 100f;
        if (a < -128f) a = -128f;
        if (a > 128f) a = 128f;
        
        // Only X and Y are rebuilt here, so b takes no part and Z is never computed.
        float fy = (l + 16.0f) / 116.0f;
        float fx = fy + a * 0.002f;
        
        // Above the threshold, cubing inverts the cube root; below it, the linear segment is
        // undone, so fx = 0.13793103 gives 0.
        float x = (fx > 0.20689656f) ? (fx * fx * fx) : ((fx - 0.13793103f) * 0.12841855f);
        float y = (fy > 0.20689656f) ? (fy * fy * fy) : ((fy - 0.13793103f) * 0.12841855f);
        
        float outX = x * Illuminants.D50[0];
        float outY = y * Illuminants.D50[1];
        
        // x goes into the high 32 bits, y into the low 32 bits
        return ((long) Float.floatToRawIntBits(outX) << 32) | (Float.floatToRawIntBits(outY) & 0xFFFFFFFFL);
    }
    
    @NotNull
    @Override
    public final float[] toConnectionSpace(@NotNull float[] v) {
        // The clamped L, a and b are written back into v before X, Y and Z replace them below.
        float l = v[0];
        if (l < 0f) l = 0f;
        else if (l > 100f) l = 100f;
        v[0] = l;
        
        float a = v[1];
        if (a < -128f) a = -128f;
        else if (a > 128f) a = 128f;
        v[1] = a;
        
        float b = v[2];
        if (b < -128f) b = -128f;
        else if (b > 128f) b = 128f;
        v[2] = b;
        
        // Example: L = 100 with a = b = 0 gives fx = fy = fz = 1, so the output equals the D50
        // white; L = 0 gives fy = 16/116, which is below the threshold, so Y = 0.
        float fy = (l + 16.0f) / 116.0f;
        float fx = fy + a * 0.002f;
        float fz = fy - b * 0.005f;
        
        float x = (fx > 0.20689656f) ? (fx * fx * fx) : ((fx - 0.13793103f) * 0.12841855f);
        float y = (fy > 0.20689656f) ? (fy * fy * fy) : ((fy - 0.13793103f) * 0.12841855f);
        float z = (fz > 0.20689656f) ? (fz * fz * fz) : ((fz - 0.13793103f) * 0.12841855f);
        
        v[0] = x * Illuminants.D50[0];
        v[1] = y * Illuminants.D50[1];
        v[2] = z * Illuminants.D50[2];
        
        return v;
    }
    
    @Override
    public final float toConnectionComponent(float r, float g, float b) {
        if (r < 0f) r = 0f;
        else if (r > 100f) r = 100f;
        
        if (b < -128f) b = -128f;
        else if (b > 128f) b = 128f;
        
        // Z depends only on L and b, so g is not read.
        float fz = (r + 16.0f) / 116.0f - b * 0.005f;
        
        float z = (fz > 0.20689656f) ? (fz * fz * fz) : ((fz - 0.13793103f) * 0.12841855f);
        return z * Illuminants.D50[2];
    }
    
    @Override
    public final long convertTo(float r, float g, float b, float alpha, @NotNull ColorSpace target) {
        // This matches fromConnectionSpace but works on scalars and leaves no array modified.
        float xr = r / Illuminants.D50[0];
        float yr = g / Illuminants.D50[1];
        float zr = b / Illuminants.D50[2];
        
        float fx = (xr > 0.008856452f) ? (float) Math.cbrt(xr) : (xr * 7.787037f + 0.13793103f);
        float fy = (yr > 0.008856452f) ? (float) Math.cbrt(yr) : (yr * 7.787037f + 0.13793103f);
        float fz = (zr > 0.008856452f) ? (float) Math.cbrt(zr) : (zr * 7.787037f + 0.13793103f);
        
        float l = 116.0f * fy - 16.0f;
        float a = 500.0f * (fx - fy);
        float bLab = 200.0f * (fy - fz);
        
        if (l < 0f) l = 0f;
        if (l > 100f) l = 100f;
        if (a < -128f) a = -128f;
        if (a > 128f) a = 128f;
        if (bLab < -128f) bLab = -128f;
        if (bLab > 128f) bLab = 128f;
        
        // Packing is left to ColorConversions, using the target space the caller supplies.
        return ColorConversions.packColor(l, a, bLab, alpha, target);
    }
}
