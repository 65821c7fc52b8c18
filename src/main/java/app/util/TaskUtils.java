/*
 * Adapts a Play services Task to an RxJava Single: the task's success value or failure exception
 * becomes the Single's result.
 */
package app.util;

import com.google.android.gms.tasks.Task;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class TaskUtils {
    
    private static <TResult> void bindTaskCallbacks(Task<TResult> task, SingleEmitter<TResult> subscriber) throws Exception {
        task.addOnSuccessListener(subscriber::onSuccess);
        task.addOnFailureListener(error -> subscriber.onError(error));
    }
    
    /**
     * Listeners are attached on each subscribe, not when the Single is created.
     */
    public static <TResult> Single<TResult> fromTask(Task<TResult> task) {
        return Single.create(subscriber -> bindTaskCallbacks(task, subscriber));
    }
}
