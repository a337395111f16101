/*
 * Carries a schema version, a Context and a database name, fixed at construction. It opens no
 * database itself.
 */
package app.transport.persistence;

import android.content.Context;

public final class DatabaseHelper {

    public final int schemaVersion;
    public final Context context;
    public final String dbName;

    public DatabaseHelper(int schemaVersion, Context context, String dbName) {
        this.schemaVersion = schemaVersion;
        this.context = context;
        this.dbName = dbName;
    }
}
