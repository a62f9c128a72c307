package com.bradaria.core;

/**
 * Bindable property ids, the same numbers as {@link BR}.
 */
public final class PropertyIds {

    public static final int albumChildId = BR.albumChildId;
    public static final int albumChildName = BR.albumChildName;
    public static final int albumParentId = BR.albumParentId;
    public static final int albumParentName = BR.albumParentName;
    public static final int answer = BR.answer;
    public static final int categoryId = BR.categoryId;
    public static final int collected = BR.collected;
    public static final int collectionFlag = BR.collectionFlag;
    public static final int concerned = BR.concerned;
    public static final int content = BR.content;
    public static final int createTime = BR.createTime;
    public static final int deleteFlag = BR.deleteFlag;
    public static final int deviceType = BR.deviceType;
    public static final int difficulty = BR.difficulty;
    public static final int discussCount = BR.discussCount;
    public static final int editable = BR.editable;
    public static final int externalLinks = BR.externalLinks;
    public static final int favorite = BR.favorite;
    public static final int fileUrl = BR.fileUrl;
    public static final int hide = BR.hide;
    public static final int id = BR.id;
    public static final int imageUrl = BR.imageUrl;
    public static final int knowledgePoints = BR.knowledgePoints;
    public static final int locked = BR.locked;
    public static final int marketPrice = BR.marketPrice;
    public static final int mediaLinks = BR.mediaLinks;
    public static final int mobileText = BR.mobileText;
    public static final int modifyTime = BR.modifyTime;
    public static final int name = BR.name;
    public static final int postFacility = BR.postFacility;
    public static final int postGlobal = BR.postGlobal;
    public static final int postGlobalTop = BR.postGlobalTop;
    public static final int postLinkList = BR.postLinkList;
    public static final int postMasterId = BR.postMasterId;
    public static final int postStar = BR.postStar;
    public static final int postSubject = BR.postSubject;
    public static final int postTime = BR.postTime;
    public static final int postTop = BR.postTop;
    public static final int postedRead = BR.postedRead;
    public static final int praiseCount = BR.praiseCount;
    public static final int praiseFlag = BR.praiseFlag;
    public static final int price = BR.price;
    public static final int prodId = BR.prodId;
    public static final int prodImage = BR.prodImage;
    public static final int relation = BR.relation;
    public static final int remark = BR.remark;
    public static final int replyCount = BR.replyCount;
    public static final int report = BR.report;
    public static final int repostSourceId = BR.repostSourceId;
    public static final int richText = BR.richText;
    public static final int selected = BR.selected;
    public static final int sequence = BR.sequence;
    public static final int shareCount = BR.shareCount;
    public static final int shared = BR.shared;
    public static final int subject = BR.subject;
    public static final int superVip = BR.superVip;
    public static final int teacherName = BR.teacherName;
    public static final int title = BR.title;
    public static final int topicBrief = BR.topicBrief;
    public static final int topicId = BR.topicId;
    public static final int topicText = BR.topicText;
    public static final int topicTitle = BR.topicTitle;
    public static final int totalCount = BR.totalCount;
    public static final int unit = BR.unit;
    public static final int userId = BR.userId;
    public static final int userNickname = BR.userNickname;
    public static final int viewModel = BR.viewModel;
    public static final int vip = BR.vip;

    private PropertyIds() {
    }
}
