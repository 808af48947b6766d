/*
 * Parcelable item that holds an id, a name and a selected flag, so it can travel in a Bundle or
 * Intent and be rebuilt on the other side through CREATOR.
 */
package com.lanterel.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CitySelectBean implements Parcelable {

    private String id;
    private String name;
    private boolean isSelected;

    public CitySelectBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, then one byte.
     * Changing either side alone would shift every later field.
     */
    protected CitySelectBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<CitySelectBean> CREATOR = new Creator<CitySelectBean>() {
        @Override
        public CitySelectBean createFromParcel(Parcel in) {
            return new CitySelectBean(in);
        }

        @Override
        public CitySelectBean[] newArray(int size) {
            return new CitySelectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // The flag travels as a single byte, 1 for true and 0 for false. The reading constructor
        // treats any non-zero byte as selected.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
