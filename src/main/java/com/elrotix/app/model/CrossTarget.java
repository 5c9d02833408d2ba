/*
 * Read-only type number and string value, reached from CrossNotification through targetId.
 */
package com.elrotix.app.model;

public class CrossTarget extends b.c.d_2 {
    private int type;
    private String value;

    public int getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }
}
