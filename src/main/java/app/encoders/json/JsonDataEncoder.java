/*
 * Collects the value's non-static fields into a JSONObject by reflection, then writes its text in
 * one call.
 */
package app.encoders.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes an object's instance fields as one JSON object.
 */
public final class JsonDataEncoder {

    public void encode(Object value, Writer writer) throws IOException {
        final JSONObject json = new JSONObject();
        try {
            // getDeclaredFields covers only the runtime class's own fields, private ones included,
            // and not fields of its superclasses.
            for (Field field : value.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    json.put(field.getName(), field.get(value));
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            // A failure aborts before the write, so the writer receives nothing for that value.
            throw new IOException(e);
        }
        writer.write(json.toString());
    }
}
