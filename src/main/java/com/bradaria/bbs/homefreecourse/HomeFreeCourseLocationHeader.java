/*
 * Builds the list header: a current-location row and five fixed region choices, each of which
 * closes the screen with a name and id. The constructor inflates the layout, wires the clicks to
 * onClick and adds the view. The context must be a HomeFreeCourseLocationActivity because it is
 * cast to one. The two-argument constructor sets fromHomeMall only after the constructor chain has
 * run, which works because the flag is read only when a click closes the screen.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bradaria.bbs.databinding.HeaderviewHomeFcLocationBinding;
import com.bradaria.bbs.R;
import com.bradaria.core.CityPickEvent;
import com.bradaria.core.utils.AreaUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeFreeCourseLocationHeader extends FrameLayout implements View.OnClickListener {

    private HeaderviewHomeFcLocationBinding binding;
    private HomeFreeCourseLocationActivity activity;
    /**
     * Stays empty until setCurrentCityName gets a non-null name; an empty name matches no area and
     * sends id 0.
     */
    private String currentCityName = "";
    private boolean fromHomeMall = false;

    public HomeFreeCourseLocationHeader(@NonNull Context context, boolean fromHomeMall) {
        this(context, null);
        this.fromHomeMall = fromHomeMall;
    }

    public HomeFreeCourseLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFreeCourseLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Throws ClassCastException for any other context; finishWithCity needs this activity to
        // set the result and finish.
        activity = (HomeFreeCourseLocationActivity) context;

        View view = LayoutInflater.from(context).inflate(R.layout.headerview_home_fc_location, null);
        binding = DataBindingUtil.bind(view);

        initLayout();
        setupClickListeners();
        initState();
        addView(view);
    }

    private void setupClickListeners() {
        binding.currentLocation.setOnClickListener(this);
        binding.beijingHot.setOnClickListener(this);
        binding.guangdongHot.setOnClickListener(this);
        binding.hebeiHot.setOnClickListener(this);
        binding.jiangsuHot.setOnClickListener(this);
        binding.zhejiangHot.setOnClickListener(this);
    }

    private void initLayout() {
    }

    private void initState() {
    }

    /**
     * Follows the same delivery rule as the activity's onCitySelected: it posts an event when
     * fromHomeMall is set, and otherwise returns an OK result with the name only. The activity
     * finishes either way.
     */
    public void finishWithCity(String cityName, int cityId) {
        if (fromHomeMall) {
            EventBus.getDefault().post(new CityPickEvent(cityName, cityId));
        } else {
            Intent data = new Intent();
            data.putExtra("cityName", cityName);
            activity.setResult(activity.RESULT_OK, data);
        }
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_current_location) {
            // Matches on the first two characters, so 广东省 matches an area whose name starts with
            // 广东. A current name shorter than two characters matches nothing. With no match the id sent is 0.
            int cityId = 0;
            // Each entry is read as a String name at index 0 and an int id at index 1. The first
            // matching entry in AREAS order wins.
            for (Object[] area : AreaUtils.AREAS) {
                if (currentCityName.length() >= 2
                        && TextUtils.equals(currentCityName.substring(0, 2), ((String) area[0]).substring(0, 2))) {
                    cityId = (int) area[1];
                    finishWithCity(currentCityName, cityId);
                    return;
                }
            }
            finishWithCity(currentCityName, cityId);
        } else if (id == R.id.tv_beijing_hot) {
            finishWithCity("北京市", 4);
        } else if (id == R.id.tv_guangdong_hot) {
            finishWithCity("广东省", 13);
        } else if (id == R.id.tv_hebei_hot) {
            finishWithCity("河北省", 18);
        } else if (id == R.id.tv_jiangsu_hot) {
            finishWithCity("江苏省", 16);
        } else if (id == R.id.tv_zhejiang_hot) {
            finishWithCity("浙江省", 20);
        }
    }

    /**
     * A null name is ignored, leaving the earlier name and the row text as they were.
     */
    public void setCurrentCityName(String name) {
        if (name == null) {
            return;
        }
        currentCityName = name;

        binding.currentLocation.setText(name);

        Drawable redRound = getResources().getDrawable(R.drawable.location_red_free_course_new);
        redRound.setBounds(0, 0, redRound.getMinimumWidth(), redRound.getMinimumHeight());
    }
}
