/*
 * Supplies an Equivalence for Item values: equality compares their fields one by one, and the hash
 * folds the same fields in the same order with multiplier 31, so items that compare equal also
 * hash equal.
 */
package app.flow2

import app.hashing.ObjectHash
import app.imageload.Item
import app.mixing.BooleanHash
import java.util.Arrays

/**
 * Field-wise equality and hash code for [Item]; any other objects fall back
 * to their own equals and hashCode.
 */
object ItemComparators {
    @JvmField
    val clipboardItem: Equivalence =
        object : Equivalence {
            override fun equals(
                a: Any?,
                b: Any?,
            ): Boolean {
                // Identity short-circuit, which also makes two nulls equal.
                if (a === b) return true
                // If either side is not an Item, equality falls back to ==, so an Item compared
                // with anything else uses Item's own equals.
                val x = a as? Item ?: return a == b
                val y = b as? Item ?: return a == b
                // Enum-like fields (bitmapConfig, the three cache policies, scale, precision)
                // compare by identity; each null == null term is always true, matching the fields
                // the hash skips below.
                return x.context == y.context &&
                    x.data == y.data &&
                    null == null &&
                    null == null &&
                    null == null &&
                    x.bitmapConfig === y.bitmapConfig &&
                    null == null &&
                    x.transformations == y.transformations &&
                    x.headers == y.headers &&
                    x.allowConversionToBitmap == y.allowConversionToBitmap &&
                    x.allowHardware == y.allowHardware &&
                    x.allowRgb565 == y.allowRgb565 &&
                    x.premultipliedAlpha == y.premultipliedAlpha &&
                    x.memoryCachePolicy === y.memoryCachePolicy &&
                    x.diskCachePolicy === y.diskCachePolicy &&
                    x.networkCachePolicy === y.networkCachePolicy &&
                    x.sizeResolver == y.sizeResolver &&
                    x.scale === y.scale &&
                    x.precision === y.precision &&
                    x.parameters == y.parameters
            }

            override fun hashCode(a: Any?): Int {
                // A null input hashes to 0.
                val item =
                    a as? Item ?: return a?.hashCode() ?: 0
                // Worked fold: with context hash c and data hash d, result becomes (d + 31c) ×
                // 31⁴; each later field adds its hash, then multiplies by 31, and Int overflow
                // simply wraps.
                var result = item.context.hashCode() * 31
                // 31^4: the data hash is followed by three fields that are always null
                result = (item.data.hashCode() + result) * 923521
                // 31^2: the bitmap config is followed by one field that is always null
                result = ObjectHash.fold((item.bitmapConfig.hashCode() + result) * 961, 31, item.transformations)
                // Arrays.hashCode hashes the contents of the values array, so header sets with
                // equal values in the same order give the same hash.
                result = (result + Arrays.hashCode(item.headers.values)) * 31
                result = BooleanHash.fold(result, 31, item.allowConversionToBitmap)
                result = BooleanHash.fold(result, 31, item.allowHardware)
                result = BooleanHash.fold(result, 31, item.allowRgb565)
                result = BooleanHash.fold(result, 31, item.premultipliedAlpha)
                result = (item.memoryCachePolicy.hashCode() + result) * 31
                result = (item.diskCachePolicy.hashCode() + result) * 31
                result = (item.networkCachePolicy.hashCode() + result) * 31
                result = (item.sizeResolver.hashCode() + result) * 31
                result = (item.scale.hashCode() + result) * 31
                result = (item.precision.hashCode() + result) * 31
                // The last field is added without a final multiply, which closes the polynomial;
                // hashing parameters through their map keeps equal maps at equal hashes.
                return item.parameters.map.hashCode() + result
            }
        }
}
