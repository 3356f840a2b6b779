// Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which the registry does not
// serve: told the value of a single-thumb seek bar when it changes.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
