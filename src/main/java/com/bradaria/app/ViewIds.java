package com.bradaria.app;

import com.bradaria.ucapp.R;

/**
 * View ids of the app screens, by the names the code uses.
 */
public final class ViewIds {
    public static final int address = R.id.address;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int choose_city = R.id.choose_city;
    public static final int city = R.id.city;
    public static final int cityLayout = R.id.cityLayout;
    public static final int cityName = R.id.cityName;
    public static final int close = R.id.close;
    public static final int course_material = R.id.course_material;
    public static final int course_right_btn = R.id.course_right_btn;
    public static final int course_right_btn2 = R.id.course_right_btn2;
    public static final int course_title = R.id.course_title;
    public static final int delete = R.id.delete;
    public static final int errorView = R.id.errorView;
    public static final int estimate_score_count = R.id.estimate_score_count;
    public static final int estimate_score_title = R.id.estimate_score_title;
    public static final int et_advice_content = R.id.et_advice_content;
    public static final int et_pwd_new = R.id.et_pwd_new;
    public static final int et_pwd_new_confirm = R.id.et_pwd_new_confirm;
    public static final int et_pwd_old = R.id.et_pwd_old;
    public static final int home_work = R.id.home_work;
    public static final int improve_scores = R.id.improve_scores;
    public static final int is_attendance = R.id.is_attendance;
    public static final int iv_course_icon = R.id.iv_course_icon;
    public static final int iv_course_package_name_home_learn = R.id.iv_course_package_name_home_learn;
    public static final int iv_download_all_course_header = R.id.iv_download_all_course_header;
    public static final int iv_progress_home_learn = R.id.iv_progress_home_learn;
    public static final int iv_red_point_home_learn = R.id.iv_red_point_home_learn;
    public static final int line_pwd_old = R.id.line_pwd_old;
    public static final int ll_load_home_learn = R.id.ll_load_home_learn;
    public static final int ll_old = R.id.ll_old;
    public static final int ll_question_mark_icon = R.id.ll_question_mark_icon;
    public static final int mine_ads_item_img = R.id.mine_ads_item_img;
    public static final int name = R.id.name;
    public static final int normalView = R.id.normalView;
    public static final int pb_home_learn = R.id.pb_home_learn;
    public static final int phone = R.id.phone;
    public static final int province = R.id.province;
    public static final int provinceLayout = R.id.provinceLayout;
    public static final int provinceLine = R.id.provinceLine;
    public static final int provinceName = R.id.provinceName;
    public static final int ptrs_home_learn_scroll_view = R.id.ptrs_home_learn_scroll_view;
    public static final int pwd_visible_new = R.id.pwd_visible_new;
    public static final int pwd_visible_new_confirm = R.id.pwd_visible_new_confirm;
    public static final int pwd_visible_old = R.id.pwd_visible_old;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rl_course_icon = R.id.rl_course_icon;
    public static final int rl_empty_home_learn = R.id.rl_empty_home_learn;
    public static final int rl_homework_all_course_holder = R.id.rl_homework_all_course_holder;
    public static final int rv_package_list = R.id.rv_package_list;
    public static final int rv_prediect_dialog = R.id.rv_prediect_dialog;
    public static final int rv_question_option = R.id.rv_question_option;
    public static final int score_progress = R.id.score_progress;
    public static final int tab_bg = R.id.tab_bg;
    public static final int tab_home_learn = R.id.tab_home_learn;
    public static final int tab_home_learn2 = R.id.tab_home_learn2;
    public static final int teacher_avatar = R.id.teacher_avatar;
    public static final int teacher_name = R.id.teacher_name;
    public static final int total_course = R.id.total_course;
    public static final int tv_advice_option = R.id.tv_advice_option;
    public static final int tv_after = R.id.tv_after;
    public static final int tv_course_package_name_home_learn = R.id.tv_course_package_name_home_learn;
    public static final int tv_download_all_course_header = R.id.tv_download_all_course_header;
    public static final int tv_empty_calendar_home_learn = R.id.tv_empty_calendar_home_learn;
    public static final int tv_estimate_score = R.id.tv_estimate_score;
    public static final int tv_input_count = R.id.tv_input_count;
    public static final int tv_progress_home_learn = R.id.tv_progress_home_learn;
    public static final int tv_tip = R.id.tv_tip;
    public static final int view_click = R.id.view_click;
    public static final int vp_home_learn = R.id.vp_home_learn;
    public static final int waveView = R.id.waveView;

    private ViewIds() {
    }
}
