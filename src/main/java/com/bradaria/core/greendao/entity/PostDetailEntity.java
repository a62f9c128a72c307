/*
 * Holds one post for data-binding views, for passing between Android components in a Parcel, and
 * for building from server JSON. parseList walks a JSON array and hands each object to
 * parseEntity. parseEntity reads every key through JsonUtils2 and assigns most values through
 * setters, so those fields fire notifyPropertyChanged with their BR ids. writeToParcel and the
 * Parcel constructor share one fixed field order, because a Parcel carries no keys. JSON arrays
 * and the mentioned-user list cross the Parcel as strings and are parsed back on arrival. clone
 * gives a copy whose link list can be edited without touching the source.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bradaria.core.BR;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post model for data binding and Parcelable transfer. Each setter fires notifyPropertyChanged
 * with its BR entry so bound views refresh. JSON input goes through parseEntity and
 * parseList.
 */
public class PostDetailEntity extends BaseObservable implements Cloneable, Parcelable {

    /**
     * Rebuilds an entity through the protected Parcel constructor. That constructor reads fields
     * in the same order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<PostDetailEntity> CREATOR = new Parcelable.Creator<PostDetailEntity>() {
        @Override
        public PostDetailEntity createFromParcel(Parcel source) {
            return new PostDetailEntity(source);
        }

        @Override
        public PostDetailEntity[] newArray(int size) {
            return new PostDetailEntity[size];
        }
    };
    private int albumChildId;

    @Bindable
    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
        notifyPropertyChanged(BR.albumChildId);
    }

    private String albumChildName;

    public void setAlbumChildName(String albumChildName) {
        this.albumChildName = albumChildName;
        notifyPropertyChanged(BR.albumChildName);
    }

    private int albumParentId;

    @Bindable
    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
        notifyPropertyChanged(BR.albumParentId);
    }

    private String albumParentName;

    @Bindable
    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
        notifyPropertyChanged(BR.albumParentName);
    }

    private boolean deleteFlag;

    private boolean postTop;

    private int userId;

    @Bindable
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    private String content;

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    /**
     * The field keeps its is prefix, while setHide and the bindable isHide getter both use the
     * binding id BR.hide.
     */
    private boolean isHide;

    public void setHide(boolean hide) {
        isHide = hide;
        notifyPropertyChanged(BR.hide);
    }

    private boolean isReport;

    public void setReport(boolean report) {
        isReport = report;
        notifyPropertyChanged(BR.report);
    }

    private int postMasterId;

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
        notifyPropertyChanged(BR.postMasterId);
    }

    @Bindable
    public int getPostMasterId() {
        return postMasterId;
    }

    private String postSubject;

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
        notifyPropertyChanged(BR.postSubject);
    }

    @Bindable
    public String getPostSubject() {
        return postSubject;
    }

    private boolean postStar;

    public void setPostStar(boolean postStar) {
        this.postStar = postStar;
        notifyPropertyChanged(BR.postStar);
    }

    @Bindable
    public boolean isPostStar() {
        return postStar;
    }

    private boolean postGlobal;

    public void setPostGlobal(boolean postGlobal) {
        this.postGlobal = postGlobal;
        notifyPropertyChanged(BR.postGlobal);
    }

    @Bindable
    public boolean isPostGlobal() {
        return postGlobal;
    }

    private boolean postGlobalTop;

    @Bindable
    public boolean isPostGlobalTop() {
        return postGlobalTop;
    }

    public void setPostGlobalTop(boolean postGlobalTop) {
        this.postGlobalTop = postGlobalTop;
        notifyPropertyChanged(BR.postGlobalTop);
    }

    private int topicId;

    private boolean externalLinks;

    private boolean shared;

    public void setExternalLinks(boolean externalLinks) {
        this.externalLinks = externalLinks;
        notifyPropertyChanged(BR.externalLinks);
    }

    private String postTime;

    private String createTime;

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    private String modifyTime;

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        notifyPropertyChanged(BR.modifyTime);
    }

    private boolean postFacility;

    private int replyCount;

    @Bindable
    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
        notifyPropertyChanged(BR.replyCount);
    }

    private int shareCount;

    @Bindable
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        notifyPropertyChanged(BR.shareCount);
    }

    private int repostSourceId;

    public void setRepostSourceId(int repostSourceId) {
        this.repostSourceId = repostSourceId;
        notifyPropertyChanged(BR.repostSourceId);
    }

    private String userNickname;

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        notifyPropertyChanged(BR.userNickname);
    }

    @Bindable
    public String getUserNickname() {
        return userNickname;
    }

    private boolean isVip;

    @Bindable
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
        notifyPropertyChanged(BR.vip);
    }

    private boolean superVip;

    @Bindable
    public boolean isSuperVip() {
        return superVip;
    }

    public void setSuperVip(boolean superVip) {
        this.superVip = superVip;
        notifyPropertyChanged(BR.superVip);
    }

    private String prodImage;

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
        notifyPropertyChanged(BR.prodImage);
    }

    private int prodId;

    public void setProdId(int prodId) {
        this.prodId = prodId;
        notifyPropertyChanged(BR.prodId);
    }

    private int categoryId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(BR.categoryId);
    }

    /**
     * collectionFlag and praiseFlag keep the raw integers from the isCollection and isPraise keys
     * rather than booleans, so any value the server sends is kept unchanged.
     */
    private int collectionFlag;

    private int praiseFlag;

    private int praiseCount;

    private List<ImageLink> postLinkList;

    @Bindable
    public List<ImageLink> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLink> postLinkList) {
        this.postLinkList = postLinkList;
        notifyPropertyChanged(BR.postLinkList);
    }

    /**
     * Still written to and read from its own Parcel slot. Removing it means changing writeToParcel
     * and the Parcel constructor together.
     */
    @Deprecated
    private String mobileText;

    private boolean editable;

    private boolean locked;

    private boolean favorite;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(BR.favorite);
    }

    @Bindable
    public boolean isFavorite() {
        return favorite;
    }

    private String deviceType;

    @Bindable
    public boolean isPcClient() {
        return pcClient;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        notifyPropertyChanged(BR.deviceType);
    }

    /**
     * Not derived from deviceType. parseEntity sets it from whether the osVersion string starts
     * with PC, by direct assignment, so isPcClient gets no change event.
     */
    private boolean pcClient;

    @Deprecated
    public void setMobileText(String mobileText) {
        this.mobileText = mobileText;
        notifyPropertyChanged(BR.mobileText);
    }

    @Bindable
    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
        notifyPropertyChanged(BR.deleteFlag);
    }

    public void setPostTop(boolean postTop) {
        this.postTop = postTop;
        notifyPropertyChanged(BR.postTop);
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
        notifyPropertyChanged(BR.topicId);
    }

    @Bindable
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyPropertyChanged(BR.locked);
    }

    public void setShared(boolean shared) {
        this.shared = shared;
        notifyPropertyChanged(BR.shared);
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
        notifyPropertyChanged(BR.postTime);
    }

    public void setPostFacility(boolean postFacility) {
        this.postFacility = postFacility;
        notifyPropertyChanged(BR.postFacility);
    }

    @Bindable
    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
        notifyPropertyChanged(BR.collectionFlag);
    }

    @Bindable
    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
        notifyPropertyChanged(BR.praiseFlag);
    }

    @Bindable
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        notifyPropertyChanged(BR.praiseCount);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(BR.editable);
    }

    @Bindable
    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
        notifyPropertyChanged(BR.relation);
    }

    @Bindable
    public boolean isHide() {
        return isHide;
    }

    @Bindable
    public boolean isEditable() {
        return editable;
    }

    /**
     * Public and assigned directly by parseEntity, so changes to gradeCode and gradeName fire no
     * property change. Both still travel through the Parcel.
     */
    public int gradeCode;
    public String gradeName;

    private boolean relation;

    /**
     * Kept as the raw JSON array. It crosses a Parcel as its string form, and an empty string
     * marks null.
     */
    public JSONArray medalList;

    /**
     * postSlaveCount and postSlaveList are filled by parseEntity and the Parcel constructor.
     * postSlaveList is parceled with the same empty-string rule as medalList.
     */
    private int postSlaveCount;

    private JSONArray postSlaveList;

    /**
     * Bindable but without a setter. parseEntity assigns it directly, so bound views are not told
     * when it changes.
     */
    private int postStyleType;

    @Bindable
    public int getPostStyleType() {
        return postStyleType;
    }

    /**
     * Set when isTeacher equals 1, by direct assignment in parseEntity, without a change event.
     */
    private boolean teacher;

    /**
     * The detail screen's reply filter and order, kept on the post it shows.
     */
    private boolean onlyPoster;
    private boolean reverseSort;

    public boolean isTeacher() {
        return teacher;
    }

    public boolean isOnlyPoster() {
        return onlyPoster;
    }

    /**
     * Unlike most setters here, this one and setReverseSort fire no property change, so bound
     * views do not refresh from these calls alone.
     */
    public void setOnlyPoster(boolean onlyPoster) {
        this.onlyPoster = onlyPoster;
    }

    public boolean isReverseSort() {
        return reverseSort;
    }

    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
    }

    private String richText;

    @Bindable
    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
        notifyPropertyChanged(BR.richText);
    }

    private String topicText;

    @Bindable
    public String getTopicText() {
        return topicText;
    }

    public void setTopicText(String topicText) {
        this.topicText = topicText;
        notifyPropertyChanged(BR.topicText);
    }

    /**
     * Mentioned users. They cross a Parcel as the JSON string built by AtUserEntity.toJSONArray
     * and are read back with AtUserEntity.parseList.
     */
    private List<AtUserEntity> userInfoList;

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Shallow copy. Primitives and string references are copied, and postLinkList gets its own
     * ArrayList, so adding or removing links on the copy leaves the source list alone. The
     * ImageLink elements, userInfoList, medalList and postSlaveList stay shared between both
     * objects. The cast requires a non-null postLinkList to be an ArrayList; a null list stays null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PostDetailEntity entity = (PostDetailEntity) super.clone();
        if (postLinkList != null) {
            // Copying the ArrayList gives the clone its own list object. Going through the setter
            // also fires a property change on the clone.
            entity.setPostLinkList((List<ImageLink>) ((ArrayList) postLinkList).clone());
        }
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a fixed order that the Parcel constructor repeats read for read. A field added,
        // removed or moved here must change there at the same position, or every later value is
        // read from the wrong slot. Booleans go as one byte, 1 for true and 0 for false.
        dest.writeInt(this.postMasterId);
        dest.writeInt(this.userId);
        dest.writeString(this.userNickname);
        dest.writeInt(this.albumParentId);
        dest.writeString(this.albumParentName);
        dest.writeInt(this.albumChildId);
        dest.writeString(this.albumChildName);
        dest.writeString(this.postSubject);
        dest.writeString(this.content);
        dest.writeByte(this.postTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.relation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postGlobal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postGlobalTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postStar ? (byte) 1 : (byte) 0);
        dest.writeInt(this.topicId);
        dest.writeByte(this.deleteFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.repostSourceId);
        dest.writeByte(this.externalLinks ? (byte) 1 : (byte) 0);
        dest.writeString(this.postTime);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeByte(this.postFacility ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praiseCount);
        dest.writeString(this.prodImage);
        dest.writeInt(this.prodId);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.gradeCode);
        dest.writeString(this.gradeName);
        dest.writeString(this.mobileText);
        dest.writeInt(this.collectionFlag);
        dest.writeInt(this.praiseFlag);
        // writeList records the element count, with -1 for a null list, and each element's type.
        // Reading back needs ImageLink's class loader.
        dest.writeList(this.postLinkList);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceType);
        dest.writeByte(superVip ? (byte) 1 : (byte) 0);
        // A null medalList is written as an empty string. On reading, that string fails JSON
        // parsing and the field stays null, so null survives the round trip.
        String _medalList = "";
        if (medalList != null) {
            _medalList = medalList.toString();
        }
        dest.writeString(_medalList);
        dest.writeByte(isVip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.postSlaveCount);
        // Same null handling as medalList: null goes out as an empty string and comes back as
        // null.
        dest.writeString(this.postSlaveList != null ? this.postSlaveList.toString() : "");
        dest.writeInt(this.postStyleType);
        dest.writeString(this.richText);
        dest.writeString(this.topicText);
        dest.writeString(AtUserEntity.toJSONArray(userInfoList).toString());
        dest.writeByte(this.pcClient ? (byte) 1 : (byte) 0);
        dest.writeByte(this.teacher ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyPoster ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reverseSort ? (byte) 1 : (byte) 0);
    }

    public PostDetailEntity() {
    }

    /**
     * Must match writeToParcel slot for slot. For example, topicId is the int that follows the
     * five boolean bytes postTop, relation, postGlobal, postGlobalTop and postStar. If one of
     * those reads were dropped, topicId would take in those bytes plus the start of the next
     * value.
     */
    protected PostDetailEntity(Parcel in) {
        this.postMasterId = in.readInt();
        this.userId = in.readInt();
        this.userNickname = in.readString();
        this.albumParentId = in.readInt();
        this.albumParentName = in.readString();
        this.albumChildId = in.readInt();
        this.albumChildName = in.readString();
        this.postSubject = in.readString();
        this.content = in.readString();
        this.postTop = in.readByte() != 0;
        this.relation = in.readByte() != 0;
        this.postGlobal = in.readByte() != 0;
        this.postGlobalTop = in.readByte() != 0;
        this.postStar = in.readByte() != 0;
        this.topicId = in.readInt();
        this.deleteFlag = in.readByte() != 0;
        this.isHide = in.readByte() != 0;
        this.isReport = in.readByte() != 0;
        this.shared = in.readByte() != 0;
        this.replyCount = in.readInt();
        this.shareCount = in.readInt();
        this.repostSourceId = in.readInt();
        this.externalLinks = in.readByte() != 0;
        this.postTime = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.postFacility = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.editable = in.readByte() != 0;
        this.praiseCount = in.readInt();
        this.prodImage = in.readString();
        this.prodId = in.readInt();
        this.categoryId = in.readInt();
        this.gradeCode = in.readInt();
        this.gradeName = in.readString();
        this.mobileText = in.readString();
        this.collectionFlag = in.readInt();
        this.praiseFlag = in.readInt();
        // readList appends into the list it is given, so the list is created first. A null list
        // written as -1 comes back as this empty list rather than null.
        this.postLinkList = new ArrayList<ImageLink>();
        in.readList(this.postLinkList, ImageLink.class.getClassLoader());
        this.favorite = in.readByte() != 0;
        this.deviceType = in.readString();
        this.superVip = in.readByte() != 0;
        // A malformed or empty string leaves medalList null instead of failing the whole read. The
        // string has already been consumed, so the slots after it still line up.
        try {
            this.medalList = new JSONArray(in.readString());
        } catch (JSONException e) {}
        this.isVip = in.readByte() != 0;
        this.postSlaveCount = in.readInt();
        try {
            this.postSlaveList = new JSONArray(in.readString());
        } catch (JSONException e) {}
        this.postStyleType = in.readInt();
        this.richText = in.readString();
        this.topicText = in.readString();
        try {
            // On a parse failure userInfoList stays null. The string slot is already consumed, so
            // the later bytes stay aligned.
            userInfoList = AtUserEntity.parseList(new JSONArray(in.readString()));
        } catch (JSONException e) {}
        this.pcClient = in.readByte() != 0;
        this.teacher = in.readByte() != 0;
        this.onlyPoster = in.readByte() != 0;
        this.reverseSort = in.readByte() != 0;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. An element that is not a
     * JSON object throws inside the loop and only that element is skipped; for example, [post, 5,
     * post] yields two entities.
     */
    public static List<PostDetailEntity> parseList(JSONArray array) {
        if (array != null && array.length() != 0) {
            int len = array.length();
            List<PostDetailEntity> resultList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                try {
                    PostDetailEntity entityBean = parseEntity(array.getJSONObject(i));
                    if (entityBean != null) {
                        resultList.add(entityBean);
                    }
                } catch (JSONException e) {
                }
            }
            return resultList;
        }
        return null;
    }

    /**
     * Returns null for a null object; otherwise it fills a fresh entity. Setters fire change
     * events on an object that has no listeners yet. Fields without setters, such as teacher,
     * gradeCode, medalList and postStyleType, are assigned directly.
     */
    public static PostDetailEntity parseEntity(JSONObject object) {
        if (object == null) return null;
        PostDetailEntity postEntity = new PostDetailEntity();
        postEntity.setPostMasterId(JsonUtils2.getInt(object, "postMasterId"));
        postEntity.setUserId(JsonUtils2.getInt(object, "userId"));
        // Each boolean flag read from JSON is true only when its integer equals 1; 0, 2 or any
        // other value gives false.
        postEntity.setDeleteFlag(JsonUtils2.getInt(object, "deleteFlag") == 1);// 是否删除
        postEntity.setAlbumParentId(JsonUtils2.getInt(object, "albumParentId"));
        postEntity.setAlbumParentName(JsonUtils2.getString(object, "albumParentName"));
        postEntity.setAlbumChildId(JsonUtils2.getInt(object, "albumChildId"));
        postEntity.setAlbumChildName(JsonUtils2.getString(object, "albumChildName"));
        postEntity.setPostSubject(JsonUtils2.getString(object, "postSubject"));
        postEntity.setContent(JsonUtils2.getString(object, "content"));
        // The isVip key is read twice: 1 means vip and 2 means superVip, so a parsed post never
        // has both. For example, isVip 2 gives vip false and superVip true.
        postEntity.setVip(JsonUtils2.getInt(object, "isVip") == 1);// 是否vip
        postEntity.setSuperVip(JsonUtils2.getInt(object, "isVip") == 2);//是否超级会员
        postEntity.setPostTop(JsonUtils2.getInt(object, "postTop") == 1);// 是否置顶
        postEntity.setRelation(JsonUtils2.getInt(object, "relation") == 1);// 是否关注
        postEntity.teacher = JsonUtils2.getInt(object, "isTeacher") == 1;
        postEntity.setHide(JsonUtils2.getInt(object, "isHide") == 1);// 隐藏标识
        postEntity.setPostGlobal(JsonUtils2.getInt(object, "postGlobal") == 1);// 是否飞盘贴
        postEntity.setPostStar(JsonUtils2.getInt(object, "postStar") == 1);// 是否星信贴
        postEntity.setTopicId(JsonUtils2.getInt(object, "topicId"));
        postEntity.setReport(JsonUtils2.getInt(object, "isReport") == 1);// 是否被举报
        postEntity.setShared(JsonUtils2.getInt(object, "shared") == 1);
        postEntity.setRepostSourceId(JsonUtils2.getInt(object, "repostSourceId"));
        postEntity.setExternalLinks(JsonUtils2.getInt(object, "externalLinks") == 1);
        postEntity.setProdImage(JsonUtils2.getString(object, "prodImage"));
        postEntity.setProdId(JsonUtils2.getInt(object, "prodId"));
        postEntity.setCategoryId(JsonUtils2.getInt(object, "categoryId"));
        // optJSONArray gives null when the key is missing or is not an array, and that result goes
        // to ImageLink.parseList as is.
        postEntity.setPostLinkList(ImageLink.parseList(object.optJSONArray("postLinkList")));
        postEntity.setPostTime(JsonUtils2.getString(object, "postTime"));
        postEntity.setCreateTime(JsonUtils2.getString(object, "createTime"));
        postEntity.setModifyTime(JsonUtils2.getString(object, "modifyTime"));
        postEntity.setReplyCount(JsonUtils2.getInt(object, "replyCount"));
        postEntity.setShareCount(JsonUtils2.getInt(object, "shareCount"));
        postEntity.setUserNickname(JsonUtils2.getString(object, "userNickname"));
        // 是否是设备贴
        postEntity.setPostFacility(JsonUtils2.getInt(object, "isPostFacility") == 1);
        // 移动版字段
        postEntity.setMobileText(JsonUtils2.getString(object, "mobileText"));
        // 收藏标识
        postEntity.setCollectionFlag(JsonUtils2.getInt(object, "isCollection"));
        // 点赞
        postEntity.setPraiseFlag(JsonUtils2.getInt(object, "isPraise"));
        postEntity.setPraiseCount(JsonUtils2.getInt(object, "praiseCount"));
        // locked and editable are not read from the JSON; each parse resets them to false.
        postEntity.setLocked(false);
        postEntity.setEditable(false);
        postEntity.setDeviceType(JsonUtils2.getString(object, "deviceType"));
        // 全球置顶
        postEntity.setPostGlobalTop(JsonUtils2.getInt(object, "postGlobalTop") == 1);
        // 等级
        postEntity.gradeCode = JsonUtils2.getInt(object, "gradeCode");
        postEntity.gradeName = JsonUtils2.getString(object, "gradeName");
        postEntity.medalList = JsonUtils2.getJSONArray(object, "medalList");
        postEntity.postSlaveCount = JsonUtils2.getInt(object, "postSlaveCount");
        postEntity.postSlaveList = JsonUtils2.getJSONArray(object, "postSlaveList");
        // osVersion 以 "PC" 开头表示来自PC端
        String osVersion = JsonUtils2.getString(object, "osVersion");
        postEntity.pcClient = osVersion.startsWith("PC");
        // 帖子样式
        postEntity.postStyleType = JsonUtils2.getInt(object, "postStyleType");
        postEntity.setRichText(JsonUtils2.getString(object, "richText"));
        postEntity.setTopicText(JsonUtils2.getString(object, "topicText"));
        postEntity.setUserInfoList(AtUserEntity.parseList(JsonUtils2.getJSONArray(object, "userInfoList")));
        return postEntity;
    }
}
