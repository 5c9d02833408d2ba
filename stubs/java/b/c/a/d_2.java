package b.c.a;

/** Stands in for the record ORM's table annotation: marks a record class (each record class is its own table). */
public @interface d_2 {
}
