/*
 * Checks the post share link. Its path is the post URL followed by the post id. Its query carries
 * the id, the page kind, a short-link code and the logged-in user id encrypted with
 * CryptoHelper.key. A link built from an entity must equal the one built from that entity's bare
 * id.
 */
package com.bradaria.core.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.greendao.entity.PostDetailEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostShareUrlBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shareLinkCarriesPostAndEncryptedUser() throws Exception {
        UserUtils.saveLoginInfo(context, new JSONObject().put("userId", "1024"));

        Uri link = Uri.parse(PostShareUrlBuilder.INSTANCE.buildPostShareUrlById(context, 42));

        // Clearing the query leaves base plus id; for post 42 that is getPostUrl() followed by
        // "42".
        assertEquals(UrlConfig.getPostUrl() + "42", link.buildUpon().clearQuery().build().toString());
        assertEquals("42", link.getQueryParameter("param"));
        assertEquals("postdetail", link.getQueryParameter("pagedetail"));
        assertEquals("Acw9", link.getQueryParameter("shorturl"));
        // Taken from the still-encoded query rather than getQueryParameter, so decrypt gets the
        // exact text written in the link.
        String userId = link.getEncodedQuery().replaceAll(".*userid=([^&]*).*", "$1");
        assertEquals("1024", CryptoUtils.decrypt(userId, CryptoHelper.key));
    }

    @Test
    public void entityAndIdGiveTheSameLink() throws Exception {
        PostDetailEntity post = new PostDetailEntity();
        post.setPostMasterId(42);

        assertEquals(PostShareUrlBuilder.INSTANCE.buildPostShareUrlById(context, 42),
                PostShareUrlBuilder.INSTANCE.buildPostShareUrl(context, post));
    }
}
