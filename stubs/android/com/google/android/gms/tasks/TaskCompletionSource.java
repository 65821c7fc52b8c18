// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks), not served
// here: the other stand-ins (and a sign-in flow) complete the Tasks they hand out through it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
