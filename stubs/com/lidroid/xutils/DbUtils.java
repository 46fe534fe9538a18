/*
 * Stand-in for xUtils 2's DbUtils (no registry serves xUtils 2): stores entities in Android SQLite,
 * one table per class, one column per field, with the "id" field as the auto-increment key.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static final String ID = "id";
    private final SQLiteDatabase database;
    private final Set<Class<?>> tables = new HashSet<>();
    private boolean allowTransaction = false;
    private boolean debug = false;

    private DbUtils(Context context, String dbName) {
        database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context, dbName);
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = (List<T>) query(selector.getEntityType(), selector.getWhere(), selector.getWhereArgs(), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null, null);
    }

    /** Inserts the entity and writes the new row id into its id field. */
    public boolean saveBindingId(Object entity) throws DbException {
        return write(entity, () -> {
            long rowId = database.insert(table(entity.getClass()), null, values(entity));
            if (rowId == -1) return false;
            field(entity.getClass(), ID).set(entity, (int) rowId);
            return true;
        });
    }

    public void update(Object entity) throws DbException {
        write(entity, () -> database.update(table(entity.getClass()), values(entity), ID + " = ?", idArgs(entity)) > 0);
    }

    public void delete(Object entity) throws DbException {
        write(entity, () -> database.delete(table(entity.getClass()), ID + " = ?", idArgs(entity)) > 0);
    }

    private interface Work {
        boolean run() throws Exception;
    }

    private boolean write(Object entity, Work work) throws DbException {
        table(entity.getClass());
        if (allowTransaction) database.beginTransaction();
        try {
            boolean done = work.run();
            if (allowTransaction) database.setTransactionSuccessful();
            return done;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (allowTransaction) database.endTransaction();
        }
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database.query(table(entityType), null, where, args, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field f : columns(entityType)) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (f.getType() == int.class) f.setInt(entity, cursor.getInt(index));
                    else f.set(entity, cursor.getString(index));
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private String table(Class<?> entityType) {
        String name = entityType.getName().replace('.', '_');
        if (tables.add(entityType)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(entityType)) {
                if (!ID.equals(f.getName())) sql.append(", ").append(f.getName()).append(" TEXT");
            }
            exec(sql.append(")").toString());
        }
        return name;
    }

    private void exec(String sql) {
        if (debug) Log.d("DbUtils", sql);
        database.execSQL(sql);
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field f : entityType.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field field(Class<?> entityType, String name) throws NoSuchFieldException {
        Field f = entityType.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            if (ID.equals(f.getName())) continue;
            Object value = f.get(entity);
            values.put(f.getName(), value == null ? null : value.toString());
        }
        return values;
    }

    private static String[] idArgs(Object entity) throws Exception {
        return new String[]{String.valueOf(field(entity.getClass(), ID).get(entity))};
    }
}
