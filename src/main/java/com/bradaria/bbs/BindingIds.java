package com.bradaria.bbs;

/**
 * The bindable property ids by the name the bindings of this part use for them (see {@link BR}).
 */
public final class BindingIds {
    public static final int _all = BR._all;
    public static final int all = BR._all;
    public static final int activity = BR.activity;
    public static final int adapterItem = BR.adapterItem;
    public static final int addTime = BR.addTime;
    public static final int albumName = BR.albumName;
    public static final int askEntry = BR.askEntry;
    public static final int askViewModel = BR.askViewModel;
    public static final int avatarUrl = BR.avatarUrl;
    public static final int commentCount = BR.commentCount;
    public static final int content = BR.content;
    public static final int detailEntity = BR.detailEntity;
    public static final int entity = BR.entity;
    public static final int essence = BR.essence;
    public static final int fragment = BR.fragment;
    public static final int handler = BR.handler;
    public static final int hotActivity = BR.hotActivity;
    public static final int hotExpand = BR.hotExpand;
    public static final int level = BR.level;
    public static final int levelData = BR.levelData;
    public static final int levelItem = BR.levelItem;
    public static final int note = BR.note;
    public static final int owner = BR.owner;
    public static final int participantNum = BR.participantNum;
    public static final int pcClient = BR.pcClient;
    public static final int postDetail = BR.postDetail;
    public static final int postNum = BR.postNum;
    public static final int postSubject = BR.postSubject;
    public static final int praiseCount = BR.praiseCount;
    public static final int praiseFlag = BR.praiseFlag;
    public static final int praiseState = BR.praiseState;
    public static final int presenter = BR.presenter;
    public static final int religionCount = BR.religionCount;
    public static final int replyCount = BR.replyCount;
    public static final int searchHistoryView = BR.searchHistoryView;
    public static final int shareCount = BR.shareCount;
    public static final int shareItem = BR.shareItem;
    public static final int showDivider = BR.showDivider;
    public static final int stateModel = BR.stateModel;
    public static final int style = BR.style;
    public static final int subject = BR.subject;
    public static final int subjectId = BR.subjectId;
    public static final int subjectImageUrl = BR.subjectImageUrl;
    public static final int subjectName = BR.subjectName;
    public static final int sunlandVip = BR.sunlandVip;
    public static final int superVip = BR.superVip;
    public static final int teacher = BR.teacher;
    public static final int title = BR.title;
    public static final int titleText = BR.titleText;
    public static final int top = BR.top;
    public static final int topicItem = BR.topicItem;
    public static final int topicTitle = BR.topicTitle;
    public static final int userId = BR.userId;
    public static final int userName = BR.userName;
    public static final int view = BR.view;
    public static final int viewModel = BR.viewModel;
    public static final int vip = BR.vip;
    public static final int weiboViewModel = BR.weiboViewModel;
}
