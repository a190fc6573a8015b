package com.jalnorel.sbr.model.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库升级：保留旧数据
 * Each table is copied to a temporary table, dropped, created again with the current schema, and
 * the columns present in both versions are copied back. New NOT NULL columns without a default get
 * 0 or an empty string.
 */
public final class MigrationHelper {

    /**
     * Appended to a table name to form its copy's name, so USER is copied to USER_TEMP.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        // 1. 备份旧表
        List<String> backedUp = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                String tempTable = config.tablename + TEMP_SUFFIX;
                // A copy left over from an earlier run would make the CREATE below fail, so it is
                // removed first.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                // CREATE TABLE AS SELECT copies rows and column names but no keys or constraints;
                // TEMPORARY keeps the copy out of the main schema.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                backedUp.add(config.tablename);
            }
        }
        // 2. 按新结构重建
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The flags are the ifExists and ifNotExists arguments of greenDAO's generated
            // methods: dropping tolerates a missing table, and creating expects none to exist.
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        // 3. 恢复数据
        for (DaoConfig config : configs) {
            if (backedUp.contains(config.tablename)) {
                restore(db, config.tablename, config.tablename + TEMP_SUFFIX);
            }
        }
    }

    /**
     * Worked case: a copy with (_id, NAME) and a new table with (_id, NAME, AGE INTEGER NOT NULL)
     * give INSERT INTO "T" ("_id", "NAME", "AGE") SELECT "_id", "NAME", ? FROM "T_TEMP" with the
     * argument 0. Columns found only in the copy are left behind.
     */
    private static void restore(Database db, String table, String tempTable) {
        List<String> oldColumns = new ArrayList<>(readColumns(db, tempTable).keySet());
        Map<String, ColumnInfo> newColumns = readColumns(db, table);

        List<String> columns = new ArrayList<>();
        List<String> selects = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // A new column that is nullable or has a default is left out of the statement, so SQLite
        // gives it NULL or its default.
        for (Map.Entry<String, ColumnInfo> entry : newColumns.entrySet()) {
            String column = entry.getKey();
            ColumnInfo info = entry.getValue();
            if (oldColumns.contains(column)) {
                columns.add("\"" + column + "\"");
                selects.add("\"" + column + "\"");
            } else if (info.notNull && !info.hasDefault) {
                columns.add("\"" + column + "\"");
                selects.add("?");
                args.add(info.isText() ? "" : (Object) 0);
            }
        }
        // With no shared or required column nothing is inserted, but the copy is still dropped
        // below.
        if (!columns.isEmpty()) {
            String sql = "INSERT INTO \"" + table + "\" (" + join(columns) + ") SELECT " + join(selects)
                    + " FROM \"" + tempTable + "\"";
            db.execSQL(sql, args.toArray());
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        // sqlite_master lists only the main schema, so the temporary copies are never counted
        // here.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * table_info returns one row per column, and dflt_value is NULL when the column has no
     * default. The LinkedHashMap keeps the table's column order.
     */
    private static Map<String, ColumnInfo> readColumns(Database db, String table) {
        Map<String, ColumnInfo> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                ColumnInfo info = new ColumnInfo();
                info.type = cursor.getString(typeIndex);
                info.notNull = cursor.getInt(notNullIndex) != 0;
                info.hasDefault = !cursor.isNull(defaultIndex);
                columns.put(cursor.getString(nameIndex), info);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * The generated DAOs declare static createTable(Database, boolean) and dropTable(Database,
     * boolean).
     */
    private static void invokeTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String name, Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            // The null receiver works because the methods are static; getDeclaredMethod finds only
            // methods declared on daoClass itself.
            method.invoke(null, db, flag);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(daoClass.getName() + " has no " + name + "(Database, boolean)", e);
        } catch (InvocationTargetException e) {
            // The DAO method's own exception becomes the cause, not the reflection wrapper.
            throw new IllegalStateException(name + " failed for " + daoClass.getName(), e.getCause());
        }
    }

    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(part);
        }
        return builder.toString();
    }

    private static final class ColumnInfo {
        String type;
        boolean notNull;
        boolean hasDefault;

        boolean isText() {
            // Matches on the declared type text: TEXT counts as text, while VARCHAR or a null type
            // does not and so gets 0.
            return type != null && type.toUpperCase().contains("TEXT");
        }
    }
}
