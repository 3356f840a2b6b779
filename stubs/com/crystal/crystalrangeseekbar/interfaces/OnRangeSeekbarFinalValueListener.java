// Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which the registry does not
// serve: told the selected range when a thumb is let go.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
