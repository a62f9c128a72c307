/*
 * Builds the address book's group and followed-user sections and passes them to the attached view.
 * loadContacts makes a group section from ChatDbHelper's stored normal groups, then requests the
 * first page of followed users over HTTP. friendListener turns that page into a second section.
 * loadGroupList instead reads every GroupEntity row from the DAO session, rebuilds contactGroups
 * and hands it to refreshContacts. pageIndex and pageCount are shared by all loadFriendPage calls.
 * View calls run after checkViewAttached inside try blocks whose exceptions are only printed.
 */
package com.bradaria.message.ui.addrbook;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.bradaria.app.DaoSession;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.ui.base.BasePresenter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.entity.ChatTargetType;
import com.bradaria.message.entity.GroupSection;
import com.bradaria.message.im.manager.SimpleImManager;

import common.lib.android.base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddrBookPresenterImpl<V extends AddrBookView> extends BasePresenter<V>
        implements AddrBookPresenter<V> {

    /**
     * Obtained once in the constructor; loadGroupList checks it for null before reading.
     */
    private DaoSession daoSession;
    private Context context;

    /**
     * Total pages from the last successful response. It stays 0 until one arrives, and the guard
     * in loadFriendPage ignores it while pageIndex is 0.
     */
    private int pageCount;
    /**
     * Passed to appendContactGroups as its isFriend argument.
     */
    private boolean hasAppended = false;
    /**
     * Sections built by addGroups; loadGroupList clears it before rebuilding.
     */
    List<GroupSection> contactGroups = new ArrayList<>();
    /**
     * Grows with every section addGroups appends, and the whole list is handed to
     * appendContactGroups each time.
     */
    List<GroupSection> pendingGroups = new ArrayList<>();

    /**
     * Page number of the last request, starting at 1. It is incremented before a request and
     * decremented when the request fails, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Used by loadFriends; wraps each loaded page in one section titled for followed users.
     */
    private FriendPageListener friendListener = new FriendPageListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(List<Friend> objs) {
            // A null page still yields a section, holding an empty list, so the view always gets
            // one.
            List<GroupSection> sections = new ArrayList<>();
            GroupSection<Friend> groupSection = new GroupSection<>();
            groupSection.setType(ChatTargetType.FRIEND);
            groupSection.setTitle("我的关注");
            // Keyed by the FRIEND ordinal, which matches the section type set above.
            SparseArray<List<Friend>> members = new SparseArray<>();
            if (objs == null) {
                members.put(ChatTargetType.FRIEND.ordinal(),
                        new ArrayList<>());
            } else {
                members.put(ChatTargetType.FRIEND.ordinal(), objs);
            }
            groupSection.setMembers(members);
            sections.add(groupSection);
            try {
                checkViewAttached();
                getView().showContactGroups(sections);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {

        }

        @Override
        public void onLastPage() {

        }
    };

    /**
     * The DAO session is fetched here and reused by loadGroupList.
     */
    public AddrBookPresenterImpl(Context context) {
        this.context = context;
        daoSession = DatabaseManager.getDaoSession(context);
    }

    private void loadFriends() {
        // Asks for 100 users per page. Each call gets the next page because loadFriendPage
        // advances pageIndex.
        loadFriendPage(100, friendListener);

    }

    private void loadGroups() {
        // A null result from the helper is replaced below by an empty list.
        List<GroupEntity> myGroups = ChatDbHelper.queryNormalGroups(context);
        List<GroupSection> sections = new ArrayList<>();
        if (myGroups == null) {
            myGroups = new ArrayList<>();
        }
        GroupSection<GroupEntity> groupSection = new GroupSection<>();
        groupSection.setType(ChatTargetType.GROUP);
        groupSection.setTitle("群");
        SparseArray<List<GroupEntity>> members = new SparseArray<>();
        members.put(ChatTargetType.GROUP.ordinal(), myGroups);
        groupSection.setMembers(members);
        sections.add(groupSection);
        try {
            checkViewAttached();
            getView().showContactGroups(sections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载群
     */
    public void loadGroupList() {
        // The empty default keeps addGroups working when there is no DAO session.
        List<GroupEntity> myGroups = new ArrayList<>();
        contactGroups.clear();
        if (daoSession != null) {
            myGroups = daoSession.getGroupEntityDao().loadAll();
        }
        // With append false the section only goes into contactGroups, and the view is not told
        // here.
        addGroups(myGroups, false);
        // An empty local table triggers a server request with a null callback, yet this call still
        // shows the empty section.
        if (CollectionUtils.isEmpty(myGroups)) {
            SimpleImManager.getInstance().requestMyGroups(null);
        }
        try {
            checkViewAttached();
            // contactGroups is cleared first, so it holds a single group section.
            getView().refreshContacts(contactGroups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadContacts() {
        // Groups are shown at once. Friends arrive later, in a second showContactGroups call from
        // friendListener.
        loadGroups();
        loadFriends();
    }

    /**
     * Wraps one group list in a GROUP section keyed by its ordinal. With append true it also
     * queues the section and sends the whole pending list to the view.
     */
    private void addGroups(List<GroupEntity> group, boolean append) {
        GroupSection<GroupEntity> groupSection = new GroupSection<>();
        groupSection.setType(ChatTargetType.GROUP);
        groupSection.setTitle("群");
        SparseArray<List<GroupEntity>> members = new SparseArray<>();
        members.put(ChatTargetType.GROUP.ordinal(), group);
        groupSection.setMembers(members);
        contactGroups.add(groupSection);
        if (append) {
            try {
                pendingGroups.add(groupSection);
                checkViewAttached();
                getView().appendContactGroups(pendingGroups, hasAppended);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadFriendPage(int pageSize, FriendPageListener listener) {
        // Without a listener nothing is requested.
        if (listener == null) return;
        // Example: with pageCount 3 and pageIndex 3 after the third page, the call returns. While
        // pageIndex is 0 the guard always passes.
        if (pageIndex != 0 && pageIndex >= pageCount) return;
        listener.onLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.FOLLOW_LIST);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("pageSize", pageSize);
        // Pre-increment: the first request sends pageNo 1.
        builder.addParam("pageNo", ++pageIndex);
        builder.addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addHeader("appVersion", DensityUtils.getAppVersion(context));
        builder.addHeader("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // On a null or empty response the advanced pageIndex is undone and the listener is
                // told of the error.
                if (response == null || response.length() == 0) {
                    listener.onError();
                    pageIndex--;
                    return;
                }
                // The server's numbers replace the local counter, and optInt gives 0 for a missing
                // key. If both are missing, 0 >= 0 fires onLastPage. pageIndex is then 0, so the
                // next call passes the guard and asks for page 1 again.
                pageIndex = response.optInt("pageIndex");
                pageCount = response.optInt("pageCount");
                // For the final page, onLastPage runs before onLoaded.
                if (pageIndex >= pageCount) {
                    listener.onLastPage();
                }
                try {
                    // A missing resultList makes getJSONArray throw, which reports onError. On
                    // this path pageIndex keeps the server's value.
                    listener.onLoaded(Friend.parseList(response.getJSONArray("resultList")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback runs first; then the listener hears of the error and the page
                // counter is rolled back.
                super.onError(call, e, id);
                listener.onError();
                pageIndex--;
            }
        });
    }

    /**
     * onLoading runs before the request is sent. The response then brings onError, or onLastPage
     * (on the last page) followed by onLoaded, or onError if parsing fails.
     */
    public interface FriendPageListener {
        void onLoading();

        void onError();

        void onLoaded(List<Friend> objs);

        void onLastPage();
    }
}
