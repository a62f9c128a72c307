/*
 * Shows one course package card inside a pager or container. onCreateView reads the
 * CoursePackageListEntity, header image resource id and position from the arguments, inflates the
 * card and wires the header image tap. onViewCreated then fills the titles, parses the JSON held
 * in entity.getUrl() into PackageInfo2, and picks the frozen badge or the time label before
 * updateDescription writes the body text. Both methods share the entity and the view fields, so
 * they only work once onCreateView has run with a non-null entity. Type 1 is handled as frozen
 * throughout, and count 1 as expired (greyed image, expired text, sent on as "isExpired").
 */
package com.bradaria.course.ui.vip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.bradaria.core.greendao.dao.CoursePackageListEntity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.entity.CoursePackageEntity3;

/**
 * The view fields are looked up in onCreateView and filled later by onViewCreated and
 * updateDescription. The context is captured in onAttach and used for resources, dialogs and event
 * tracking.
 */
@Deprecated
public class CoursePackageItemFragment extends Fragment {
    private SimpleDraweeView headerImage;
    private TextView descText;
    private TextView topTitle;
    private TextView imageTitle;
    private TextView imageTime;
    private ImageView frozenImage;
    /**
     * Set only from the "entity" argument. While it is null, no view is built and onViewCreated
     * returns at once.
     */
    private CoursePackageListEntity entity;
    private Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the "entity", "imageResId" and "position" arguments. The -1 default means no
        // header image, but only when there are no arguments at all: a bundle without "imageResId"
        // gives 0, because getInt defaults to 0.
        Bundle bundle = getArguments();
        int imageId = -1;
        int position = 0;
        if(bundle != null){
            entity = bundle.getParcelable("entity");
            imageId = bundle.getInt("imageResId");
            position = bundle.getInt("position");
        }
        // Without an entity the fragment has no view, since every later step reads the entity's
        // fields.
        if(entity == null){
            return null;
        }
        View view = inflater.inflate(R.layout.course_package_item_fgt, container, false);
        TextView title = (TextView) view.findViewById(R.id.course_package_item_fgt_title);
        descText = (TextView) view.findViewById(R.id.course_package_item_fgt_desc);
        topTitle = (TextView) view.findViewById(R.id.course_package_item_fgt_topTitle);
        imageTitle = (TextView) view.findViewById(R.id.course_package_item_fgt_imageTitle);
        imageTime = (TextView) view.findViewById(R.id.course_package_item_fgt_imageTime);
        frozenImage = (ImageView)view.findViewById(R.id.course_package_item_fgt_frozen);
        headerImage = (SimpleDraweeView) view.findViewById(R.id.course_package_item_fgt_headerImage);
        if (imageId != -1) {
            Resources r = context.getResources();
            // SimpleDraweeView loads from a URI, so the resource id is turned into an
            // android.resource URI of the form package/type/entry name.
            Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(imageId) + "/"
                    + r.getResourceTypeName(imageId) + "/" + r.getResourceEntryName(imageId));
            headerImage.setImageURI(uri);
            // 已过期的班型图片置灰
            if (entity.getCount() == 1) {
                // A saturation of 0 removes all colour, which greys the header image of an expired
                // package.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                headerImage.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
        // The position variable is assigned more than once, so it is copied into a final local
        // that the anonymous listener can capture.
        final int clickPosition = position;
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A frozen package only shows a notice dialog on tap and returns before any
                // tracking or navigation happens.
                if(entity.getType() == 1){
                    BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
                    dialogBuilder.setTitle("课程已冻结");
                    dialogBuilder.setMessage("您的课程已冻结无法查看，如有问题请联系班主任");
                    dialogBuilder.setConfirmText("我知道了");
                    BaseDialog dialog = dialogBuilder.create();
                    dialog.show();
                    return;
                }
                // The package id is narrowed to int for the tracker. Ids above the int range wrap
                // around.
                long orderId = entity.getPackageId();
                EventTracker.trackEvent(context, "click_coursetype", "mystudypage", (int)orderId);
                // Opens the subject screen. The package id is sent as "orderDetailId", the cover
                // text as the package name and the count as "isExpired", along with the whole
                // entity.
                ARouter.getInstance()
                        .build("/course/subject")
                        .withLong("orderDetailId", orderId)
                        .withString("coursePackageName", entity.getCover())
                        .withInt("isExpired", entity.getCount())
                        .withInt("position", clickPosition)
                        .withParcelable("CoursePackageListEntity", entity)
                        .navigation();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(entity == null){
            return;
        }
        // The cover text serves as both the top title and the image title.
        topTitle.setText(entity.getCover());
        imageTitle.setText(entity.getCover());
        String packageJson = entity.getUrl();
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON. In that case the method returns with the badge
        // visibility and description left as set in the layout.
        CoursePackageEntity3.PackageInfo2 pi = gson.fromJson(packageJson, CoursePackageEntity3.PackageInfo2.class);
        if(pi == null){
            return;
        }
        // A frozen package shows the frozen badge in place of the time label.
        if(entity.getType() == 1){
            frozenImage.setVisibility(View.VISIBLE);
            imageTime.setVisibility(View.GONE);
        }else{
            frozenImage.setVisibility(View.GONE);
            imageTime.setVisibility(View.VISIBLE);
        }
        updateDescription(pi);
    }
    /**
     * Picks one text in priority order: frozen (type 1), then expired (count 1), then level-based
     * study details. For example, level 1 with 4 total terms and current term 2 gives
     * "您需要4个学期…第2学期…".
     */
    private void updateDescription(CoursePackageEntity3.PackageInfo2 pi){
        try{
            if(entity.getType() == 1){
                descText.setText("本班型已冻结，若您对课程有任何疑问，请咨询班主任。");
                return;
            } else if(entity.getCount() == 1){
                descText.setText("本班型已过服务期，课程已无法观看。我们新推出了【精品课】功能，您可以点击上方前往体验。\n\n若您对课程有任何疑问，请咨询班主任。");
                return;
            }
            // Level 1 adds term totals and the current term to the subject, lesson and exam
            // counts. Other levels report only the subject and lesson counts.
            if(entity.getLevel() == 1){
                int level = pi.getTotalTermCount();
                int currentLevel = pi.getCurrentTermNum();
                int classNum = pi.getTotalSubjectCount();
                int classTimeNum = pi.getTotalTeachUnitCount();
                int totalExamNum = pi.getTotalExamCount();
                descText.setText("您需要"+level+"个学期来完成本班型的全部学习内容，并在学期末参加相应科目的考试并通过后才能获得学分。您当前所在学期为：第"+currentLevel+"学期。在本学期中，您将学习"
                        +classNum+"个科目，出勤"+classTimeNum+"节课程，需参加"+totalExamNum+"个科目的考试。\n\n若您对课程有任何疑问，请咨询班主任。");
            }else{
                int classNum = pi.getTotalSubjectCount();
                int classTimeNum = pi.getTotalTeachUnitCount();
                descText.setText(String.format("您将学习%d个科目，出勤%d节课程，需参加考试并通过后才能获得学分。\n\n若您对课程有任何疑问，请咨询班主任。", classNum, classTimeNum));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
