/*
 * Flat record for one item of a campaign, with chainable setters, a JSON toString and an
 * availability check on status and category. The two-argument constructor copies every field from
 * another item except updatedAt, which it sets to the given id. CrossCampaign uses this
 * constructor to tie each copy to itself, because that field carries the SMARTCROSSID name that
 * CrossCampaign uses in its clauses.
 */
package com.elrotix.app.model;

import com.google.gson.Gson;

public class CrossItem extends b.c.d_2 {
    /**
     * Allowed status values for isAvailable; the array is public and mutable, so changing it
     * changes the check for every item.
     */
    public static int[] PRIMARY_TYPES = new int[]{1, 2};
    /**
     * Allowed category values, used the same way as PRIMARY_TYPES.
     */
    public static int[] SECONDARY_TYPES = new int[]{1, 4};

    private String appName;
    private int category;
    private String version;
    private String iconUrl;
    private String link;
    private int status;
    private String description;
    private String extra;

    /**
     * packageName and pkgName are separate fields with their own getters and setters; both are
     * copied, and neither is derived from the other.
     */
    private String packageName;

    private String pkgName;
    private int rank;
    private String subtitle;
    private String cover;
    private String previewUrl;
    private String bannerUrl;
    private String imageUrl;
    private int count;
    private String title;
    private String publisher;
    private String summary;
    private int priority;
    private int order;
    private int flags;
    private String targetUrl;
    private String badge;
    private int sortOrder;
    private int weight;
    /**
     * Set from the id argument of the copying constructor, which is the value CrossCampaign
     * matches against in its SMARTCROSSID clause.
     */
    @b.c.a.a_2("SMARTCROSSID")
    private long updatedAt;

    /**
     * True when status equals any entry of PRIMARY_TYPES; with the default arrays that means
     * status 1 or 2.
     */
    private boolean isPrimaryType() {
        for (int type : PRIMARY_TYPES) {
            if (this.status == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks category, not status, against SECONDARY_TYPES; the default arrays accept 1 or 4.
     */
    private boolean isSecondaryType() {
        for (int type : SECONDARY_TYPES) {
            if (this.category == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both checks must pass: status 2 with category 4 is available, status 2 with category 2 is
     * not, and a fresh item with both fields at 0 is not.
     */
    public boolean isAvailable() {
        return isPrimaryType() && isSecondaryType();
    }

    /**
     * Each setter returns this, so calls can be chained.
     */
    public CrossItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets pkgName only; packageName has its own setter, setPackageName.
     */
    public CrossItem setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getCover() {
        return this.cover;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getRank() {
        return this.rank;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getCount() {
        return this.count;
    }

    public String getBadge() {
        return this.badge;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getOrder() {
        return this.order;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Gson writes this object's fields out as JSON, including both package name fields and
     * updatedAt.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getVersion() {
        return this.version;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLink() {
        return this.link;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * For items built by the copying constructor, this returns the campaign id that was passed in.
     */
    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Leaves every field at its default: null for strings and zero for numbers.
     */
    public CrossItem() {
    }

    public CrossItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public CrossItem setCount(int count) {
        this.count = count;
        return this;
    }

    public CrossItem setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public CrossItem setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
        return this;
    }

    public CrossItem setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        return this;
    }

    public CrossItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Stores into imageUrl, which getImageUrl returns; no other setter writes that field, and the
     * copying constructor uses this one for it.
     */
    public CrossItem setExtraUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public CrossItem setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    public CrossItem setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public CrossItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public CrossItem setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public CrossItem setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CrossItem setVersion(String version) {
        this.version = version;
        return this;
    }

    public CrossItem setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public CrossItem setLink(String link) {
        this.link = link;
        return this;
    }

    public CrossItem setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public CrossItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public CrossItem setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Plain setter; the copying constructor calls it last, so id replaces any earlier value.
     */
    public CrossItem setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public CrossItem setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public CrossItem setOrder(int order) {
        this.order = order;
        return this;
    }

    public CrossItem setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public CrossItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public CrossItem setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public CrossItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public CrossItem setCategory(int category) {
        this.category = category;
        return this;
    }


    /**
     * pm must not be null, since its getters are called right away; strings are copied by
     * reference and the rest by value.
     */
    public CrossItem(CrossItem pm, long id) {
        setPackageName(pm.getPackageName());
        setAppName(pm.getAppName());
        setCategory(pm.getCategory());
        setStatus(pm.getStatus());
        setIconUrl(pm.getIconUrl());
        setDescription(pm.getDescription());
        setRank(pm.getRank());
        setVersion(pm.getVersion());
        setTitle(pm.getTitle());
        setCount(pm.getCount());
        setPublisher(pm.getPublisher());
        setSummary(pm.getSummary());
        setOrder(pm.getOrder());
        setPriority(pm.getPriority());
        setPreviewUrl(pm.getPreviewUrl());
        setBannerUrl(pm.getBannerUrl());
        setTargetUrl(pm.getTargetUrl());
        // imageUrl is copied across through setExtraUrl.
        setExtraUrl(pm.getImageUrl());
        setWeight(pm.getWeight());
        setSubtitle(pm.getSubtitle());
        setExtra(pm.getExtra());
        setSortOrder(pm.getSortOrder());
        setFlags(pm.getFlags());
        setPkgName(pm.getPkgName());
        setCover(pm.getCover());
        setLink(pm.getLink());
        setBadge(pm.getBadge());
        // updatedAt is not taken from pm; it is overwritten with id last, so a copy made with
        // campaign id 7 returns 7 from getUpdatedAt whatever pm held.
        setUpdatedAt(id);
    }
}
