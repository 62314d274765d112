// Small replacement written for this project for LitePal 1.x (org.litepal); not the library's code.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base of the models. Each model class has a table named after it in lower case, with a column
 * for each non-static field of a stored type and "id INTEGER PRIMARY KEY AUTOINCREMENT" for the
 * model's own id field.
 */
public class DataSupport {
    private static SQLiteDatabase checked;
    private static final Set<Class<?>> tables = new HashSet<>();

    /**
     * Inserts this object, or updates its row when its id is already set. Sets the id after an insert.
     */
    public boolean save() {
        Class<?> c = getClass();
        SQLiteDatabase db = db(c);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(c)) {
                if (f.getName().equals("id")) idField = f;
                else put(values, f.getName(), f.get(this));
            }
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id > 0) return db.update(table(c), values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            id = db.insert(table(c), null, values);
            if (id < 0) return false;
            if (idField != null) idField.set(this, idField.getType() == long.class ? (Object) id : (Object) (int) id);
            return true;
        } catch (IllegalAccessException e) {
            // LitePal's save returns false on failure; here reflection errors and update errors
            // are thrown instead.
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null, null);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery limit(int limit) {
        return new ClusterQuery().limit(limit);
    }

    public static ClusterQuery offset(int offset) {
        return new ClusterQuery().offset(offset);
    }

    public static int delete(Class<?> modelClass, long id) {
        // Removes only this row, whereas LitePal's delete also removes the rows of associated
        // models.
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The first condition string is the where clause with ? marks, the others are its values; none
     * deletes every row.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return db(modelClass).delete(table(modelClass), where,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> c, String[] columns, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(c).query(table(c), columns, where, args, null, null, "id", limit)) {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = fields(c);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0 && !cursor.isNull(i)) f.set(item, read(cursor, i, f.getType()));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The database, with the model's table made if this database has not seen it yet. */
    private static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != checked) {
            checked = db;
            tables.clear();
        }
        if (tables.add(c)) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so a field added to a
            // model later gets no column; LitePal adds such columns when the database version
            // rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                if (!f.getName().equals("id")) sql.append(", ").append(f.getName()).append(' ').append(type(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The stored fields of the model and its superclasses below DataSupport, id included. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || type(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Fields of other types, such as java.util.Date, are skipped and never stored, though LitePal
     * maps them to columns.
     */
    private static String type(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof String) values.put(key, (String) value);
        else if (value instanceof byte[]) values.put(key, (byte[]) value);
        else if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Float || value instanceof Double) values.put(key, ((Number) value).doubleValue());
        else values.put(key, ((Number) value).longValue());
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (t == String.class) return cursor.getString(i);
        if (t == byte[].class) return cursor.getBlob(i);
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == short.class || t == Short.class) return cursor.getShort(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        return cursor.getDouble(i);
    }
}
