package com.renteto.data;

import java.io.Serializable;

/**
 * The article-rating prompt the server attaches to a document ("rateTags" of its meta): a
 * document that has one shows the rating entry at the bottom of its page.
 */
public class RateTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
