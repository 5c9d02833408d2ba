/*
 * An entry ties sort order, type, position, title, label and level to three optional linked
 * objects: keywords, a dimension and a campaign. Each link has an object field and an id field,
 * and -1 in the id field means the link is absent. The full constructor builds fresh copies of the
 * given objects, calls b() on each and records their ids. getCampaign and loadDimension later fill
 * the object fields from the ids, while getDimension and getKeywords return only what is already
 * set.
 */
package com.elrotix.app.model;

import com.google.gson.Gson;

@b.c.a.d_2
public class CrossEntry extends b.c.d_2 implements Comparable<CrossEntry> {
    @b.c.a.b_2
    private CrossCampaign campaign;
    private long campaignId;
    @b.c.a.b_2
    private CrossDimension dimension;
    private long dimensionId;
    private int sortOrder;
    @b.c.a.b_2
    private CrossKeywords keywords;
    private long keywordsId;
    private int level;
    private String title;
    private int position;
    private String label;
    private int type;

    /**
     * Sorts by descending sortOrder: with this entry at 3 and the other at 5 the result is 2, so
     * this entry comes after; a null other compares equal.
     */
    @Override
    public int compareTo(CrossEntry other) {
        if (other != null) {
            return other.sortOrder - getSortOrder();
        }
        return 0;
    }

    /**
     * Handles keywords, dimension and campaign in turn, each looked up by its id; the campaign's
     * own delete() runs before a() on it, so its items and notification are handled too.
     */
    public void save() {
        // delete keywords
        b.c.d_2 kw = b.c.d_2.a(CrossKeywords.class, this.keywordsId);
        if (kw != null) {
            kw.a();
        }

        // delete dimension
        b.c.d_2 dm = b.c.d_2.a(CrossDimension.class, this.dimensionId);
        if (dm != null) {
            dm.a();
        }

        // delete campaign
        CrossCampaign ca = b.c.d_2.a(CrossCampaign.class, this.campaignId);
        if (ca != null) {
            ca.delete();
            ca.a();
        }
    }

    public CrossCampaign getCampaign() {
        if (this.campaign == null) {
            // The lookup runs whenever the field is null, including when campaignId is -1.
            this.campaign = b.c.d_2.a(CrossCampaign.class, this.campaignId);
        }
        return this.campaign;
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

    public CrossDimension getDimension() {
        return this.dimension;
    }

    public CrossDimension loadDimension() {
        if (this.dimension == null) {
            this.dimension = b.c.d_2.a(CrossDimension.class, this.dimensionId);
        }
        return this.dimension;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getTitle() {
        return this.title;
    }

    public int getPosition() {
        return this.position;
    }

    public CrossKeywords getKeywords() {
        return this.keywords;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public CrossEntry() {
    }

    public CrossEntry(int sortOrder, int type, int position, CrossKeywords keywords, CrossDimension dimension,
                      String title, String label, int level, CrossCampaign campaign) {
        this.sortOrder = sortOrder;
        this.type = type;
        this.position = position;
        this.title = title;
        this.label = label;
        this.level = level;
        if (keywords != null) {
            CrossKeywords k = new CrossKeywords(keywords.getKeywords());
            k.b();
            this.keywords = k;
            this.keywordsId = k.getId();
        } else {
            this.keywords = null;
            this.keywordsId = -1;
        }
        if (dimension != null) {
            CrossDimension d = new CrossDimension(dimension.getWidth(), dimension.getHeight());
            d.b();
            this.dimension = d;
            this.dimensionId = d.getId();
        } else {
            this.dimension = null;
            this.dimensionId = -1;
        }
        if (campaign != null) {
            // The campaign copy takes this entry's sortOrder as its campaign id, so its items are
            // keyed by that number.
            CrossCampaign ca = new CrossCampaign(campaign.getItems(), campaign.getNotification(), this.sortOrder);
            ca.b();
            this.campaign = ca;
            this.campaignId = ca.getId();
            return;
        }
        this.campaign = null;
        this.campaignId = -1;
    }
}
