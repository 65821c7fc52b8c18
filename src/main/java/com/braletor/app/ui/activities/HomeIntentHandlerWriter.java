package com.braletor.app.ui.activities;

import appcore.CardRouter;

/**
 * Field setter for {@link HomeIntentHandler}.
 */
public final class HomeIntentHandlerWriter {
  /**
   * Sets the router that the card and news fallback paths use.
   */
  public static void setCardRouter(HomeIntentHandler target, CardRouter newValue) {
    target.cardRouter = newValue;
  }
}
