package app.crashlytics.events;

/**
 * A filter for session files that the event store keeps as a constant.
 */
public final class SessionFileFilter {
}
