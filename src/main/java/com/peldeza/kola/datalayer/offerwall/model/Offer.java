/*
 * Model of one offer-wall entry, filled by Gson from the serialized names below and passed between
 * Android components as a Parcelable. The static helpers find or remove an offer in a set by
 * package name. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel is read back by position.
 */
package com.peldeza.kola.datalayer.offerwall.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class Offer implements Parcelable {
    @Expose
    @SerializedName(value = "img")
    private String iconUrl;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "description")
    private String description;

    /**
     * type and actionType come from separate JSON keys. getType() returns actionType, so within
     * this class the type field is read only when the offer is parceled.
     */
    @Expose
    @SerializedName(value = "type")
    private int type;

    @Expose
    @SerializedName(value = "actionType")
    private int actionType;

    /**
     * The reward is read from the JSON key "leftQty".
     */
    @Expose
    @SerializedName(value = "leftQty")
    private int reward;

    @Expose
    @SerializedName(value = "url")
    private String url;

    @Expose
    @SerializedName(value = "packageName")
    private String packageName;

    @Expose
    @SerializedName(value = "id")
    private long id;

    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_INSTALL = 4;
    public static final int TYPE_INSTALL_AND_RUN = 5;

    /**
     * Returns the first offer in set iteration order whose package name equals pkgName, or null
     * when there is no match or the set is null. Any offer in the set with a null package name
     * throws NullPointerException.
     */
    public static Offer findOffer(String pkgName, Set<Offer> offers) {
        if (offers == null) {
            return null;
        }
        for (Offer offer: offers) {
            if (offer.getPackageName().equals(pkgName)) {
                return offer;
            }
        }

        return null;
    }

    /**
     * At most one matching offer is removed. Returning right after remove stops iteration over a
     * set that has just been modified, which would otherwise make a HashSet iterator throw
     * ConcurrentModificationException.
     */
    public static void removeOffer(String pkgName, Set<Offer> offers) {
        if (offers == null) {
            return;
        }
        for (Offer offer: offers) {
            if (offer.getPackageName().equals(pkgName)) {
                offers.remove(offer);
                return;
            }
        }
    }

    /**
     * This constructor leaves description null and actionType 0, so getType() on an offer built
     * this way returns 0.
     */
    public Offer(long id, String iconUrl, String name, int type, int reward, String url, String packageName) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.name = name;
        this.type = type;
        this.reward = reward;
        this.url = url;
        this.packageName = packageName;
    }

    /**
     * A no-argument constructor that Gson can use before it sets fields from JSON.
     */
    public Offer() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return this.actionType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReward() {
        return this.reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getId() {
        return id;
    }

    /**
     * An int id widens to long, so this overload stores the same value as setId(long).
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.iconUrl);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeInt(this.actionType);
        dest.writeInt(this.reward);
        dest.writeString(this.url);
        dest.writeString(this.packageName);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, iconUrl, name, description,
     * type, actionType, reward, url, packageName.
     */
    protected Offer(Parcel in) {
        this.id = in.readLong();
        this.iconUrl = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.type = in.readInt();
        this.actionType = in.readInt();
        this.reward = in.readInt();
        this.url = in.readString();
        this.packageName = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild offers from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
