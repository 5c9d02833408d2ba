/*
 * Holds one theme entry as public string fields plus an int position, and flattens it into an
 * Android Parcel and back so it can be passed between screens.
 */
package com.bralerix.plugin.request.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme of the store, as the bundled list and the theme server describe it; parcelable so it can
 * travel to the detail screen.
 */
public class Item implements Parcelable {

    public String pkgName;
    public String name;
    public String image;
    public String preview;
    public String url;
    public String key;
    public int mOriginPosition;

    public Item() {
    }

    /**
     * Reads the seven values in exactly the order writeToParcel writes them; a Parcel stores no
     * field names, so reordering either side alone scrambles every later field.
     */
    protected Item(Parcel in) {
        pkgName = in.readString();
        name = in.readString();
        image = in.readString();
        preview = in.readString();
        url = in.readString();
        key = in.readString();
        mOriginPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(preview);
        dest.writeString(url);
        dest.writeString(key);
        dest.writeInt(mOriginPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR: the platform calls createFromParcel to rebuild an Item
     * and newArray when it needs a typed array.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
