/*
 * Models a hobby as loaded from JSON: its id, name, image, whether it is local news and whether
 * the user has chosen it. Only selected can be changed after loading, through its setter.
 */
package com.peldeza.kola.datalayer.interest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A hobby (news or video topic). selected tells whether the user has chosen it.
 */
public class UserHobby implements Serializable {
    /**
     * Boxed, so a missing id key leaves null.
     */
    @Expose
    @SerializedName(value = "id")
    private Integer id;

    @Expose
    @SerializedName(value = "hobby")
    private String hobby;

    @Expose
    @SerializedName(value = "imgUrl")
    private String imgUrl;

    /**
     * False when the key is absent.
     */
    @Expose
    @SerializedName(value = "localNews")
    private boolean localNews;

    @Expose
    @SerializedName(value = "selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getHobby() {
        return hobby;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isLocalNews() {
        return localNews;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; sending the choice is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
