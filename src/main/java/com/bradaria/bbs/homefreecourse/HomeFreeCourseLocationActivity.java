/*
 * Lets the user pick a region from a list of letter groups and then closes the screen with that
 * pick. onCreate reads the extras, builds the adapter with a header, wires the side letter index,
 * and then fills the adapter from embedded JSON. A pick from a list row arrives through
 * onCitySelected. A pick in the header goes through the header's own finishWithCity. Both post a
 * CityPickEvent on the EventBus when fromHomeMall is set, or otherwise set an OK result that
 * carries only the name, and then finish.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.databinding.ActivityHomeFcLocationBinding;
import com.bradaria.bbs.R;
import com.bradaria.core.CityPickEvent;
import com.bradaria.core.greendao.entity.Section;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bbs/HomeFreeCourseLocationActivity")
public class HomeFreeCourseLocationActivity extends BaseActivity implements HomeFreeCourseLocationAdapter.CityClickListener {

    private ActivityHomeFcLocationBinding binding;
    private HomeFreeCourseLocationHeader header;
    private HomeFreeCourseLocationAdapter adapter;

    /**
     * Name shown in the header's current-location row; null when the starting intent has no such
     * extra.
     */
    private String currentCityName;

    /**
     * Starts empty so the adapter built in initViews has a list before loadCityData replaces it.
     */
    private List<Section.Group> cityGroups = new ArrayList<>();

    /**
     * Chooses how a pick is delivered: an EventBus post when true, an activity result when false.
     */
    private boolean fromHomeMall = false;

    /**
     * Parses the fixed region table with Gson and hands its groups to the adapter, which must
     * already exist; setCityGroups also refreshes the list. The group letters in this table are
     * the same as QuickIndexView's letters, so each index letter has a group to scroll to.
     */
    private void loadCityData() {
        Section section = new Gson().fromJson(
                "{\"datas\":[" +
                        "{\"alifName\":\"A\",\"addressList\":[{\"id\":10,\"name\":\"安徽省\"}]}," +
                        "{\"alifName\":\"B\",\"addressList\":[{\"id\":4,\"name\":\"北京市\"}]}," +
                        "{\"alifName\":\"C\",\"addressList\":[{\"id\":30,\"name\":\"重庆市\"}]}," +
                        "{\"alifName\":\"F\",\"addressList\":[{\"id\":26,\"name\":\"福建省\"}]}," +
                        "{\"alifName\":\"G\",\"addressList\":[{\"id\":13,\"name\":\"广东省\"},{\"id\":14,\"name\":\"广西壮族自治区\"},{\"id\":25,\"name\":\"甘肃省\"},{\"id\":28,\"name\":\"贵州省\"}]}," +
                        "{\"alifName\":\"H\",\"addressList\":[{\"id\":18,\"name\":\"河北省\"},{\"id\":19,\"name\":\"河南省\"},{\"id\":21,\"name\":\"海南省\"},{\"id\":22,\"name\":\"湖北省\"},{\"id\":23,\"name\":\"湖南省\"},{\"id\":34,\"name\":\"黑龙江省\"}]}," +
                        "{\"alifName\":\"J\",\"addressList\":[{\"id\":6,\"name\":\"吉林省\"},{\"id\":16,\"name\":\"江苏省\"},{\"id\":17,\"name\":\"江西省\"}]}," +
                        "{\"alifName\":\"L\",\"addressList\":[{\"id\":29,\"name\":\"辽宁省\"}]}," +
                        "{\"alifName\":\"N\",\"addressList\":[{\"id\":3,\"name\":\"内蒙古自治区\"},{\"id\":9,\"name\":\"宁夏回族自治区\"}]}," +
                        "{\"alifName\":\"Q\",\"addressList\":[{\"id\":32,\"name\":\"青海省\"}]}," +
                        "{\"alifName\":\"S\",\"addressList\":[{\"id\":1,\"name\":\"上海市\"},{\"id\":7,\"name\":\"四川省\"},{\"id\":11,\"name\":\"山东省\"},{\"id\":12,\"name\":\"山西省\"},{\"id\":31,\"name\":\"陕西省\"}]}," +
                        "{\"alifName\":\"T\",\"addressList\":[{\"id\":8,\"name\":\"天津市\"}]}," +
                        "{\"alifName\":\"X\",\"addressList\":[{\"id\":15,\"name\":\"新疆维吾尔自治区\"}]}," +
                        "{\"alifName\":\"Y\",\"addressList\":[{\"id\":2,\"name\":\"云南省\"}]}," +
                        "{\"alifName\":\"Z\",\"addressList\":[{\"id\":20,\"name\":\"浙江省\"}]}]}",
                Section.class);
        cityGroups = section.getItems();
        adapter.setCityGroups(cityGroups);
    }

    @Override
    protected void initActionBar(View contentView) {
        super.initActionBar(contentView);
        ImageView mActionBack = contentView.findViewById(R.id.actionbarButtonBack);
        mActionBack.setImageResource(R.drawable.iv_bac_home_free_course_new);
        TextView title = contentView.findViewById(R.id.actionbarTitle);
        title.setText("选择地域（业务开展地区）");
    }

    /**
     * Records the back click for tracking after the base class has handled it.
     */
    @Override
    protected void onTitleBackClick() {
        super.onTitleBackClick();
        EventTracker.trackEvent(this, "click_fanhui", "diyu_free");
    }


    /**
     * The header takes fromHomeMall and the current name when it is built here, so
     * readIntentExtras must run before this.
     */
    private void initViews() {
        adapter = new HomeFreeCourseLocationAdapter(this, cityGroups);
        adapter.setCityClickListener(this);
        header = new HomeFreeCourseLocationHeader(this, fromHomeMall);
        header.setCurrentCityName(currentCityName);
        adapter.addHeader(header);
        binding.locationList.setLayoutManager(new LinearLayoutManager(this));
        binding.locationList.setAdapter(adapter);
    }

    private void readIntentExtras() {
        currentCityName = getIntent().getStringExtra("currentCityName");
        fromHomeMall = getIntent().getBooleanExtra("fromHomeMall", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_fc_location);
        super.onCreate(savedInstanceState);
        // Order matters: the extras feed the header in initViews, and loadCityData calls into the
        // adapter that initViews creates.
        readIntentExtras();
        new LocationHelper(this);
        initViews();
        setupQuickIndex();
        loadCityData();
    }

    private void setupQuickIndex() {
        binding.quickIndexView.setOnIndexChangeListener(new QuickIndexView.IndexListener() {
            @Override
            public void onIndexChanged(String letter) {
                // Walks the groups, adding one letter row plus one row per option for each group,
                // so size reaches the data position of the matching letter row. Example: for C,
                // groups A and B add 2 each, size is 4, and the pre-increment scrolls to 5, one
                // past, which lines up with the single header added in initViews. A letter with no
                // group scrolls nowhere.
                List<Section.Group> list = adapter.getCityGroups();
                if (list != null && list.size() > 0) {
                    int size = 0;
                    for (int i = 0; i < list.size(); i++) {
                        Section.Group group = list.get(i);

                        if (group.getName().equals(letter)) {
                            ((LinearLayoutManager) binding.locationList.getLayoutManager()).scrollToPositionWithOffset(++size, 0);
                            return;
                        } else {
                            size += 1;
                            size += group.getOptions().size();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCitySelected(String cityName, int cityId) {
        // The result branch returns only the name; the id travels only in the event.
        if (fromHomeMall) {
            EventBus.getDefault().post(new CityPickEvent(cityName, cityId));
        } else {
            Intent data = new Intent();
            data.putExtra("cityName", cityName);
            setResult(RESULT_OK, data);
        }
        // Finishes in both branches, so the screen closes on any pick.
        finish();
    }
}
