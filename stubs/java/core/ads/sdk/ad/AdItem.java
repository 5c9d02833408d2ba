package core.ads.sdk.ad;

/**
 * Stand-in for the ad SDK's ad item: one ad unit's ids, its loaded ad, its callback and the
 * figures of its last load. reset() clears only the figures of one event (state, duration).
 */
public class AdItem {
    private String adUnitName;
    private String facebookAdUnitId;
    private String admobAdUnitId;
    private String adType;
    private Object ad;
    private AdCallback adCallback;
    private boolean state;
    private long duration;
    private int loadTimes;
    private int reloadCount;

    public String getAdUnitName() {
        return adUnitName;
    }

    public void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }

    public void setFacebookAdUnitId(String facebookAdUnitId) {
        this.facebookAdUnitId = facebookAdUnitId;
    }

    public String getAdmobAdUnitId() {
        return admobAdUnitId;
    }

    public void setAdmobAdUnitId(String admobAdUnitId) {
        this.admobAdUnitId = admobAdUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getLoadTimes() {
        return loadTimes;
    }

    public void setLoadTimes(int loadTimes) {
        this.loadTimes = loadTimes;
    }

    public int getReloadCount() {
        return reloadCount;
    }

    public void setReloadCount(int reloadCount) {
        this.reloadCount = reloadCount;
    }

    public void reset() {
        state = false;
        duration = 0;
    }

    @Override
    public String toString() {
        return "AdItem{unit=" + adUnitName + ", fb=" + facebookAdUnitId + ", admob=" + admobAdUnitId
                + ", type=" + adType + ", state=" + state + ", duration=" + duration
                + ", loadTimes=" + loadTimes + ", reloadCount=" + reloadCount + "}";
    }
}
