/*
 * Wraps a News item together with its list position and display flags for one row of a list view.
 * It resolves the row's content type from an explicit itemType first and from the wrapped News
 * otherwise.
 */
package com.renteto.data;

import androidx.annotation.NonNull;

import com.renteto.data.card.Card;

import java.io.Serializable;

public class ListViewItemData implements Serializable {

  static final long serialVersionUID = 16L;
  public int position;
  public int seqNo = 0;
  public News.ContentType itemType;
  public boolean fullSpan = false;
  public boolean isSpecialCard = false;
  private final News data;
  public int cardType = 9999;

  @Deprecated
  public ListViewItemData(News.ContentType type, News data, int position) {
    this.itemType = type;
    this.data = data;
    this.position = position;
  }

  public ListViewItemData(News data, int position) {
    this.data = data;
    this.position = position;
  }

  /**
   * If data is null, reading card throws NullPointerException, which is caught here so callers get
   * null instead.
   */
  public Card getCard() {
    try {
      return data.card;
    } catch (Exception e) {
      return null;
    }
  }

  public News getNews() {
    return data;
  }

  public int getCardType() {
    return cardType;
  }

  public void setCardType(int cardType) {
    this.cardType = cardType;
  }

  @NonNull
  public News.ContentType getContentType() {
    // An explicit itemType wins unless it is null or UNKNOWN. Otherwise the News value is used,
    // and UNKNOWN covers a null News or a null type, so the result is never null.
    if (itemType != null && itemType != News.ContentType.UNKNOWN) {
      return itemType;
    }
    return data != null && data.contentType != null
        ? data.contentType : News.ContentType.UNKNOWN;
  }
}
