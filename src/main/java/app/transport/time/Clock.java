package app.transport.time;

/**
 * A type the providers only pass on.
 */
public class Clock {
}
