/*
 * Shows a due poll question as a notification and then schedules itself again. doWork reads the
 * first expiry entry from the poll repository. When that entry exists, has not expired and its
 * time has passed, the job fetches the poll by question id and shows it through handleQuestion. It
 * then passes the entry to saveExpiry and walks the expiry entries again to enqueue the next run
 * through scheduleNow or scheduleDelayed. Both schedulers enqueue a one-time WorkManager request
 * for this class that waits for a connected network.
 */
package com.braletor.app.jobs;

import io.reactivex.Completable;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feed.PollRepository;
import app.model.Favorite;
import app.model.Subscription;
import app.notification.NewsNotifier;
import app.util.Logger;
import app.util.Utilities;

import com.braletor.app.application.InShortsApp;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Worker to show the poll notifications once they are due.
 */
public class QuestionNotificationJob extends Worker {

    @Inject
    PollRepository questionService;
    @Inject
    NewsNotifier itemStore;

    @Override
    public Result doWork() {
        InShortsApp.getInstance().getAppComponent().inject(this);
        try {
            InShortsApp.getInstance().getAppComponent().inject(this);
            // blockingFirst blocks until the repository emits its first expiry entry.
            final Favorite expiry = questionService.getExpiryEntries().blockingFirst();
            if (expiry == null || Favorite
                    .isExpired(expiry)) {
                return Result.success();
            }
            // An entry whose time is still ahead is not due yet, so the run ends without fetching
            // or rescheduling.
            if (expiry.getExpiresAt() > System.currentTimeMillis()) {
                return Result.success();
            }
            // onErrorComplete turns a failed poll fetch or display into completion, so saveExpiry
            // and rescheduling still run when the poll cannot be loaded.
            questionService.getPoll(expiry.getQuestionId())
                    .doOnNext(this::handleQuestion)
                    .ignoreElements()
                    .onErrorComplete()
                    .andThen(questionService.saveExpiry(expiry))
                    .andThen(subscribeQuestions())
                    .subscribe();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("job_question_notification", "exception in onRunJob", e);
        }
        // The worker reports success on every path, including after a logged exception, so
        // WorkManager does not retry it.
        return Result.success();
    }

    /**
     * Schedules a run for each emitted expiry entry that has not expired; errors end the stream
     * quietly instead of failing the chain in doWork.
     */
    private Completable subscribeQuestions() {
        return questionService.getExpiryEntries()
                .doOnNext(QuestionNotificationJob::scheduleIfDue)
                .ignoreElements()
                .onErrorComplete();
    }

    private static void scheduleIfDue(Favorite expiryEntry) throws Exception {
        if (Favorite.isExpired(expiryEntry)) {
            return;
        }
        // An entry due 2 minutes from now gives 120000 and a delayed run, which scheduleDelayed
        // raises to 5 minutes. An entry already past gives a zero or negative delay and runs as
        // soon as the network allows.
        final long delay = expiryEntry.getExpiresAt() - System.currentTimeMillis();
        if (delay <= 0) {
            scheduleNow();
        } else {
            scheduleDelayed(delay);
        }
    }

    private void handleQuestion(Subscription question) throws Exception {
        // Null, invalid, payload-less or disabled questions are dropped without any notification.
        if (question == null || Subscription.isInvalid(question)) {
            return;
        }
        // only show the poll when its payload is enabled
        if (question.getPayload() == null ||
                !Utilities.firstNonNull(question.getPayload().getEnabled(), false)) {
            return;
        }
        itemStore.showPoll(question);
    }

    /**
     * Schedules a poll question immediately, once the network is connected.
     */
    public static void scheduleNow() {
        final WorkManager jobDispatcher = WorkManager
                .getInstance(InShortsApp.getInstance().getApplicationContext());

        // The request runs only while a network connection is available.
        final Constraints myConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        jobDispatcher.enqueue(new OneTimeWorkRequest.Builder(QuestionNotificationJob.class)
                .setConstraints(myConstraints)
                .build());
    }

    /**
     * Schedules a poll question which is a minimum of 5 minutes from now.
     */
    public static void scheduleDelayed(long time) {
        final WorkManager jobDispatcher = WorkManager
                .getInstance(InShortsApp.getInstance().getApplicationContext());

        final Constraints myConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // we would send the poll request as a minimum of 5 minute
        time = Math.max(time, 5 * DateUtils.MINUTE_IN_MILLIS);

        // A requested 60000 ms delay becomes 300000 here, while 600000 is kept as is.
        jobDispatcher.enqueue(new OneTimeWorkRequest.Builder(QuestionNotificationJob.class)
                .setConstraints(myConstraints)
                .setInitialDelay(time, TimeUnit.MILLISECONDS)
                .build());
    }

    public QuestionNotificationJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
