/*
 * Static helpers that find the device's last known location and open exam screens or a live class
 * from an ExamEntity. openExamByStatus chooses the screen from the exam's status string. The three
 * open methods then branch on the exam system: "new" exams go to native screens through Navigator,
 * and "old" ones go to a web route via ARouter with a token parameter added to the URL. An empty
 * exam system shows a toast, and any other unrecognised value does nothing.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.ExamEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;

import java.util.List;

public class ExamHelper {

    /**
     * Among the enabled providers, prefers GPS over network and returns that provider's cached
     * fix, or null when neither is enabled. The LocationManager calls throw a SecurityException if
     * location permission is not granted.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if(providers==null){
            return null;
        }
        //选择一个可用的地理信息提供者
        String locationProvider = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }else{
            // Reached when only other providers, or none, are enabled.
            return null;
        }

        Location location = null;

        /*获取Location对象，他包含地理信息
        通过一系列的方法来从Location对象中获取我们想要的一些信息*/
        location = locationManager.getLastKnownLocation(locationProvider);
        if(location!=null){
            String result="1纬度："+
                    location.getLatitude()+"经度："+location.getLongitude();
        }else{
            //监视地理位置变化
            locationManager.requestLocationUpdates(locationProvider, 1000, 0, new LocationListener() {
                @Override
                public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
                }

                @Override
                public void onProviderEnabled(String arg0) {

                }

                @Override
                public void onProviderDisabled(String arg0) {
                }

                @Override
                public void onLocationChanged(Location arg0) {
                    // Unregisters on the first fix, so this listener handles at most one update.
                    locationManager.removeUpdates(this);
                }
            });
            // The update requested above arrives asynchronously and is not awaited, so this second
            // cache read can still return null.
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                String result="2纬度："+
                        location.getLatitude()+"经度："+location.getLongitude();
            }
        }
        return location;
    }

    public static void openExamLive(ExamEntity examItemEntity, Context context) {
        // This check comes first because the equals calls below would throw on a null exam system.
        if (TextUtils.isEmpty(examItemEntity.getExamSystem())) {
            ToastUtils.show(context, "请求模考信息失败");
            return;
        }
        if (examItemEntity.getExamSystem().equals("new")) {//新模考系统
            Navigator.openExamAnswer(examItemEntity.getPaperId(),
                examItemEntity.getExamId(), examItemEntity.getRecordId(), 0);
        } else if (examItemEntity.getExamSystem().equals("old")) {//老模考系统h5
            String oldExmUrl = examItemEntity.getResultUrl();
            // Adds token=exam to the result URL, and the route also carries tokenType EXAM as an
            // extra.
            String newUrl =
                DensityUtils.appendUrlParam(oldExmUrl, "token=exam");//第二个参数是token类型
            ARouter.getInstance()
                .build("/app/SunlandWebActivity")
                .withString("url", newUrl)
                .withString("tokenType", "EXAM")
                .navigation();
        }
    }

    /**
     * Unlike openExamLive, new exams open the detail screen with the user's answer id, and old
     * exams load the exam URL rather than the result URL.
     */
    public static void openExamReview(ExamEntity examItemEntity, Context context) {
        if (TextUtils.isEmpty(examItemEntity.getExamSystem())) {
            ToastUtils.show(context, "请求模考信息失败");
            return;
        }
        if (examItemEntity.getExamSystem().equals("new")) {//新模考系统
            Navigator.openExamDetail(examItemEntity.getExamId(), examItemEntity.getUserAnswerId());
        } else if (examItemEntity.getExamSystem().equals("old")) {//老模考系统h5

            String oldExmUrl = examItemEntity.getExamUrl();
            String newUrl =
                DensityUtils.appendUrlParam(oldExmUrl, "token=exam");//第二个参数是token类型
            ARouter.getInstance()
                .build("/app/SunlandWebActivity")
                .withString("url", newUrl)
                .withString("tokenType", "EXAM")
                .navigation();
        }
    }

    /**
     * Same shape as openExamLive, but new-system exams open the report screen instead of the
     * answer screen.
     */
    public static void openExamAlt(ExamEntity examItemEntity, Context context) {
        if (TextUtils.isEmpty(examItemEntity.getExamSystem())) {
            ToastUtils.show(context, "请求模考信息失败");
            return;
        }
        if (examItemEntity.getExamSystem().equals("new")) {//新模考系统
            Navigator.openExamReport(examItemEntity.getPaperId(),
                examItemEntity.getExamId(), examItemEntity.getRecordId(), 0);
        } else if (examItemEntity.getExamSystem().equals("old")) {//老模考系统h5

            String oldExmUrl = examItemEntity.getResultUrl();
            String newUrl =
                DensityUtils.appendUrlParam(oldExmUrl, "token=exam");//第二个参数是token类型
            ARouter.getInstance()
                .build("/app/SunlandWebActivity")
                .withString("url", newUrl)
                .withString("tokenType", "EXAM")
                .navigation();
        }
    }

    /**
     * Opens the entity's live class with the fixed arguments shown; the last argument is true only
     * when the live type equals 1.
     */
    public static void startOnlineLive(ExamEntity entity) {
        Navigator.openLive(entity.getCourseId(), entity.getTeacherId(), entity.getCourseName(),
            entity.getLiveProvider(), false,
            entity.getRoomId(), entity.getClassId(),
            -1, entity.getPackageId(), entity.getTeachUnitId(),
            "ONLIVE", false, entity.getSubjectName(), entity.getLiveType() == 1);
    }
    /**
     * NOT_ATTEND and NOT_SUBMIT open the review, COMPLETE opens openExamAlt, NOT_START only shows
     * a toast, and MARKING, NOT_ATTEND_EXAM_END and MARK_FAILED open openExamLive.
     */
    public static void openExamByStatus(ExamEntity item, Context context) {

        // A switch on a String throws NullPointerException when the status is null; statuses not
        // listed fall through and do nothing.
        switch (item.getExamStatus()) {
            case "NOT_START":
                ToastUtils.show(context, "模考暂未开始");
                break;
            case "NOT_ATTEND":
                openExamReview(item, context);
                break;
            case "NOT_SUBMIT":
                openExamReview(item, context);
                break;
            case "MARKING": // 待批改
                openExamLive(item, context);
                break;
            case "COMPLETE":
                openExamAlt(item, context);
                break;
            case "NOT_ATTEND_EXAM_END":
                openExamLive(item, context);
                break;
            case "MARK_FAILED":
                openExamLive(item, context);
                break;
        }
    }
}
