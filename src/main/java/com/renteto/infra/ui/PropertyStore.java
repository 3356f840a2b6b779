/*
 * Holds one public insertion-ordered map, raw-typed so any keys and values fit, while implementing
 * ActivityProxy.
 */
package com.renteto.infra.ui;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import com.renteto.core.ActivityProxy;

public final class PropertyStore implements ActivityProxy {
    @NotNull
    public final LinkedHashMap entries = new LinkedHashMap();
}
