package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The content a News item of a non-article type carries (modules, prompts, ads, community posts
 * ...): each kind says which ContentType it is, and a card made of items lists them.
 */
public abstract class Card implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The card's description line, for the kinds that have one. */
    public String description;

    public abstract News.ContentType getContentType();

    public String getTitle() {
        return null;
    }

    public int size() {
        return 0;
    }

    public LinkedList<?> getChildren() {
        return null;
    }
}
