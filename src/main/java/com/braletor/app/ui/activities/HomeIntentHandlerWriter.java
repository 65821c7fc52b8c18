/*
 * Static setter that assigns the cardRouter field of a HomeIntentHandler, which the constructor
 * otherwise fills by injection.
 */
package com.braletor.app.ui.activities;

import app.model2.ArticleSession;

/**
 * Field setter for {@link HomeIntentHandler}.
 */
public final class HomeIntentHandlerWriter {
  public static void setCardRouter(HomeIntentHandler target, ArticleSession newValue) {
    target.cardRouter = newValue;
  }
}
