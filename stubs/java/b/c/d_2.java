package b.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralerix.plugin.manager.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the record ORM the model classes extend: one SQLite database ("records.db") with a
 * table per class (its simple name, ID as the key). A class's own int, long, double and String
 * fields are its columns, named after the field in upper case or by b.c.a.a_2; fields marked
 * b.c.a.b_2 and static fields are not stored.
 */
public class d_2 {
    private Long id;

    public Long getId() {
        return id;
    }

    /** Records of type matching where, whose ? placeholders take args as parameters. */
    public static <T> List<T> a(Class<T> type, String where, String... args) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = open(type);
        try (Cursor cursor = db.query(type.getSimpleName(), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                T record = type.getDeclaredConstructor().newInstance();
                ((d_2) record).id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
                for (Field f : columns(type)) {
                    int i = cursor.getColumnIndexOrThrow(column(f));
                    Class<?> t = f.getType();
                    f.set(record, t == String.class ? cursor.getString(i) : t == int.class ? (Object) cursor.getInt(i)
                            : t == long.class ? (Object) cursor.getLong(i) : (Object) cursor.getDouble(i));
                }
                list.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
        return list;
    }

    /** The record of type with this id, or null. */
    public static <T> T a(Class<T> type, long id) {
        List<T> list = a(type, "ID = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts this record, or replaces its row when it has an id, and returns the id. */
    public long b() {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        try {
            for (Field f : columns(getClass())) {
                Object value = f.get(this);
                values.put("\"" + column(f) + "\"", value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = open(getClass());
        try {
            id = db.insertWithOnConflict(getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
        return id;
    }

    /** Deletes this record's row. */
    public void a() {
        SQLiteDatabase db = open(getClass());
        try {
            db.delete(getClass().getSimpleName(), "ID = ?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(b.c.a.b_2.class)
                    && (t == String.class || t == int.class || t == long.class || t == double.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String column(Field f) {
        b.c.a.a_2 name = f.getAnnotation(b.c.a.a_2.class);
        return name != null ? name.value() : f.getName().toUpperCase(Locale.ROOT);
    }

    /** Opens the database and creates type's table when missing. */
    private static SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = App.getContext().openOrCreateDatabase("records.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName()
                + " (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            sql.append(", \"").append(column(f)).append(f.getType() == String.class ? "\" TEXT" : "\" NUMERIC");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
