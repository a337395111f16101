/*
 * Gives every caller one shared JsonDataEncoder through a static constant.
 */
package app.crashlytics.serialization;

import app.encoders.json.JsonDataEncoder;

/**
 * Turns reports and events into JSON.
 */
public final class ReportJsonTransform {

    public static final JsonDataEncoder JSON_ENCODER = new JsonDataEncoder();
}
