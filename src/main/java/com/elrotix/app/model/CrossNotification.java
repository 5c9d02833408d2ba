/*
 * Notification record with display text, images, a link, kind, duration and an optional
 * CrossTarget. The target has an object field and a targetId, and -1 in targetId means there is
 * none; getTarget loads the object from targetId when the field is empty. The copying constructor
 * copies every other field through the setters, then calls b() on the target and records its id.
 */
package com.elrotix.app.model;

import com.google.gson.annotations.SerializedName;

public class CrossNotification extends b.c.d_2 {
    private CrossTarget target;
    private long targetId;
    /**
     * Gson maps these fields to the JSON keys "icon" and "img1"; the other fields use their own
     * names.
     */
    @SerializedName("icon")
    private String iconUrl;
    private String link;
    private int duration;
    private String title;
    private String subtitle;
    @SerializedName("img1")
    private String imageUrl;
    private String footer;
    private int kind;
    private String buttonText;
    private String text;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getText() {
        return this.text;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getKind() {
        return this.kind;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getLink() {
        return this.link;
    }

    /**
     * With the no-argument constructor targetId starts at 0, not -1, so the first call here with
     * no target set still runs the lookup.
     */
    public CrossTarget getTarget() {
        if (this.target == null && this.targetId != -1) {
            this.target = b.c.d_2.a(CrossTarget.class, this.targetId);
        }
        return this.target;
    }

    public String getTitle() {
        return this.title;
    }

    public CrossNotification() {
    }

    public CrossNotification(CrossNotification notification) {
        setLink(notification.getLink());
        setTitle(notification.getTitle());
        setDuration(notification.getDuration());
        setKind(notification.getKind());
        // Takes the source's target through getTarget, which may load it for the source first; the
        // same CrossTarget object is then shared by both notifications.
        setTarget(notification.getTarget());
        setIconUrl(notification.getIconUrl());
        setImageUrl(notification.getImageUrl());
        setText(notification.getText());
        setButtonText(notification.getButtonText());
        setSubtitle(notification.getSubtitle());
        setFooter(notification.getFooter());
        // b() runs on that shared target, and the id read after it fills targetId; when there is
        // no target, targetId becomes -1.
        if (this.target != null) {
            this.target.b();
            this.targetId = this.target.getId();
            return;
        }
        this.targetId = -1;
    }

    public void setTarget(CrossTarget target) {
        this.target = target;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getFooter() {
        return this.footer;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }
}
