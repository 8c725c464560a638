/*
 * Models one item that travels three ways: Sugar ORM persists it as a table row through
 * SugarRecord, Gson fills it from JSON using the annotated fields, and Android passes it between
 * components as a Parcelable. Sugar skips fields marked @Ignore, and the parcel carries only the
 * fields listed in writeToParcel, so viewCount, relatedContent, comments, source and the
 * top-comment columns are lost when an item is parceled. Equality and hashing depend only on the
 * URL, while sorting depends only on viewCount. The name, image and URL getters substitute
 * YoutubeUtils.placeholder for null.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.dsl.Column;
import com.orm.dsl.Ignore;
import com.orm.SugarRecord;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.util.YoutubeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Advertisement extends SugarRecord implements Parcelable, Comparable<Advertisement> {

    /**
     * Declared as short while actionType is an int, so they widen implicitly when assigned or
     * compared; the values run 1 to 7 with no zero, so a default-constructed item's actionType of
     * 0 matches none of them.
     */
    public static final short ACTION_TYPE_CPM = 1;
    public static final short ACTION_TYPE_CPC = 2;
    public static final short ACTION_TYPE_CPV = 3;
    public static final short ACTION_TYPE_CPI = 4;
    public static final short ACTION_TYPE_CPE = 5;
    public static final short ACTION_TYPE_CONTENT = 6;
    public static final short ACTION_TYPE_ADMOB = 7;
    private String name;
    private String description;
    private int type;
    private int actionType;
    private String img;
    private int leftQty;
    private int rightQty;
    private String url;
    private int status;
    private String packageName;
    private long unlockRewardTime;
    private long interactRewardTime;
    /**
     * Starts true for items built by the Java constructors; the Parcel constructor overwrites it
     * with the value sent.
     */
    private boolean shareable = true;
    private boolean newContent;
    private int numberOfLikes;
    private int numberOfComments;
    @Ignore
    private int numberOfClicks;

    private boolean hasLiked;
    private int viewCount;
    /**
     * Persisted by Sugar but not parceled, so it resets to 0 after a parcel round trip.
     */
    private int tempViewCount;

    @Expose
    @SerializedName(value = "saved")
    private boolean isSaved;



    /**
     * Excluded from the table but filled from JSON; it is initialised here and again in every
     * constructor, so it starts as an empty list unless JSON or setRelatedContent replaces it.
     */
    @Ignore
    @Expose
    @SerializedName(value = "relatedContent")
    private List<Advertisement> relatedContent = new ArrayList<>();
    /**
     * Explicit column names override Sugar's default naming for these three top-comment fields,
     * none of which is parceled.
     */
    @Column(name = "COMMENT")
    private String comment;
    @Column(name = "USER_ID_OF_CM_TOP")
    private long userIdOfCmTop;
    @Column(name = "USER_NAME_OF_CM_TOP")
    private String userNameOfCmTop;

    private int hobbyId;
    @Expose
    @SerializedName(value = "createDate")
    private int createDate;
    @Expose
    @SerializedName(value = "updateDate")
    private int updateDate;

    public String getSource() {
        // Replaces a null source with a fixed default string and stores it in the field, so the
        // first call mutates the object and a later save writes that default.
        if(source == null){
            source = "Kola";
        }
        return source;
    }

    @Expose
    @SerializedName(value = "source")
    private String source;

    public int getUpdateDate() {
        return updateDate;
    }

    public int getnumberOfClicks() {
        return numberOfClicks;
    }

    public void setnumberOfClicks(int numberOfClicks) {
        this.numberOfClicks = numberOfClicks;
    }

    public List<Advertisement> getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(List<Advertisement> relatedContent) {
        this.relatedContent = relatedContent;
    }


    /**
     * Click state held only in memory: ignored by Sugar and absent from the parcel, so it reads
     * false again after a reload or a parcel round trip.
     */
    @Ignore
    private boolean isClicked;
    public int getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(int hobbyId) {
        this.hobbyId = hobbyId;
    }


    public int getTempViewCount() {
        return tempViewCount;
    }

    public void setTempViewCount(int tempViewCount) {
        this.tempViewCount = tempViewCount;
    }

    public int getCreateDate() {
        return createDate;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    /**
     * Loaded comments are neither stored in the table nor parceled.
     */
    @Ignore
    private List<UserComment> comments;

    public List<UserComment> getComments() {
        return comments;
    }

    public void setComments(List<UserComment> comments) {
        this.comments = comments;
    }


    /**
     * Sugar ORM needs this no-argument constructor to instantiate rows it loads.
     */
    public Advertisement() {
        super();
        relatedContent = new ArrayList<>();
    }

    /**
     * Sets the Sugar id directly, so the item can be parceled or compared before any save; reward
     * times, counters and flags keep their defaults, with shareable true.
     */
    public Advertisement(long id, String name, String description, int type, int actionType,
                         String img, int leftQty, int rightQty, String url, int status,
                         String packageName, int viewCount) {
        super();
        relatedContent = new ArrayList<>();
        setId(id);
        this.name = name;
        this.description = description;
        this.type = type;
        this.actionType = actionType;
        this.img = img;
        this.leftQty = leftQty;
        this.rightQty = rightQty;
        this.url = url;
        this.status = status;
        this.packageName = packageName;
        this.viewCount = viewCount;

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value. Booleans arrive as ints where any nonzero
     * value is true, and fields not in the parcel stay at their defaults.
     */
    protected Advertisement(Parcel in) {
        super();
        relatedContent = new ArrayList<>();
        setId(in.readLong());

        name = in.readString();
        description = in.readString();
        type = in.readInt();
        actionType = in.readInt();
        img = in.readString();
        leftQty = in.readInt();
        rightQty = in.readInt();
        url = in.readString();
        status = in.readInt();
        packageName = in.readString();
        unlockRewardTime = in.readLong();
        interactRewardTime = in.readLong();
        shareable = in.readInt() != 0;
        newContent = in.readInt() != 0;
        numberOfLikes = in.readInt();
        numberOfComments = in.readInt();
        numberOfClicks = in.readInt();
        hasLiked = in.readInt() != 0;
        isSaved = in.readInt() != 0;
        hobbyId = in.readInt();
        updateDate = in.readInt();
        createDate = in.readInt();
    }


    /**
     * Sets only the action type; the id stays unset and name, image and URL getters return the
     * placeholder.
     */
    public Advertisement(int actionType) {
        super();
        relatedContent = new ArrayList<>();
        this.actionType = actionType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Sorts ascending by view count. Equal counts compare as 0.
     */
    @Override
    public int compareTo(Advertisement advertisement) {
        // Integer.compare avoids the overflow a subtraction would hit: Integer.MIN_VALUE minus 1
        // would wrap to a positive number and invert the order.
        return Integer.compare(viewCount, advertisement.getViewCount());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a plain
        // Advertisement.
        if (o == null || getClass() != o.getClass()) return false;

        Advertisement that = (Advertisement) o;

        // Compares only URLs through the getter, ignoring id and every other field; two items with
        // null URLs both read as the placeholder and so count as equal, as do all items from
        // getDummy, whose URL is the empty string.
        return getUrl().equals(that.getUrl());

    }

    /**
     * Hashes the URL through its getter, matching equals, so a null URL hashes as the placeholder.
     */
    @Override
    public int hashCode() {
        return getUrl().hashCode();
    }

    public String getName() {
        // Null becomes the placeholder, but an empty string is returned unchanged.
        return name == null ? YoutubeUtils.placeholder : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getImg() {
        return img == null ? YoutubeUtils.placeholder : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLeftQty() {
        return leftQty;
    }

    public void setLeftQty(int leftQty) {
        this.leftQty = leftQty;
    }

    public int getRightQty() {
        return rightQty;
    }

    public void setRightQty(int rightQty) {
        this.rightQty = rightQty;
    }

    public String getUrl() {
        return url == null ? YoutubeUtils.placeholder : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getUnlockRewardTime() {
        return unlockRewardTime;
    }

    public void setUnlockRewardTime(long unlockRewardTime) {
        this.unlockRewardTime = unlockRewardTime;
    }

    public long getInteractRewardTime() {
        return interactRewardTime;
    }

    public void setInteractRewardTime(long interactRewardTime) {
        this.interactRewardTime = interactRewardTime;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public boolean isNewContent() {
        return newContent;
    }

    public void setNewContent(boolean newContent) {
        this.newContent = newContent;
    }

    /**
     * Stored count with no display offset: 5 stored returns 5 here while getNumberOfLikes()
     * returns 305.
     */
    public int getRealNumberOfLikes() {
        return numberOfLikes;
    }
    
    /**
     * Adds the caller's delta to the stored count without the display offset, so 5 stored and like
     * 1 give 6, not 306; the field itself is not changed.
     */
    public int getNumberOfLikes(int like) {
        return numberOfLikes + like;
    }

    // Displayed like count is offset by a fixed base of 300.
    public int getNumberOfLikes() {
        return numberOfLikes + 300;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void addNumberOfLikes(int numberOfLikes) {
        // Adds a possibly negative delta and floors the result at zero, so 2 plus -5 stores 0
        // rather than -3; there is no upper clamp.
        this.numberOfLikes = this.numberOfLikes + numberOfLikes;
        if (this.numberOfLikes < 0) {
            this.numberOfLikes = 0;
        }
    }
    public void addNumberOfCommnet(int numberOfCommnet) {
        // Same floor-at-zero rule for the comment counter: 1 plus -2 stores 0.
        this.numberOfComments = this.numberOfComments + numberOfCommnet;
        if (this.numberOfComments < 0) {
            this.numberOfComments = 0;
        }
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public void setNumberOfComments(int numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUserIdOfCmTop() {
        return userIdOfCmTop;
    }

    public void setUserIdOfCmTop(long userIdOfCmTop) {
        this.userIdOfCmTop = userIdOfCmTop;
    }

    public String getUserNameOfCmTop() {
        return userNameOfCmTop;
    }

    public void setUserNameOfCmTop(String userNameOfCmTop) {
        this.userNameOfCmTop = userNameOfCmTop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read back by the Parcel constructor, so both must change
        // together. getId() gives a boxed Long that writeLong unboxes, so the item needs a
        // non-null id before it is parceled.
        dest.writeLong(getId());
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeInt(actionType);
        dest.writeString(img);
        dest.writeInt(leftQty);
        dest.writeInt(rightQty);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeString(packageName);
        dest.writeLong(unlockRewardTime);
        dest.writeLong(interactRewardTime);
        dest.writeInt(shareable ? 1 : 0);
        dest.writeInt(newContent ? 1 : 0);
        dest.writeInt(numberOfLikes);
        dest.writeInt(numberOfComments);
        dest.writeInt(numberOfClicks);
        dest.writeInt(hasLiked ? 1 : 0);
        dest.writeInt(isSaved ? 1 : 0);
        dest.writeInt(hobbyId);
        dest.writeInt(updateDate);
        dest.writeInt(createDate);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild items and arrays of them from a
     * Parcel.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    public static Advertisement getDummy() {
        // Builds a placeholder item with a fixed negative id and empty name, image and URL, so the
        // getters return empty strings rather than YoutubeUtils.placeholder; every dummy equals
        // every other because they share the empty URL.
        Advertisement dummy = new Advertisement();
        dummy.setId(-1337L);
        dummy.setName("");
        dummy.setImg("");
        dummy.setUrl("");
        return dummy;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
