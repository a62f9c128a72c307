/*
 * Drives the user profile screen. Each public method starts one request on
 * ProfileRemoteDataSource. Its DataCallback then pushes the result, or a fallback, into
 * UserProfileView, and most callbacks also hide the loading indicator. The view is held until
 * detach sets it to null, and each callback returns early in that case, so replies that arrive
 * after detach are dropped. refreshRelation picks one of two relation queries, and the rank and
 * teacher-stats loads show zero placeholders when a request fails.
 */
package com.bradaria.bbs.user.profile;

import android.content.Context;
import android.util.Log;

import com.bradaria.core.greendao.entity.PersonDetailEntity;

public class ProfilePresenterImpl implements ProfilePresenter {
    private UserProfileView view;
    private ProfileDataSource dataSource;

    /**
     * Builds its own ProfileRemoteDataSource from the context, so this presenter always goes to
     * the network source.
     */
    public ProfilePresenterImpl(Context context, UserProfileView view) {
        this.view = view;
        this.dataSource = new ProfileRemoteDataSource(context);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void loadRankInfo(int userId) {
        dataSource.getUserRankInfo(userId, new DataCallback<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                if (view == null) return;
                view.showRankInfo(data);
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                // Four zeros fill the same slots a successful reply has (attendTime,
                // questionCount, postAmount, medalCount), so the view gets a four-element array
                // either way.
                String[] data = {"0", "0", "0", "0"};
                view.showRankInfo(data);
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadTeacherStatus(int userId) {
        // The view is used here without a null check, so this call must come before detach. On
        // success the indicator stays shown, and the view receives {isTeacher, identity}.
        view.showLoading();
        dataSource.getTeacherStatus(userId, new DataCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                if (view == null) return;
                view.showTeacherStatus(data);
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadTeacherInfo(int userId, String userEmail, int userMark) {
        dataSource.getTeacherStats(userId, userEmail, userMark, new DataCallback<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                if (view == null) return;
                view.showTeacherInfo(data);
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                // Three zeros match the likes, fans and impreScore layout that getTeacherStats
                // builds.
                String[] data = {"0", "0", "0"};
                view.showTeacherInfo(data);
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadPersonalInfo(final int userId, final boolean showTeacherId) {
        dataSource.getPersonalInfo(userId, new DataCallback<PersonDetailEntity>() {
            @Override
            public void onSuccess(PersonDetailEntity data) {
                if (view == null) return;
                view.showPersonalInfo(data, showTeacherId);
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                Log.e("UserProfilePresenter", "onFailed: ------" + e.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void refreshRelation(int userId, int identity, final int showTeacherId) {
        // Example: identity 2 with showTeacherId 1 takes the chat query, which yields relation and
        // chat type. Identity 2 with showTeacherId 3, or any other identity, takes the plain
        // relation query, which passes chat type 0.
        if (identity == 2 && showTeacherId != 3) {
            loadChatInfo(userId, showTeacherId);
        } else {
            loadRelation(userId);
        }
    }

    @Override
    public void toggleAttention(final int userId, int identity) {
        dataSource.setAttention(userId, identity, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (view == null) return;
                // The relation the server returns drives the view, not the one requested, and chat
                // type is passed as 0. A nonzero relation shows the follow-succeeded toast; zero
                // shows the unfollow toast.
                view.showRelation(data, 0);
                if (data != 0) {
                    view.showToast("关注成功");
                } else {
                    view.showToast("取消关注成功");
                }
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                // Any failure shows the same lost-connection toast, whatever the exception was.
                view.showToast("似乎已断开与互联网的连接");
            }
        });
    }

    private void loadChatInfo(int userId, int showTeacherId) {
        dataSource.getChatInfo(userId, showTeacherId, new DataCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                if (view == null) return;
                view.hideLoading();
                // The slot order comes from getChatInfo: data[0] is the relation and data[1] is
                // the chat type.
                view.showRelation(data[0], data[1]);
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                view.hideLoading();
                Log.e("UserProfilePresenter", "onFailed: ------" + e.getMessage());
            }
        });
    }

    private void loadRelation(int userId) {
        dataSource.getRelation(userId, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (view == null) return;
                view.showRelation(data, 0);
                view.hideLoading();
            }

            @Override
            public void onError(Exception e) {
                if (view == null) return;
                view.hideLoading();
                Log.e("UserProfilePresenter", "onFailed: ------" + e.getMessage());
            }
        });
    }
}
