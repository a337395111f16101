/*
 * Receives a raw Task, so any result read from it is untyped.
 */
package app.tasks;

public interface TaskListener {
    void onComplete(Task task);
}
