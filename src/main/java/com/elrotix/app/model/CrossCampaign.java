/*
 * A campaign groups a list of CrossItem objects and an optional CrossNotification, linked through
 * campaignId and notificationId. The copying constructor runs b() on a CrossItem copy of each
 * given item and on a CrossNotification copy, and keeps the notification's id. getItems and
 * getNotification fill their fields lazily from the ids, and delete() calls a() on the matching
 * items and on the notification.
 */
package com.elrotix.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

@b.c.a.d_2
public class CrossCampaign extends b.c.d_2 {
    private long campaignId;
    @SerializedName("elroTixList")
    private List<CrossItem> items;
    @SerializedName("notification")
    private CrossNotification notification;
    private long notificationId;

    public void delete() {
        // Items are found with the same SMARTCROSSID clause that getItems uses, not taken from the
        // items field.
        List<CrossItem> items = b.c.d_2.a(CrossItem.class,
                "SMARTCROSSID = ?", String.valueOf(this.campaignId));
        if (items != null && !items.isEmpty()) {
            Iterator<CrossItem> it = items.iterator();
            while (it.hasNext()) {
                CrossItem item = it.next();
                if (item != null) {
                    item.a();
                }
            }
        }
        // -1 marks a campaign built without a notification.
        if (this.notificationId != -1) {
            b.c.d_2 cn = b.c.d_2.a(CrossNotification.class, this.notificationId);
            if (cn != null) {
                cn.a();
            }
        }
    }

    public CrossNotification getNotification() {
        if (this.notification == null && this.notificationId != -1) {
            this.notification = b.c.d_2.a(CrossNotification.class, this.notificationId);
        }
        return this.notification;
    }

    public List<CrossItem> getItems() {
        if (this.items == null) {
            this.items = b.c.d_2.a(CrossItem.class,
                    "SMARTCROSSID = ?", String.valueOf(this.campaignId));
        }
        return this.items;
    }

    public CrossCampaign() {
    }

    public CrossCampaign(List<CrossItem> items, CrossNotification notification, long id) {
        this.campaignId = id;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // Each copy gets this campaign's id as its SMARTCROSSID value, but the items field
                // keeps the caller's list, not these copies.
                new CrossItem(items.get(i), this.campaignId).b();
            }
            this.items = items;
        }
        if (notification != null) {
            CrossNotification cn = new CrossNotification(notification);
            cn.b();
            this.notification = cn;
            this.notificationId = cn.getId();
            return;
        }
        this.notificationId = -1;
    }
}
