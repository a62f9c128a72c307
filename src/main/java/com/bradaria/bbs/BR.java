package com.bradaria.bbs;

/**
 * Ids of the bindable properties that this part binds or notifies. Names shared with core keep
 * core's numbers, so a change notified by a core entity reaches the bindings here.
 */
public class BR {
    public static final int _all = 0;
    public static final int shareCount = 10;
    public static final int view = 12;
    public static final int vip = 18;
    public static final int praiseCount = 36;
    public static final int content = 41;
    public static final int topicTitle = 42;
    public static final int teacher = 43;
    public static final int postSubject = 49;
    public static final int userId = 52;
    public static final int replyCount = 55;
    public static final int praiseFlag = 77;
    public static final int subject = 82;
    public static final int superVip = 83;
    public static final int title = 84;
    public static final int viewModel = 87;
    public static final int activity = 88;
    public static final int adapterItem = 89;
    public static final int addTime = 90;
    public static final int albumName = 91;
    public static final int askViewModel = 92;
    public static final int avatarUrl = 93;
    public static final int commentCount = 94;
    public static final int detailEntity = 95;
    public static final int essence = 96;
    public static final int fragment = 97;
    public static final int handler = 98;
    public static final int hotActivity = 99;
    public static final int hotExpand = 100;
    public static final int level = 101;
    public static final int levelData = 102;
    public static final int levelItem = 103;
    public static final int note = 104;
    public static final int owner = 105;
    public static final int participantNum = 106;
    public static final int pcClient = 107;
    public static final int postDetail = 108;
    public static final int postNum = 109;
    public static final int praiseState = 110;
    public static final int presenter = 111;
    public static final int religionCount = 112;
    public static final int searchHistoryView = 113;
    public static final int shareItem = 114;
    public static final int showDivider = 115;
    public static final int stateModel = 116;
    public static final int style = 117;
    public static final int subjectId = 118;
    public static final int subjectImageUrl = 119;
    public static final int subjectName = 120;
    public static final int sunlandVip = 121;
    public static final int top = 122;
    public static final int topicItem = 123;
    public static final int userName = 124;
    public static final int weiboViewModel = 125;
}
