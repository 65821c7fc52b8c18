/*
 * Tags a widget row as either a news row holding an article or a load-more row with no article.
 */
package com.braletor.app.ui.widget;

import app.model2.Article;

public class WidgetItem {

  public enum ItemType {NEWS,LOAD_MORE};

  private ItemType type;

  private Article news;

  public WidgetItem(Article news){
    this.news = news;
    this.type=ItemType.NEWS;
  }

  /**
   * Leaves news null; if given NEWS, it yields a row that WidgetFactory renders as the loading
   * view.
   */
  public WidgetItem(ItemType type){
    this.news = null;
    this.type = type;
  }

  public Article getNews() {
    return news;
  }

  public ItemType getType() {
    return type;
  }

}
