package com.bradaria.message;

/**
 * Bindable property ids of this part: the core numbers where core binds the same name, else
 * numbers of their own above the core range.
 */
public final class BR {

    public static final int classAffect = 1000;
    public static final int createrImId = 1001;
    public static final int createrNickName = 1002;
    public static final int createrPortrait = 1003;
    public static final int groupDesp = 1004;
    public static final int groupName = 1005;
    public static final int groupPortrait = 1006;
    public static final int groupType = 1007;
    public static final int imageUrl = com.bradaria.core.BR.imageUrl;
    public static final int isConcern = 1008;
    public static final int isGroupDismissed = 1009;
    public static final int isShowStudyReport = 1010;
    public static final int member = 1011;
    public static final int memberList = 1012;
    public static final int subjectName = 1013;

    // group detail
    public static final int pageInfo = 1100;
}
