/*
 * Holds the bindable album that a new post is sent to, along with the hint text for the input
 * field. setAlbum takes a usable id/name triple if one is given. Otherwise it falls back to the
 * selection stored through UserUtils, and after that to a fixed default. With the default, it also
 * fetches the user's followed albums and replaces the default with the first one. Every write goes
 * through normalizeAlbum, which remaps certain id pairs before the observables change.
 * saveSelectedAlbum stores whatever the observables hold at that moment.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.json.AlbumJsonParser;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注albums的视图model类
 *
 */
public class ConcernedAlbumViewModel {

    public ObservableBoolean isSelected = new ObservableBoolean(false);
    public ObservableBoolean isVisible = new ObservableBoolean(true);
    /**
     * 输入框的提示语文字内容
     */
    public ObservableField<String> shareHint = new ObservableField<String>("分享学习新鲜事...");
    /**
     * The album id, child album id and display name are always written together by normalizeAlbum.
     * saveSelectedAlbum persists the same three values, so a bound view and the stored selection
     * agree.
     */
    public ObservableInt albumId = new ObservableInt();
    public ObservableInt childAlbumId = new ObservableInt();
    public ObservableField<String> albumName = new ObservableField<String>();
    /**
     * Set only by the explicit branch of setAlbum. The fallback branches, selectAlbum and
     * loadConcernedAlbums change the three observables but leave this field as it was.
     */
    public ObservableField<ConcernedAlbumsEntity> selectedAlbum = new ObservableField<>();
    private Context appContext;

    public ConcernedAlbumViewModel(Context context) {
        // Only the application context is kept, so the view model does not hold on to the Context
        // passed in, such as an activity.
        appContext = context.getApplicationContext();
    }

    //保存
    public void saveSelectedAlbum() {
        // Writes the current normalized values. setAlbum later reads a stored selection back
        // through UserUtils.getSelectedAlbum as its first fallback.
        UserUtils.saveSelectedAlbum(appContext, albumId.get(), childAlbumId.get(),
                albumName.get());
    }

    public void selectAlbum(ConcernedAlbumsEntity album) {
        // A null album is ignored, and the current selection stays.
        if (album == null) {
            return;
        }
        // The target id serves as the album id and the type as the child id, the same mapping that
        // setAlbum and loadConcernedAlbums use.
        normalizeAlbum(album.getTargetId(), album.getType(),
                ConcernedAlbumsEntity.formatDisplayName(album));
    }

    /**
     * 设置当前选中的album
     */
    public void setAlbum(int albumId, int childId, String albumName) {
        // 如果当前选择的专辑未初始化，则设置一个默认的
        if (!((albumId != 0 || childId != 0) && !TextUtils.isEmpty(albumName))) {
            // The given selection counts as usable only when at least one id is nonzero and the
            // name is non-empty, so (0, 0, name) or (200, 0, "") lands here. A stored selection
            // wins over the default, and no network request is made in that case.
            JSONObject album = UserUtils.getSelectedAlbum(appContext);
            if (album != null) {
                this.normalizeAlbum(album.optInt("albumId"),
                        album.optInt("childAlbumId"),
                        album.optString("albumName"));
                return;
            }

            // With nothing stored, the fixed default (album 200, child 0) is shown at once. The
            // request then runs asynchronously, and its first followed album replaces the default
            // when the response arrives.
            this.normalizeAlbum(200, 0,
                    "学习是一种信仰");
            loadConcernedAlbums();
            return;
        }

        this.normalizeAlbum(albumId, childId, albumName);
        // The entity is built from the normalized observables, not from the raw arguments. A
        // remapped pair such as (46, 135) is therefore stored as (40, 291).
        ConcernedAlbumsEntity selectedAlbum = new ConcernedAlbumsEntity();
        selectedAlbum.setTargetId(this.albumId.get());
        selectedAlbum.setType(this.childAlbumId.get());
        selectedAlbum.setRemark(this.albumName.get());
        this.selectedAlbum.set(selectedAlbum);
    }

    /**
     * 专辑填充，此method用于改写特殊情况下的albumId，和childAlbumId以及albumName
     */
    private void normalizeAlbum(int albumId, int childId, String albumName) {
        // Child id 0 with album 106 or 46 becomes album 40 with a new name. Four specific
        // parent/child pairs become album 40 with a new child id and a combined name; for example,
        // (46, 252) turns into (40, 292). Any other pair, such as (40, 0), is written unchanged.
        int passedAlbumId = albumId;
        String passedAlbumName = albumName;
        int passedChildId = childId;
        if (passedChildId == 0) {
            if (albumId == 106 || albumId == 46) {
                passedAlbumId = 40;
                passedAlbumName = "青木&晨星书苑";
            }
        } else {
            if (albumId == 46 && childId == 135) {
                passedAlbumId = 40;
                passedChildId = 291;
                passedAlbumName = "青木&晨星书苑-全国人力资源管理师";
            } else if (albumId == 46 && childId == 252) {
                passedAlbumId = 40;
                passedChildId = 292;
                passedAlbumName = "青木&晨星书苑-人力&现企自考";
            } else if (albumId == 40 && childId == 264) {
                passedAlbumId = 40;
                passedChildId = 263;
                passedAlbumName = "青木&晨星书苑-会计自考";
            } else if (albumId == 40 && childId == 228) {
                passedAlbumId = 40;
                passedChildId = 244;
                passedAlbumName = "青木&晨星书苑-会计资格证";
            }

        }

        this.albumId.set(passedAlbumId);
        this.childAlbumId.set(passedChildId);
        this.albumName.set(passedAlbumName);

    }
    /*******************************一些独立方法****************************************************/
    /**
     * 从服务器检索当前的关注专辑列表
     */
    public void loadConcernedAlbums() {
        // Lists the albums followed by the user id from UserUtils. Errors are only printed, so a
        // failed request keeps whatever album is currently shown.
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.CONCERNED_ALBUMS);
        requestBuilder.addIntParam("userId",
                UserUtils.getIntUserId(appContext));
        requestBuilder.setContext(appContext);
        requestBuilder.build().execute(new JsonArrayCallback() {

            @Override
            public void onError(Call call, Exception exception, int id) {
                exception.printStackTrace();
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    return;
                }
                List<ConcernedAlbumsEntity> list = AlbumJsonParser
                        .parseAlbums(response);

                // 获取专辑信息，更新专辑
                if (list != null && list.size() >= 1) {
                    // Only the first followed album is used. A null response, a null or empty
                    // list, or a null first entry leaves the current values.
                    ConcernedAlbumsEntity album = list.get(0);
                    if (album == null) {
                        return;
                    }

                    // The title is the getAlbumImage value, with "-" and the remark added only
                    // when the remark is non-empty. This path updates the observables but not
                    // selectedAlbum.
                    String albumTitle = album.getAlbumImage();
                    String albumRemark = album.getRemark();
                    if (!TextUtils.isEmpty(albumRemark)) {
                        albumTitle += "-" + albumRemark;
                    }
                    normalizeAlbum(album.getTargetId(), album.getType(),
                            albumTitle);
                }
            }

        });
    }

}
