package com.renteto.data;

/**
 * Something that can be shared: it says what a share of it carries.
 */
public interface Shareable {
    ShareData getShareData();
}
