package app.transport.execution;

/**
 * A type the providers only pass on.
 */
public class Scheduler {
}
