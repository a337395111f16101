/*
 * Gives read access to the settings. SettingsController returns its one fixed instance.
 */
package app.crashlytics.settings;

public interface SettingsProvider {
    SettingsController.Settings getSettings();
}
