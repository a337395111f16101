package app.transport.scheduling;

/**
 * A type the providers only pass on.
 */
public class Uploader {
}
