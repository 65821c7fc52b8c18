package app.cards;

import app.notification.Reporter;

/**
 * Field-injection helper that sets the presenter's newsRepository to the given Reporter.
 */
public final class ReporterInjector {
  public static void injectReporter(BoxViewModel instance, Reporter reporter) {
    instance.newsRepository = reporter;
  }
}
