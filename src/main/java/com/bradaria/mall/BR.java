/*
 * Holds the int ids that bindings and observable objects use to name their bindable properties. A
 * binding's setVariable matches these ids, and notifyPropertyChanged passes them to say which
 * property changed. Each name must keep one value, and InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names, so the two must change together.
 */
package com.bradaria.mall;

/**
 * Ids of the bindable properties that this part binds or notifies. Names shared with core keep
 * core's numbers, so a change notified by a core entity reaches the bindings here.
 */
public class BR {
    /**
     * Id 0 stands for every property at once: a change notified with 0 makes a binding treat all
     * of its properties as changed.
     */
    public static final int _all = 0;
    public static final int likeCount = 5;
    public static final int id = 15;
    public static final int content = 41;
    public static final int teacherName = 50;
    public static final int userId = 52;
    public static final int replyCount = 55;
    public static final int createTime = 58;
    public static final int categoryId = 64;
    public static final int name = 76;
    public static final int price = 78;
    public static final int remark = 79;
    public static final int title = 84;
    /**
     * From 100 the values run up by one with no gap through 156, so a new name would take 157
     * unless core already defines it, and it needs a matching entry in InnerBrLookup.
     */
    public static final int activityId = 100;
    public static final int activitySort = 101;
    public static final int activityStatus = 102;
    public static final int amount = 103;
    public static final int avatarUrl = 104;
    public static final int banner = 105;
    public static final int capacity = 106;
    public static final int categoryIcon = 107;
    public static final int categoryIsOpen = 108;
    public static final int categoryName = 109;
    public static final int classDate = 110;
    public static final int classLocation = 111;
    public static final int classNotice = 112;
    public static final int classSubtitle = 113;
    public static final int classTime = 114;
    public static final int classTitle = 115;
    public static final int commentStatus = 116;
    public static final int coverImage = 117;
    public static final int duration = 118;
    public static final int endDate = 119;
    public static final int giftActivity = 120;
    public static final int joinCount = 121;
    public static final int lessonCount = 122;
    public static final int liked = 123;
    public static final int minStudents = 124;
    public static final int nickname = 125;
    public static final int priority = 126;
    public static final int quantity = 127;
    public static final int recommendActivity = 128;
    public static final int replyId = 129;
    public static final int rule = 130;
    public static final int score = 131;
    public static final int soldCount = 132;
    public static final int sort = 133;
    public static final int startDate = 134;
    public static final int startTime = 135;
    public static final int status = 136;
    public static final int stock = 137;
    public static final int studentCount = 138;
    public static final int subtitle = 139;
    public static final int timesPerUser = 140;
    public static final int type = 141;
    public static final int userAvatar = 142;
    public static final int userName = 143;
    public static final int question = 144;
    public static final int vmodel = 145;
    /**
     * ActivityInsuranceBindingImpl matches this id, 87, in setVariable and passes it to
     * notifyPropertyChanged when its view model is set.
     */
    public static final int viewModel = 87;
    public static final int insurance = 146;
    public static final int gift = 147;
    public static final int payGift = 148;
    public static final int threshold = 149;
    public static final int isFirst = 150;
    public static final int comment = 151;
    public static final int position = 152;
    public static final int commentCount = 153;
    public static final int toNickname = 154;
    public static final int index = 155;
    public static final int enrolledCount = 156;
}
