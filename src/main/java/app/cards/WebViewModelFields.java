/*
 * Assigns WebViewModel's repository, which loadContent uses to fetch the card.
 */
package app.cards;

import app.feed.ContentRepository;

public final class WebViewModelFields {

    public static void setRepository(WebViewModel webViewModel, ContentRepository repository) {
        webViewModel.repository = repository;
    }
}
