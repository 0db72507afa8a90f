/*
 * Stand-in for xUtils 2's DbUtils (com.lidroid.xutils): a small working replacement backed by
 * android.database.sqlite. It maps the @Id and @Column fields of a @Table class to a real table and
 * has only the calls the app makes (create, configDebug, createTableIfNotExist, saveOrUpdate, delete,
 * findAll). Values always go to SQLite as parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private boolean debug;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database; an empty dbDir means the app's own database directory. When
     * the stored version differs from dbVersion, the listener hears of the upgrade first.
     */
    public static DbUtils create(Context context, String dbDir, String dbName, int dbVersion,
                                 DbUpgradeListener listener) {
        // Each call opens a new DbUtils on its own database handle, whereas xUtils 2 keeps one
        // cached DbUtils per database and returns it again.
        SQLiteDatabase database;
        if (TextUtils.isEmpty(dbDir)) {
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        } else {
            File dir = new File(dbDir);
            dir.mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null);
        }
        DbUtils dbUtils = new DbUtils(database);
        int oldVersion = database.getVersion();
        if (oldVersion != dbVersion) {
            // With no listener, a database stored at another version keeps its tables here,
            // whereas xUtils 2 drops them in that case.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = new TableInfo(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (\"")
                .append(table.idColumn).append("\" ").append(sqlType(table.idField.getType()));
        sql.append(table.isAutoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        for (int i = 0; i < table.columns.size(); i++) {
            sql.append(", \"").append(table.columnNames.get(i)).append("\" ")
                    .append(sqlType(table.columns.get(i).getType()));
        }
        sql.append(")");
        execute(sql.toString());
    }

    /**
     * Inserts the entity when its auto-increment id is still 0 (and writes the new id back into it),
     * otherwise replaces the row with that id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        TableInfo table = new TableInfo(entity.getClass());
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < table.columns.size(); i++) {
                put(values, table.columnNames.get(i), table.columns.get(i).get(entity));
            }
            Object id = table.idField.get(entity);
            if (table.isAutoIncrement() && (id == null || ((Number) id).longValue() == 0)) {
                log("INSERT INTO " + table.name + " " + values);
                long rowId = database.insertOrThrow(table.name, null, values);
                if (table.idField.getType() == long.class || table.idField.getType() == Long.class) {
                    table.idField.set(entity, rowId);
                } else {
                    table.idField.set(entity, (int) rowId);
                }
            } else {
                put(values, table.idColumn, id);
                log("REPLACE INTO " + table.name + " " + values);
                database.replaceOrThrow(table.name, null, values);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes the entity's row by its id; nothing happens when its table does not exist yet.
     */
    public void delete(Object entity) throws DbException {
        TableInfo table = new TableInfo(entity.getClass());
        if (!tableExists(table.name)) {
            return;
        }
        Object id;
        try {
            id = table.idField.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (id == null || (table.isAutoIncrement() && ((Number) id).longValue() == 0)) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        log("DELETE FROM " + table.name + " WHERE " + table.idColumn + "=" + id);
        database.delete(table.name, "\"" + table.idColumn + "\"=?", new String[]{String.valueOf(id)});
    }

    /**
     * All rows of the entity's table in table order, or null when the table does not exist.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        TableInfo table = new TableInfo(entityType);
        if (!tableExists(table.name)) {
            return null;
        }
        log("SELECT * FROM " + table.name);
        List<T> result = new ArrayList<>();
        Cursor cursor = database.query(table.name, null, null, null, null, null, null);
        try {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                read(cursor, table.idColumn, table.idField, entity);
                for (int i = 0; i < table.columns.size(); i++) {
                    read(cursor, table.columnNames.get(i), table.columns.get(i), entity);
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private boolean tableExists(String name) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void execute(String sql) throws DbException {
        log(sql);
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                values.put(column, ((Number) value).longValue());
            }
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Cursor cursor, String column, Field field, Object entity) throws IllegalAccessException {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        }
    }

    /**
     * The table of an entity class: its name, its @Id field and its @Column fields.
     */
    private static class TableInfo {
        final String name;
        Field idField;
        String idColumn;
        final List<Field> columns = new ArrayList<>();
        final List<String> columnNames = new ArrayList<>();

        TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            name = table != null && !TextUtils.isEmpty(table.name()) ? table.name() : type.getName().replace('.', '_');
            // Only fields declared on this class with @Id or @Column are mapped, and a class
            // without @Id throws below. xUtils 2 also maps unannotated fields of supported types
            // and takes a field named id or _id as the key when @Id is absent.
            for (Field field : type.getDeclaredFields()) {
                Id id = field.getAnnotation(Id.class);
                Column column = field.getAnnotation(Column.class);
                if (id != null) {
                    field.setAccessible(true);
                    idField = field;
                    idColumn = TextUtils.isEmpty(id.column()) ? field.getName() : id.column();
                } else if (column != null) {
                    field.setAccessible(true);
                    columns.add(field);
                    columnNames.add(TextUtils.isEmpty(column.column()) ? field.getName() : column.column());
                }
            }
            if (idField == null) {
                throw new DbException("no @Id field in " + type.getName());
            }
        }

        boolean isAutoIncrement() {
            Class<?> type = idField.getType();
            return type == int.class || type == Integer.class || type == long.class || type == Long.class;
        }
    }
}
