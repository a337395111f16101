/*
 * Wraps a single event limit in two nested holder classes. They are built once in the constructor,
 * and every getSettings call returns that same instance.
 */
package app.crashlytics.settings;

/**
 * Holds the Crashlytics settings, here the number of events a session keeps.
 */
public final class SettingsController implements SettingsProvider {

    public final Settings settings;

    public SettingsController(int maxEvents) {
        this.settings = new Settings(new SessionSettings(maxEvents));
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public final SessionSettings sessionSettings;

        public Settings(SessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
        }
    }

    public static final class SessionSettings {
        /**
         * Stored exactly as given, with no range check, so zero or negative values pass through.
         */
        public final int maxEvents;

        public SessionSettings(int maxEvents) {
            this.maxEvents = maxEvents;
        }
    }
}
