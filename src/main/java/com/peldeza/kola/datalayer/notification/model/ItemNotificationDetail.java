/*
 * Bundles one ItemNotification with a list of its comments and a separate comment count. It has no
 * JSON annotations; the list starts empty and numComment starts at 0.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.peldeza.kola.datalayer.comments.model.UserComment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemNotificationDetail implements Serializable {
    private ItemNotification itemNotification;
    private List<UserComment> arrComment = new ArrayList<>();
    private int numComment;


    public ItemNotification getItemNotification() {
        return itemNotification;
    }

    public void setItemNotification(ItemNotification itemNotification) {
        this.itemNotification = itemNotification;
    }

    public int getNumComment() {
        return numComment;
    }

    public void setNumComment(int numComment) {
        this.numComment = numComment;
    }

    /**
     * Returns the live list, so callers that add to it change this object, and numComment is not
     * updated with it.
     */
    public List<UserComment> getArrComment() {
        return arrComment;
    }

    public void setArrComment(List<UserComment> arrComment) {
        this.arrComment = arrComment;
    }
}
