package com.renteto.core;

/** A callback listener that is skipped once its owner has been destroyed. */
public interface BaseListener extends Destroyable {
}
