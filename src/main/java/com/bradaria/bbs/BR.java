/*
 * Integer ids for the bindable property names of this module. A binding expression or a
 * notifyPropertyChanged call refers to a property only by its number, and the mapper's name table
 * turns a number back into its name, so 84 gives title. Ids must stay unique, since two names on
 * one number would refresh each other's bindings.
 */
package com.bradaria.bbs;

/**
 * Ids of the bindable properties that this part binds or notifies. Names shared with core keep
 * core's numbers, so a change notified by a core entity reaches the bindings here.
 */
public class BR {
    /**
     * Zero stands for all properties of an object at once; notifying it refreshes every binding
     * that watches that object.
     */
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
    /**
     * From 87 on, the ids rise by one per name up to 136, so a new name takes the next free
     * number.
     */
    public static final int viewModel = 87;
    public static final int activity = 88;
    public static final int adapterItem = 89;
    public static final int addTime = 90;
    public static final int albumName = 91;
    public static final int askEntry = 92;
    public static final int askViewModel = 93;
    public static final int avatarUrl = 94;
    public static final int commentCount = 95;
    public static final int detailEntity = 96;
    public static final int essence = 97;
    public static final int fragment = 98;
    public static final int handler = 99;
    public static final int hotActivity = 100;
    public static final int hotExpand = 101;
    public static final int level = 102;
    public static final int levelData = 103;
    public static final int levelItem = 104;
    public static final int note = 105;
    public static final int owner = 106;
    public static final int participantNum = 107;
    public static final int pcClient = 108;
    public static final int postDetail = 109;
    public static final int postNum = 110;
    public static final int praiseState = 111;
    public static final int presenter = 112;
    public static final int religionCount = 113;
    public static final int searchHistoryView = 114;
    public static final int shareItem = 115;
    public static final int showDivider = 116;
    public static final int stateModel = 117;
    public static final int style = 118;
    public static final int subjectId = 119;
    public static final int subjectImageUrl = 120;
    public static final int subjectName = 121;
    public static final int sunlandVip = 122;
    public static final int titleText = 123;
    public static final int top = 124;
    public static final int topicItem = 125;
    public static final int userName = 126;
    public static final int weiboViewModel = 127;
    public static final int entity = 128;
    public static final int model = 129;
    public static final int subjectLoader = 130;
    public static final int focusViewModel = 131;
    public static final int primaryText = 132;
    public static final int secondaryText = 133;
    public static final int firstToggle = 134;
    public static final int secondToggle = 135;
    public static final int thirdToggle = 136;
}
