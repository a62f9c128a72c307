/*
 * Lets the user pick a section to post to and returns it to the caller. The screen's view model
 * holds a selected album and two album lists that feed SectionAdapter. The adapter reacts to
 * changes in them, so it must exist before the selection is set and the lists load. Tapping an
 * album finishes the activity with that album as its result.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivityChooseSectionBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.json.AlbumJsonParser;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 选择贴吧界面
 */
@Route(path = "/bbs/SectionChooseActivity")
public class SectionChooseActivity extends BaseActivity {
    private ActivityChooseSectionBinding binding;
    private ChooseSectionViewModel viewModel;
    private SectionAdapter adapter;

    /**
     * Read from the launching intent; when present, it becomes the pre-selected album shown first.
     */
    @Autowired
    ConcernedAlbumsEntity currentAlbum;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_choose_section;
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        View backBtn = view.findViewById(R.id.toolbar_choose_section_iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_section);
        viewModel = new ChooseSectionViewModel(this);

        super.onCreate(savedInstanceState);

        adapter = new SectionAdapter(this, viewModel);
        // The result is RESULT_OK with the picked album under "album", after which the screen
        // closes.
        adapter.setItemClickListener(new SectionAdapter.ItemClickListener() {
            @Override
            public void onAlbumClick(ConcernedAlbumsEntity album) {
                Intent intent = new Intent();
                intent.putExtra("album", album);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Done after the adapter exists, so its selection callback fires and the list is rebuilt
        // with this album first; with no album passed, nothing is preselected.
        if (currentAlbum != null) {
            viewModel.selectedAlbum.set(currentAlbum);
        }

        // Both lists are requested at once and either may arrive first; each arrival rebuilds the
        // rows through the adapter's list callbacks.
        viewModel.loadAll();
    }

    /**
     * Holds the state shared with the adapter: the selected album and two lists filled from HTTP
     * responses.
     */
    public class ChooseSectionViewModel implements BaseViewModel {

        /**
         * Application context rather than the activity; used for the user id and as the request
         * tag.
         */
        private Context appContext;

        public ObservableField<ConcernedAlbumsEntity> selectedAlbum = new ObservableField<>();
        public ObservableArrayList<ConcernedAlbumsEntity> allAlbums = new ObservableArrayList<>();
        public ObservableArrayList<ConcernedAlbumsEntity> commonAlbums = new ObservableArrayList<>();

        public ChooseSectionViewModel(Context context) {
            this.appContext = context.getApplicationContext();
        }

        /**
         * Requests the current user's common albums and appends the parsed result. A null response
         * or an error leaves the list as it is, and results add to what is already there rather
         * than replacing it.
         */
        public void loadCommonAlbums() {
            RequestBuilder requestBuilder = HttpClient.newRequest();
            requestBuilder.url(ApiUrls.URL_COMMON_ALBUMS);
            requestBuilder.addParam("userId", UserUtils.getUserId(appContext));
            requestBuilder.tag(appContext);
            requestBuilder.build().execute(new JsonArrayCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(JSONArray response, int id) {
                            if (response == null) {
                                return;
                            }

                            commonAlbums.addAll(AlbumJsonParser.parseAlbums(response));
                        }
                    });
        }

        /**
         * Same as loadCommonAlbums but for the full list, which the adapter merges with the
         * selected album.
         */
        public void loadAllAlbums() {
            RequestBuilder requestBuilder = HttpClient.newRequest();
            requestBuilder.url(ApiUrls.URL_ALL_ALBUMS);
            requestBuilder.addParam("userId", UserUtils.getUserId(appContext));
            requestBuilder.tag(appContext);
            requestBuilder.build().execute(new JsonArrayCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(JSONArray response, int id) {
                            if (response == null) {
                                return;
                            }

                            allAlbums.addAll(AlbumJsonParser.parseAlbums(response));
                        }
                    });
        }

        public void loadAll() {
            loadAllAlbums();
            loadCommonAlbums();
        }
    }
}
