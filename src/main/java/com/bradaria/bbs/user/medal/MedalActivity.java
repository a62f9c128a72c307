/*
 * newIntent stores the user id under one extra, and onCreate reads it back to request that user's
 * medal list. The success and error callbacks both rebuild the shared medals list and then call
 * showMedals. showMedals refreshes MedalAdapter and switches between the grid and the empty text.
 * The adapter reads medals directly, so each change to the list is followed by showMedals.
 */
package com.bradaria.bbs.user.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The medals a user has earned, three per row, each with its icon and name. The user id comes
 * from the intent; an empty or failed load shows the empty text.
 */
public class MedalActivity extends BaseActivity {

    private static final String EXTRA_USER_ID = "medalUserId";

    private RecyclerView recyclerView;
    private TextView emptyView;
    private final List<JSONObject> medals = new ArrayList<>();
    private MedalAdapter adapter;

    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, MedalActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_medal);
        super.onCreate(savedInstanceState);
        // The title goes into the base class's custom action bar rather than through a toolbar
        // title call.
        TextView titleText = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleText.setText("我的勋章");
        recyclerView = (RecyclerView) findViewById(R.id.medal_recycler_view);
        emptyView = (TextView) findViewById(R.id.medal_empty_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MedalAdapter();
        recyclerView.setAdapter(adapter);
        loadMedals(getIntent().getStringExtra(EXTRA_USER_ID));
    }

    private void loadMedals(String userId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/personal_homepage/getUserMedalList");
        builder.addUserParams(this);
        // A missing user id is sent as "0" rather than left out.
        builder.addParam("personalUserId", userId == null ? "0" : userId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null reply, or one without a medalList array, counts as no medals.
                JSONArray list = response == null ? null : response.optJSONArray("medalList");
                // The list is cleared before filling so that a second load replaces the grid
                // instead of adding to it.
                medals.clear();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject medal = list.optJSONObject(i);
                        // Entries that are not objects are skipped: [{…}, "x", {…}] gives two
                        // medals.
                        if (medal != null) {
                            medals.add(medal);
                        }
                    }
                }
                showMedals();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load is shown the same way as an empty one.
                medals.clear();
                showMedals();
            }
        });
    }

    private void showMedals() {
        // The reply can arrive after the user has left; a finishing activity gets no view updates.
        if (isFinishing()) {
            return;
        }
        // The whole list may have changed, so the adapter refreshes every cell.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(medals.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(medals.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class MedalAdapter extends RecyclerView.Adapter<MedalHolder> {

        @NonNull
        @Override
        public MedalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false);
            return new MedalHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MedalHolder holder, int position) {
            JSONObject medal = medals.get(position);
            // optString returns an empty string for a missing key, so a medal without an icon or
            // name binds an empty value instead of failing.
            holder.icon.setImageURI(medal.optString("medalUrl"));
            holder.name.setText(medal.optString("medalName"));
        }

        @Override
        public int getItemCount() {
            return medals.size();
        }
    }

    private static class MedalHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;

        MedalHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.medal_icon);
            name = (TextView) itemView.findViewById(R.id.medal_name);
        }
    }
}
