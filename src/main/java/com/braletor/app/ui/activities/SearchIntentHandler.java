/*
 * Sets up a search results presenter from the Intent that started it and starts the first page
 * load. A view intent is read as a deep link: a tag query parameter selects a topic, and otherwise
 * a path segment selects a story title. Any other intent uses its extras for a text search or a
 * topic search. Each accepted case sets the presenter's search id and label and then calls
 * fetchPage, while a deep link with no usable data turns loading off.
 */
package com.braletor.app.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import app.util.Logger;
import app.util.Utilities;

public class SearchIntentHandler {

    private final SearchResultPresenter presenter;

    public SearchIntentHandler(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
            presenter.searchId = "Search Deep link";
            presenter.searchLabel = Utilities.generateUuid();
            try {
                final Uri data = intent.getData();
                if (data == null) {
                    presenter.setLoadingOff();
                    return;
                }

                final String tag = data.getQueryParameter("tag");
                // A missing label or type becomes an empty string, but a missing tag switches to
                // the path-segment branch.
                final String label = Utilities.firstNonNull(data.getQueryParameter("label"), "");
                final String type = Utilities.firstNonNull(data.getQueryParameter("type"), "");
                if (!TextUtils.isEmpty(tag)) {
                    presenter.getModel().setArticle(type, label, tag);
                    presenter.fetchPage();
                } else {
                    final List<String> segments = data.getPathSegments();
                    final int index = "nis".equals(data.getScheme()) ? 0 : 1;
                    if (Utilities.sizeOfCollection(segments) > index) {
                        final String newTag = segments.get(index);
                        presenter.getModel().showStoryTitle(newTag);
                        presenter.fetchPage();
                    } else {
                        presenter.setLoadingOff();
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the link turns loading off and is logged, not
                // rethrown.
                presenter.setLoadingOff();
                Logger.logErrorWithThrowable("SearchResultActivityIntentHandler", "exception in initFromIntent", e);
            }
        } else {
            final String id = intent.getStringExtra("EXTRA_QUERY_ID");
            presenter.searchLabel = id;
            final String action = intent.getAction();
            // An action other than the two below leaves only the label set and fetches nothing; a
            // text search without a page extra starts at page 0.
            if ("ACTION_TEXT_SEARCH".equals(action)) {
                presenter.searchId = "Search Term";
                final String query = intent.getStringExtra("EXTRA_QUERY_STR");
                final String newsId = intent.getStringExtra("EXTRA_SELECTED_NEWS_ID");
                final int page = intent.getIntExtra("EXTRA_PAGE", 0);
                presenter.getModel().showStory(query, newsId, page);
                presenter.fetchPage();
            } else if ("ACTION_TOPIC_SEARCH".equals(action)) {
                final String tag = intent.getStringExtra("EXTRA_TOPIC_TAG");
                final String label = intent.getStringExtra("EXTRA_TOPIC_LABEL");
                final String type = intent.getStringExtra("EXTRA_TOPIC_TYPE");
                presenter.searchId = type;
                presenter.getModel().setArticle(type, label, tag);
                presenter.fetchPage();
            }
        }
    }

}
