/*
 * Keeps list entries in one SQLite table of bwlist.db at schema version 1. onCreate runs only when
 * the database file is first made.
 */
package bwlist

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class BwListRepository(context: Context) : SQLiteOpenHelper(context, "bwlist.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bwlist (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT NOT NULL, type INTEGER NOT NULL, name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Only phone, type and name are written. The table's AUTOINCREMENT column assigns the id, so
     * entry.id is not used.
     */
    fun add(entry: BwEntry, context: Context) {
        val values = ContentValues()
        values.put("phone", entry.phone)
        values.put("type", entry.type)
        values.put("name", entry.name)
        writableDatabase.insert("bwlist", null, values)
    }
}
