// Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which the registry does not
// serve: told the selected range while a thumb moves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
