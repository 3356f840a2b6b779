package com.renteto.core;

/** Something that outlives its owner: asked before a late callback is delivered to it. */
public interface Destroyable {
    boolean isDestroyed();
}
