/*
 * RxJava scheduler that runs tasks on the thread of a given Android Handler, posting them with a
 * delay. A direct task is posted on its own and returns a ScheduledRunnable that cancels it. A
 * worker tags every message with itself, so disposing the worker removes all of its pending tasks
 * at once. Each task passes through RxJavaPlugins.onSchedule before it is posted, and any error it
 * throws goes to RxJavaPlugins.onError.
 */
package app.scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {

    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // Lets an installed scheduling hook wrap the task first.
        runnable = RxJavaPlugins.onSchedule(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        this.handler.postDelayed(scheduledRunnable, unit.toMillis(delay));
        return scheduledRunnable;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;
        /**
         * volatile so that isDisposed sees a dispose made on another thread.
         */
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // A throwing task goes to RxJavaPlugins.onError instead of escaping into the Handler's loop.
            try {
                this.runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            // Removes the post if it is still pending; run doesn't check the flag, so a task that
            // is already running finishes.
            this.disposed = true;
            this.handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // After dispose, nothing is posted and Disposables.disposed() is returned instead.
            if (this.disposed) {
                return Disposables.disposed();
            }
            runnable = RxJavaPlugins.onSchedule(runnable);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, runnable);
            // Message.obtain with a Runnable makes the Handler run that Runnable instead of
            // handleMessage.
            Message message = Message.obtain(this.handler, scheduled);
            // Tag the message with this worker so dispose() can drop all of its pending messages
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // A dispose between the first check and the send would miss this message, so the flag
            // is read again and the post removed.
            if (this.disposed) {
                this.handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // Matching the token on obj drops all tasks this worker still has queued; tasks of
            // other workers on the same Handler stay.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
