package b.c.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for the record ORM's column annotation: stores the field under the given column name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
    String value();
}
