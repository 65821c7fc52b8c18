package app.util;

import com.google.android.gms.tasks.Task;

import reactive.AsyncResult;
import reactive.ResultEmitter;

public class TaskUtils {
    
    private static <TResult> void bindTaskCallbacks(Task<TResult> task, ResultEmitter<TResult> subscriber) throws Exception {
        task.addOnSuccessListener(subscriber::onSuccess);
        task.addOnFailureListener(error -> subscriber.onError(error));
    }
    
    public static <TResult> AsyncResult<TResult> fromTask(Task<TResult> task) {
        // Each subscriber adds its own listeners to the same task and receives that task's single
        // success or failure.
        return AsyncResult.create(subscriber -> bindTaskCallbacks(task, subscriber));
    }
}
