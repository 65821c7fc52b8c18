/*
 * Static helper that sets a BoxViewModel's newsRepository field directly, outside its constructor.
 */
package app.cards;

import app.feed.NewsRepository;

public final class ReporterInjector {
  public static void injectReporter(BoxViewModel instance, NewsRepository reporter) {
    instance.newsRepository = reporter;
  }
}
