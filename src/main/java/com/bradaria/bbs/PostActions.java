/*
 * Defines the user actions a post list can trigger, together with a shared implementation of them.
 * BasePostActions turns navigation actions into ARouter routes with int extras and logs stat
 * events for avatar and post taps. It also sends a praise request that flips the post's current
 * praise state. DefaultPostActions and CallbackPostActions only add empty position and item hooks,
 * so all real behaviour lives in the base class, which needs a Context for login checks, stats and
 * requests.
 */
package com.bradaria.bbs;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;

import com.bradaria.bbs.w.ListViewModel;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

public interface PostActions {
  void openSection(int albumId, int childAlbumId);

  void openUserProfile(int userId);

  void openPostDetail(int postMasterId);

  void togglePraise(PostDetailEntity post);

  void onPostSelected(PostDetailEntity post);

  void onPositionChanged(int position);

  void onItemSelected(AlbumChild item);

  class DefaultPostActions extends BasePostActions {
    public DefaultPostActions(Context context) {
      super(context);
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onItemSelected(AlbumChild item) {
    }
  }

  class CallbackPostActions extends BasePostActions {
    public CallbackPostActions(Context context, ListViewModel viewModel) {
      super(context);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onItemSelected(AlbumChild item) {

    }
  }

  abstract class BasePostActions implements PostActions {
    private Context context;

    public BasePostActions(Context context) {
      this.context = context;
    }

    @Override
    public void onPostSelected(PostDetailEntity post) {

    }

    @Override
    public void openUserProfile(int userId) {
      // The id travels as the "otherUserId" extra, and the stat event is logged only after
      // navigation has been started.
      ARouter.getInstance().build("/bbs/user").withInt("otherUserId", userId).navigation();
      StatService.trackCustomEvent(context, "homepage_post_avatar");
    }

    @Override
    public void togglePraise(PostDetailEntity post) {
      // Guests get the login dialog, and no request is sent.
      if (!UserUtils.isLogin(context)) {
        DialogUtils.showLoginDialog(context);
        return;
      }

      // Flag 1 sends isPraise -1 and flag 0 sends 1; any other flag value sends nothing. The post
      // object itself is not changed here, so updating the shown flag or count is left to the
      // caller.
      if (post.getPraiseFlag() == 1) {
        sendPraise(post.getPostMasterId(), -1, UserUtils.getIntUserId(context));
      } else if (post.getPraiseFlag() == 0) {
        sendPraise(post.getPostMasterId(), 1, UserUtils.getIntUserId(context));
      }
    }

    @Override
    public void openPostDetail(int postMasterId) {
      StatService.trackCustomEvent(context, "homepage_post");
      ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", postMasterId).navigation();
    }

    @Override
    public void openSection(int albumId, int childAlbumId) {
      ARouter.getInstance()
          .build("/bbs/section")
          .withInt("albumId", albumId)
          .withInt("childAlbumId", childAlbumId)
          .navigation();
    }

    /**
     * 发送点赞
     */
    private void sendPraise(int postMasterId, int isPraise, int userId) {
      Context requestContext = context;
      // Builds the praise request from the post id, the current user's id and the +1 or -1 chosen
      // by togglePraise. No response handler is passed, so nothing here reacts to the reply.
      RequestBuilder request = HttpClient.newRequest();
      request.url(ApiUrls.PRAISE_URL);
      request.addIntParam("postMasterId", postMasterId);
      request.addIntParam("userId", userId);
      request.addIntParam("isPraise", isPraise);
      request.setContext(requestContext);
      request.build().execute(null);
    }

  }
}
