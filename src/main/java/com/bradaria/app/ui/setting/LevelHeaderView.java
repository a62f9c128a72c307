/*
 * Draws the level screen's header. The avatar and nick name come from the locally stored user. The
 * level and coin total come from the score-account request made in setUserInfo(). The view
 * inflates its layout into itself, so its child views are found on this. Until the request
 * answers, the level text keeps whatever it showed before.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Head of the level screen: avatar, nick name and the user's current level and coins.
 */
public class LevelHeaderView extends LinearLayout {
    private final SimpleDraweeView avatarView;
    private final TextView nameText;
    private final TextView levelText;

    public LevelHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children directly into this LinearLayout, which is
        // why the findViewById calls below work on this.
        LayoutInflater.from(context).inflate(R.layout.layout_level_header, this, true);
        avatarView = findViewById(R.id.iv_level_header_avatar);
        nameText = findViewById(R.id.tv_level_header_name);
        levelText = findViewById(R.id.tv_level_header_level);
    }

    /** Shows the signed-in user; the level comes from the score account of userId. */
    public void setUserInfo(int userId) {
        Context context = getContext();
        // Avatar and nick name are shown at once from stored user data, without waiting for the
        // request.
        avatarView.setImageURI(UserUtils.getAvatarUrl(context));
        nameText.setText(UserUtils.getNickName(context));
        String id = String.valueOf(userId);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/score_system/getUserCurrentAccount.action");
        builder.addParam("userId", id);
        // encryptStr is the MD5 of the decimal user id followed by a fixed suffix, the same scheme
        // SunlandAmountRecordActivity uses. For example, userId 42 hashes "42" plus that suffix.
        builder.addParam("encryptStr", Md5Utils.md5(id + "{[YOUR_SALT]}"));
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int requestId) {
                // A null response leaves the level text unchanged.
                if (response == null) {
                    return;
                }
                levelText.setText(context.getString(R.string.level_header_level,
                        response.optString("gradeName", ""), response.optInt("totalSunlandAmount", 0)));
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                super.onError(call, e, requestId);
            }
        });
    }
}
