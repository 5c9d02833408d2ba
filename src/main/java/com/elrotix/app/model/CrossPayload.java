/*
 * Read-only holder of an entry with a priority and a title; nothing in this class assigns its
 * fields.
 */
package com.elrotix.app.model;

@b.c.a.d_2
public class CrossPayload extends b.c.d_2 {
    @b.c.a.b_2
    private CrossEntry entry;
    private int priority;
    private String title;

    public CrossEntry getEntry() {
        return this.entry;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getTitle() {
        return this.title;
    }
}
