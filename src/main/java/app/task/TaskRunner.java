/*
 * Runs a Job and returns the value that its execute produces.
 */
package app.task;

public interface TaskRunner {
    public <T> T run(Job<T> job);
    public interface Job<T> {
        public T execute();
    }
}
