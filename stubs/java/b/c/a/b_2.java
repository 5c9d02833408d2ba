package b.c.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for the record ORM's ignore annotation: a field marked with it is not stored. */
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
}
