/*
 * Holds the community server's endpoint addresses as string constants. Each one is a relative path
 * appended to a base path, and that base path is read from UrlConfig once, when the class is
 * initialized. Callers read the constants directly, and nothing here sends a request.
 */
package com.bradaria.bbs;

import com.bradaria.core.api.UrlConfig;

public class ApiUrls {

  /**
   * The paths below start without a slash and are joined by plain concatenation, so they form
   * valid URLs only if this base ends with one. The base is fixed at class initialization, so a
   * later change in UrlConfig is not reflected here.
   */
  public static final String BASE_URL = UrlConfig.getCommunityPath();

  // feed post
  public static final String FEED_URL = BASE_URL + "getpost/feed";

  /**
   * 获取专题中的帖子列表
   */
  public static final String SUBJECT_POST_LIST_URL = BASE_URL + "subject/getSubjectDetailOfPostList";

  /**
   * 获取专题详情
   */
  public static final String SUBJECT_DETAIL_URL = BASE_URL + "subject/getSubjectDetail";

  /**
   * 获取热门活动前五
   */
  public static final String HOT_ACTIVITY_TOP_FIVE_URL = BASE_URL + "hotactivity/getHotActivityTopFive";

  /**
   * 获取专题列表
   */
  public static final String SUBJECT_LIST_URL = BASE_URL + "subject/getSubjectList";

  /**
   * 获取热门活动用户数
   */
  public static final String HOT_ACTIVITY_USER_COUNT_URL = BASE_URL + "hotactivity/getCalUserCount";

  /**
   * 获取热门活动列表
   */
  public static final String HOT_ACTIVITY_LIST_URL = BASE_URL + "hotactivity/getHotActivityList";

  /**
   * 社区按类别搜索
   */
  public static final String SEARCH_BY_TYPE_URL = BASE_URL + "search/searchByType";

  /**
   * 社区全局搜索
   */
  public static final String GLOBAL_SEARCH_URL = BASE_URL + "search/globalSearch";

  /**
   * 全局搜索反馈
   */
  public static final String GLOBAL_SEARCH_FEEDBACK_URL = BASE_URL + "search/globalSearchFeedback";

  /**
   * 获取首页资讯列表
   */
  public final static String HOME_INFO_LIST_URL = BASE_URL + "applesson/getHomeInfoList";
  /**
   * 帖子大赞用户列表
   */
  public final static String MASTER_PRAISE_USER_LIST_URL = BASE_URL + "post/postMasterPraiseUserList";
  /**
   * 删除主贴 (the path is assumed from the caller's name)
   */
  public final static String DELETE_POST = BASE_URL + "post/deletePost";

  /**
   * 社交消息列表
   */
  public static final String SOCIAL_MSG_LIST_URL = BASE_URL + "message/retrieveSocialMsgList";
}
