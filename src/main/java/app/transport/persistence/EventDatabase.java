package app.transport.persistence;

/**
 * A type the providers only pass on.
 */
public class EventDatabase {
}
