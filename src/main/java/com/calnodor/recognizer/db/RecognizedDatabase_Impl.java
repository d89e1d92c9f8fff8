/*
 * Builds the concrete database for the recognized_texts table. e wraps create, drop, open and
 * schema-check callbacks into an open helper along with two hash strings, then checks the context
 * and returns the helper that configuration.a produces for the context and name. The schema check
 * builds the expected five-column description and compares it with what the open database reports.
 * The other overrides return empty shadow-table, view, migration and auto-migration data, plus a
 * converter map that lists the DAO with no converters. getRecognizedDao creates the DAO on first
 * use and caches it in the volatile field.
 */
package com.calnodor.recognizer.db;

import android.content.Context;

import dao.RecognizedDao;
import dao.RecognizedDao_Impl;

import f1.h_2;
import f1.m_2;
import f1.n;

import h1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecognizedDatabase_Impl extends RecognizedDatabase {
    public volatile RecognizedDao_Impl dao;

    @Override
    public final j1.c_2 e(f1.b_2 configuration) {
        // The first hash string passed after this callback is the same value the create step
        // writes into room_master_table.
        n openHelper = new n(configuration, new n.a_2(1) {
            @Override
            public void a(k1.a_2 db) {
                // uid autoincrements and is the only NOT NULL column; the other four columns
                // accept null.
                db.h("CREATE TABLE IF NOT EXISTS `recognized_texts` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `extracted_text` TEXT, `image` TEXT, `time_miles` INTEGER, `recognition_type` TEXT)");
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps it to one row if
                // this runs again.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c365606de6bdc712d2fb96c33ea0fba')");
            }

            @Override
            public void b(k1.a_2 db) {
                // Only recognized_texts is dropped; room_master_table stays in place.
                db.h("DROP TABLE IF EXISTS `recognized_texts`");
                List<m_2.b_2> list = RecognizedDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        m_2.b_2 callback = RecognizedDatabase_Impl.this.g.get(i);
                        // This loop only calls getClass() on each callback, so no callback method
                        // runs here; the same holds for the loop in c.
                        callback.getClass();
                    }
                }
            }

            @Override
            public void c() {
                List<m_2.b_2> list = RecognizedDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        m_2.b_2 callback = RecognizedDatabase_Impl.this.g.get(i);
                        callback.getClass();
                    }
                }
            }

            @Override
            public void d(k1.a_2 db) {
                // Field a is set before j runs and before any callback gets db, so both already
                // see the stored handle.
                RecognizedDatabase_Impl.this.a = db;
                RecognizedDatabase_Impl.this.j(db);
                List<m_2.b_2> list = RecognizedDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Unlike the loops in b and c, this one calls a(db) on every registered
                        // callback.
                        RecognizedDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(k1.a_2 db) {
                h1.c_2.a(db);
            }

            @Override
            public final n.b_2 g(k1.a_2 db) {
                // Capacity 5 matches the five columns. Only uid gets 1 as its first number and
                // true as its last argument, in line with its PRIMARY KEY NOT NULL declaration.
                HashMap<String, e_2.a_2> _columnsRecognizedTexts = new HashMap<String, e_2.a_2>(5);
                _columnsRecognizedTexts.put("uid", new e_2.a_2(1, 1, "uid", "INTEGER", null, true));
                _columnsRecognizedTexts.put("extracted_text", new e_2.a_2(0, 1, "extracted_text", "TEXT", null, false));
                _columnsRecognizedTexts.put("image", new e_2.a_2(0, 1, "image", "TEXT", null, false));
                _columnsRecognizedTexts.put("time_miles", new e_2.a_2(0, 1, "time_miles", "INTEGER", null, false));
                _columnsRecognizedTexts.put("recognition_type", new e_2.a_2(0, 1, "recognition_type", "TEXT", null, false));
                // The expected description lists no foreign keys or indices, as the create
                // statement declares none.
                HashSet _foreignKeysRecognizedTexts = new HashSet(0);
                HashSet _indicesRecognizedTexts = new HashSet(0);
                e_2 _infoRecognizedTexts = new e_2("recognized_texts", _columnsRecognizedTexts, _foreignKeysRecognizedTexts, _indicesRecognizedTexts);
                // The table's actual description is read from db. On a mismatch, false is returned
                // with both descriptions in the message; on a match, a null message and true.
                e_2 _existingRecognizedTexts = e_2.a(db, "recognized_texts");
                if (!_infoRecognizedTexts.equals(_existingRecognizedTexts)) {
                    return new n.b_2("recognized_texts(com.calnodor.recognizer.model.Recognized).\n Expected:\n" + _infoRecognizedTexts + "\n Found:\n" + _existingRecognizedTexts, false);
                }
                return new n.b_2(null, true);
            }
        }, "1c365606de6bdc712d2fb96c33ea0fba", "5d677da8ba223a70586430a8c55745c0");
        Context context = configuration.b;
        String name = configuration.c;
        // The context is checked only after the open helper is built, but before the final helper
        // is requested.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        j1.c_2.b_2 _sqliteConfig = new j1.c_2.b_2(context, name, openHelper, false);
        final j1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final h_2 d() {
        // There are no shadow tables or views, so both maps stay empty and recognized_texts is the
        // only table name passed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new h_2(this, _shadowTablesMap, _viewTables, "recognized_texts");
    }

    @Override
    public final List f() { return Arrays.asList(new g1.b_2[0]); }

    @Override
    public final Set<Class<? extends g1.a_2>> g() {
        final HashSet<Class<? extends g1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with an empty list, so it has no type converters registered.
        _typeConvertersMap.put(RecognizedDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RecognizedDao getRecognizedDao() {
        // The first check reads the volatile field without locking. The second check inside
        // synchronized(this) stops two racing threads from each creating a RecognizedDao_Impl.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) dao = new RecognizedDao_Impl(this);
                return dao;
            }
        }
    }
}
