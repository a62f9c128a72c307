/*
 * Drives the group detail screen by loading a group's stored record, members, session and page
 * info, and by sending group actions to the server over HTTP or through SimpleImManager. Each
 * result is handed to the attached GroupView, and most callbacks first check that a view is still
 * attached. loadGroupFromDb fills the shared group record, which page-info caching,
 * setJustShowTeacher and setDisturbStatus need, so it should run before them. Member lists from
 * the local load task and from page info both pass through getDisplayMembers, which picks out the
 * owner and trims the rest to what fits in one row.
 */
package com.bradaria.message.ui.chat.group;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import chat.model.GroupInfoModel;
import common.lib.android.base.utils.CollectionUtils;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.converter.TopState;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BasePresenter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ListUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.entity.GroupPageInfoEntity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.role.GroupRole;
import com.bradaria.message.ui.chat.at.AtMember;
import com.bradaria.message.ui.chat.at.AtMemberResult;
import com.bradaria.message.utils.GroupMemberLoadTask;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailPresenter<V extends GroupView> extends BasePresenter<V> implements IGroupDetailPresenter<V> {

    /**
     * Used for every HTTP parameter lookup, toast and database call, so it must outlive the
     * pending requests.
     */
    private Context context;

    /**
     * Fixed at construction; most calls use it, but dismissTeamGroup, joinGroup, dismissGroup and
     * loadGroupDesc take their own id argument, which hides this field inside them.
     */
    private int groupId;
    /**
     * Stays null until loadGroupFromDb finds the group; while it is null, page info is not cached
     * and the notify and disturb setters return early.
     */
    private GroupEntity entity;

    /**
     * Reused buffer that getDisplayMembers clears and refills on every call; the list it returns
     * can be this list or a sub-range of it.
     */
    private ArrayList<GroupMemberEntity> members = new ArrayList<>();

    public GroupDetailPresenter(Context context, int groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    /**
     * Turns the load task's at-member result into plain member entities; the total count is taken
     * before the owner is removed and before the list is trimmed, so the view gets the real group
     * size.
     */
    private GroupMemberLoadTask.Callback memberLoadCallback = new GroupMemberLoadTask.Callback() {
        @Override
        public void onLoaded(AtMemberResult result) {
            if (result == null) {
                return;
            }

            int allMemberCount = 0;
            List<GroupMemberEntity> groupMembers = new ArrayList<>();
            if (!ListUtils.isEmpty(result.getMembers())) {
                allMemberCount = result.getMembers().size();
                for (AtMember member : result.getMembers()) {
                    groupMembers.add(member.getMember());
                }
            }

            SparseArray<UserInfoEntity> userInfos = result.getUserInfos();
            if (getView() != null) {
                getView().onMembersLoaded(getDisplayMembers(groupMembers), userInfos, allMemberCount, ownMember);
            }
        }
    };
    /**
     * Set by getDisplayMembers when a member with the owner role is found; it keeps the earlier
     * value when a later list has no owner.
     */
    private GroupMemberEntity ownMember = null;

    public void loadGroupMembers() {
        // The group id is the only task argument, and results arrive through memberLoadCallback.
        new GroupMemberLoadTask(context, true, memberLoadCallback).execute(new Integer[]{groupId});
    }

    /**
     * Requests the group page with both the app user id and the IM user id; the response is
     * handled by the same callback that checkGroupState uses.
     */
    public void loadGroupPageInfo() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.GROUP_PAGE_INFO);
        builder.addParam("user_id", UserUtils.getUserId(context));
        builder.addIntParam("im_user_id", SimpleImManager.getInstance().getImUserId());
        builder.addIntParam("group_id", groupId);
        builder.addParam("osVersion", "Android" + "-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersionName());
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(createPageInfoCallback());
    }

    /**
     * Shared by loadGroupPageInfo and checkGroupState, so both endpoints must answer in the
     * GroupPageInfoEntity shape.
     */
    private FormResultCallback createPageInfoCallback() {
        return new FormResultCallback<GroupPageInfoEntity>() {
            @Override
            public void onResponse(GroupPageInfoEntity result, int id) {
                if (result == null) {
                    return;
                }

                String resultLog = "群主页 result : " + result.toString();

                if (getView() != null) {
                    getView().onGroupInfoLoaded(result);

                    // Caches the page info as JSON in the stored group so that onError can show it
                    // offline; this only happens while a view is attached and after
                    // loadGroupFromDb has loaded the group.
                    if (entity != null) {
                        entity.setPageInfo(JsonUtils.toJson(result));
                        ChatDbHelper.insertGroup(context, entity);
                    }
                }

                // The member list is serialised and parsed back into a JSONArray because
                // showMembers hands a JSON array to SimpleImManager.parseMemberResp; an empty list
                // leaves the array null, and showMembers then returns without doing anything.
                try {
                    List<GroupPageInfoEntity.Member> memberList = result.getMemberList();
                    JSONArray memberArr = null;
                    if (!ListUtils.isEmpty(memberList)) {
                        String memberStr = JsonUtils.toJson(memberList);
                        memberArr = new JSONArray(memberStr);
                    }

                    showMembers(memberArr);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                String errorLog = "群主页 error " + e.getMessage();
                // Falls back to the page info cached in the stored group when a network call
                // fails, and stops there so the view gets exactly one onGroupInfoLoaded.
                if (entity != null) {
                    String cache = entity.getPageInfo();
                    if (!TextUtils.isEmpty(cache)) {
                        String cacheLog = "群主页 error pageInfo = " + cache;
                        GroupPageInfoEntity pageInfo = JsonUtils.fromJson(cache, GroupPageInfoEntity.class);
                        if (getView() != null) {
                            getView().onGroupInfoLoaded(pageInfo);
                        }
                        return;
                    }
                }

                // With no cache, an empty page info is still sent, so the view always gets a
                // callback even when the load fails.
                GroupPageInfoEntity pageInfo = new GroupPageInfoEntity();
                if (getView() != null) {
                    getView().onGroupInfoLoaded(pageInfo);
                }
            }
        };
    }

    public void loadSession() {
        // The session is looked up by the group id; no callback is made when none is stored.
        SessionEntity sessionEntity = ChatDbHelper.querySessionById(context, groupId);
        if (sessionEntity != null) {
            getView().onSessionLoaded(sessionEntity);
        }
    }

    /**
     * Asks the detail endpoint with camel-case parameter names, unlike loadGroupPageInfo, but
     * feeds the same page-info handling.
     */
    public void checkGroupState() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.GROUP_PAGE_DETAIL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("imUserId", SimpleImManager.getInstance().getImUserId());
        builder.addIntParam("groupId", groupId);
        builder.addParam("appVersion", DensityUtils.getAppVersionName());
        builder.build().execute(createPageInfoCallback());
    }

    /**
     * Dissolves the group over HTTP; the dialog is passed through to the view on both success and
     * network error so the view can close it.
     */
    public void dismissTeamGroup(final int groupId, final Dialog dialog) {
        String to1 = "groupId = " + groupId;
        String to2 = "imUserId = " + UserUtils.getImUserId(context);

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.DISSOLVE_GROUP);
        builder.addParam("imUserId", UserUtils.getImUserId(context));
        builder.addIntParam("groupId", groupId);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                // A result code rs of 1 means success; optInt gives 0 when the key is missing, so
                // a missing code counts as failure and shows the server's rsdesp text.
                if (response.optInt("rs") == 1) {
                    if (getView() != null) {
                        getView().onDisbandSuccess(dialog);
                    }
                } else {
                    ToastUtils.show(context, response.optString("rsdesp"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String errorLog = "解散群 e = " + e;
                if (getView() != null) {
                    getView().onDismissFailed(dialog);
                }
            }
        });
    }

    /**
     * Joins over HTTP with the current nickname; success reports the given group id, a non-1 code
     * shows rsdesp, and a network error reaches no view.
     */
    public void joinGroup(final int groupId) {
        String to1 = "groupId = " + groupId;
        String to2 = "imUserId = " + UserUtils.getImUserId(context);
        String toName = "nickName = " + UserUtils.getNickName(context);

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.JOIN_GROUP);
        builder.addParam("imUserId", UserUtils.getImUserId(context));
        builder.addIntParam("groupId", groupId);
        builder.addParam("nickName", UserUtils.getNickName(context));
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                if (response.optInt("rs") == 1) {
                    if (getView() != null) {
                        getView().onJoinGroupSuccess(groupId);
                    }
                } else {
                    ToastUtils.show(context, response.optString("rsdesp"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String errorLog = "加入群 e = " + e;
            }
        });
    }

    /**
     * Dissolves the group through the IM manager instead of HTTP, reporting to the same view
     * methods as dismissTeamGroup.
     */
    public void dismissGroup(final int groupId, final Dialog loadingDialog) {
        SimpleImManager.getInstance().dismissGroup(groupId, SimpleImManager.getInstance().getImUserId(), "", new SimpleImManager.DismissGroupCallback() {
            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().onDisbandSuccess(loadingDialog);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (getView() != null) {
                    getView().onDismissFailed(loadingDialog);
                }
            }
        });
    }

    /**
     * Renames the member inside the member's own group; the view gets the updated entity with the
     * fixed code -100 on success, or null with the IM error code on failure.
     */
    public void updateMemberNickName(@NonNull final GroupMemberEntity member, String nickName) {
        SimpleImManager.getInstance().updateMemberNickName(member.getUserImId(), member.getGroupId(), nickName, new SimpleImManager.NickNameCallback() {
            @Override
            public void onSuccess(GroupMemberEntity entity) {
                if (getView() != null) {
                    getView().onNickNameUpdated(entity, -100);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (getView() != null) {
                    getView().onNickNameUpdated(null, errorCode);
                }
            }
        });
    }

    public void updateGroupPortrait(final String portrait) {
        String to1 = "修改群信息 groupId = " + groupId;
        String to2 = "修改群信息 groupPortrait = " + portrait;
        String to3 = "修改群信息 imUserId = " + UserUtils.getImUserId(context);

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.UPDATE_GROUP_INFO);
        builder.addParam("imUserId", UserUtils.getImUserId(context));
        builder.addIntParam("groupId", groupId);
        // An empty or null portrait leaves the groupPortrait parameter out, so only the user and
        // group ids are sent.
        if (!TextUtils.isEmpty(portrait)) {
            builder.addParam("groupPortrait", portrait);
        }
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                // The view shows the new image only when rs is 1; any other code or a network
                // error leaves it unchanged with no message.
                if (response.optInt("rs") == 1) {
                    if (getView() != null) {
                        getView().updateTeamImage(portrait);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * A flag of 1 follows the user and any other value unfollows; on success the given page info's
     * isConcern is updated in place to 1 or 0, so pageInfo must not be null then.
     */
    public void setFollowState(final GroupPageInfoEntity pageInfo, int friendUserId, final int flag) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ATTENTION_USER);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("attentUserId", friendUserId);
        builder.addIntParam("attentFlag", flag);
        builder.addParam("osVersion", "Android" + "-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersionName());
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String s = "cancelFollow: " + response;
                if (response == null || response.length() == 0) {
                    return;
                }

                try {
                    // getInt and getString throw when the key is missing or not convertible, which
                    // ends in the parse-error toast rather than a silent default.
                    int rs = response.getInt("rs");
                    if (rs == 1) {
                        if (flag == 1) {
                            ToastUtils.show(context, "关注成功");
                            pageInfo.setIsConcern(1);
                        } else {
                            ToastUtils.show(context, "取消关注");
                            pageInfo.setIsConcern(0);
                        }
                    } else if (rs == 0) {
                        String rsDesp = response.getString("rsdesp");
                        if (!TextUtils.isEmpty(rsDesp)) {
                            ToastUtils.show(context, rsDesp);
                        }
                    } else {
                        ToastUtils.show(context, "数据错误！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "解析错误！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String errorLog = "cancelFollow error: " + e.getMessage();
                ToastUtils.show(context, "操作失败");
            }
        });
    }

    public void setTopState(TopState state) {
        // Passes no callback, so the result of the change is not reported to the view.
        SimpleImManager.getInstance().setSessionTopState(groupId, state, null);
    }

    private void showMembers(JSONArray array) {
        if (array == null) {
            return;
        }

        // Parses the page-info member array into member entities for this group; an empty result
        // stops here before any database or view work.
        List<GroupMemberEntity> remoteMembers = SimpleImManager.getInstance().parseMemberResp(groupId, array);

        if (CollectionUtils.isEmpty(remoteMembers)) {
            return;
        }
        // Lets the IM manager check the current user's own role against the fresh member list
        // before the list is stored and shown.
        SimpleImManager.getInstance().checkMyIdentity(groupId, remoteMembers);

        //将群成员列表持久化
        ChatDbHelper.deleteGroupMembers(context, remoteMembers);

        // Reads stored user info keyed for the members, which the view shows next to the display
        // members.
        SparseArray<UserInfoEntity> userInfos = ChatDbHelper.queryUserInfoSparseArray(context, remoteMembers);

        if (getView() != null) {
            getView().onMembersLoaded(getDisplayMembers(remoteMembers), userInfos, remoteMembers.size(), ownMember);
        }
    }

    /**
     * Copies the list into the shared buffer, takes the first owner-role member out into
     * ownMember, and returns the remaining members trimmed to the row width.
     */
    private List<GroupMemberEntity> getDisplayMembers(List<GroupMemberEntity> remoteMembers) {
        members.clear();
        members.addAll(remoteMembers);

        if (!ListUtils.isEmpty(members)) {
            // The loop breaks right after remove, so index shifting never matters and at most one
            // owner is taken out.
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getGroupRole() == GroupRole.OWN.getRole()) {
                    ownMember = members.get(i);
                    members.remove(i);
                    break;
                }
            }
        }

        //根据屏幕宽度计算可显示的成员数，最多 4 个
        int columnCount = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 130.0F)) / DensityUtils.dp2px(context, 50.0F)) + 1;
        // For example, with a 1080 px wide screen where 130 dp is 390 px and 50 dp is 150 px,
        // (1080 − 390) / 150 is 4.6, which truncates to 4; adding 1 gives 5, and the cap brings it
        // down to 4.
        if (columnCount > 4) {
            columnCount = 4;
        }
        List<GroupMemberEntity> displayMembers;
        // When there are no more members than columns, the whole buffer is returned, including an
        // empty one.
        if (!ListUtils.isEmpty(members) && members.size() > columnCount) {
            displayMembers = members.subList(0, columnCount);
        } else {
            displayMembers = members;
        }

        String to1 = "displayMembers = " + displayMembers.size();

        return displayMembers;
    }

    public void loadGroupDesc(final int groupId) {
        SimpleImManager.getInstance().requestGroupInfoFromIm(groupId, new SimpleImManager.GroupInfoRequestCallback() {
            @Override
            public void onSuccess(GroupInfoModel model) {
                if (model == null) {
                    return;
                }

                try {
                    // Responses for any other group id are ignored, so a late reply for an earlier
                    // group cannot overwrite this screen.
                    if (model.getGroupId() == groupId) {
                        // If checkViewAttached throws, the exception is caught below and the
                        // description is dropped.
                        checkViewAttached();
                        getView().setGroupSettingView(model.getGroupDescription());
                    }
                } catch (ViewNotAttachedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("GroupDetail", "requestGroupDesc error: " + msg);
            }
        });
    }

    /**
     * Stores the notify type in the group record and sets the session's unread count to 0; does
     * nothing until loadGroupFromDb has found the group.
     */
    public void setJustShowTeacher(int state) {
        if (entity == null) {
            return;
        }
        entity.setNotifyType(state);

        ChatDbHelper.insertGroup(context, entity);
        SessionEntity sessionEntity = ChatDbHelper.querySessionById(context, groupId);
        if (sessionEntity != null) {
            sessionEntity.setUnreadCount(0);
        }

        ChatDbHelper.updateSession(context, sessionEntity);
    }

    /**
     * Like setJustShowTeacher, this is skipped until the group record has been loaded, even though
     * the IM call only needs the group id.
     */
    public void setDisturbStatus(int state) {
        if (entity == null) {
            return;
        }

        SimpleImManager.getInstance().setGroupDisturb(groupId, state, new SimpleImManager.GroupDisturbCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

    }

    /**
     * Both callbacks report to the view only while one is attached.
     */
    public void quitGroup() {
        SimpleImManager.getInstance().quitGroup(
                groupId, UserUtils.getNickName(context), "",
                new SimpleImManager.QuitGroupCallback() {
                    @Override
                    public void onSuccess() {
                        if (getView() != null) {
                            getView().onQuitGroupResult(true);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().onQuitGroupResult(false);
                        }
                    }
                });
    }

    /**
     * The only place the group record is assigned; a group missing from the database makes the
     * view call onLoadStateChanged instead of onGroupLoaded.
     */
    public void loadGroupFromDb() {
        entity = ChatDbHelper.queryGroupById(context, groupId);
        if (getView() != null && entity != null) {
            getView().onGroupLoaded(entity);
        } else if (getView() != null && entity == null) {
            getView().onLoadStateChanged();
        }
    }
}
