/*
 * Static setters that assign QuestionNotificationJob's two @Inject fields directly, relying on
 * package-private access within the same package.
 */
package com.braletor.app.jobs;

import app.feed.PollRepository;
import app.notification.NewsNotifier;

public final class QuestionNotificationJobInjector {

    public static void injectItemStore(QuestionNotificationJob target, NewsNotifier value) {
        target.itemStore = value;
    }

    public static void injectQuestionService(QuestionNotificationJob target, PollRepository value) {
        target.questionService = value;
    }
}
