/*
 * Static helpers for the transcript screens: a fixed keyword list, two process-wide state maps
 * keyed by int, flattening of a student's tickets into parallel lists, package lookups by name or
 * by id, and format checks for a name and an ID card number. The methods work only on their
 * arguments. The public static fields are shared by every caller.
 */
package com.bradaria.course.ui.transcript;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.databinding.ObservableArrayList;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.entity.StuInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranscriptUtils {

    // 违规关键词
    public static
    List<String> violationKeywords = new ArrayList<>();

    static {
        // Filled once when the class loads. The list is public and mutable, so an addition made
        // anywhere changes it for every user.
        violationKeywords.add("作废");
        violationKeywords.add("作弊违纪");
        violationKeywords.add("免考");
        violationKeywords.add("弊");
        violationKeywords.add("缺考");
        violationKeywords.add("缺考、错涂或漏写、漏");
        violationKeywords.add("违纪");
        violationKeywords.add("违规");
    }

    /**
     * Static, so entries outlive any one screen and are shared by every caller until removed.
     */
    public static
    SparseArray<Boolean> checkedStates = new SparseArray<>();

    public static
    SparseBooleanArray selectedStates = new SparseBooleanArray();

    // 将准考证号、packageId、ordDetailId，加到 3 个单独的 ObservableArrayList 中
    public static void fillTicketLists(StuInfoEntity stuInfo,
                                       ObservableArrayList<Integer> pIds,
                                       ObservableArrayList<Integer> oIds,
                                       ObservableArrayList<String> ticketNos) {
        // Appends without clearing, so callers that want fresh lists must clear them first. Null
        // or empty input leaves the lists unchanged.
        if (stuInfo == null) return;
        List<StuInfoEntity.TicketEntity> ticketList = stuInfo.getTicketList();
        if (CollectionUtils.isEmpty(ticketList)) return;
        for (StuInfoEntity.TicketEntity bean : ticketList) {
            List<String> ticketNoList = bean.getPackageTicketList();
            // Entries with no ticket numbers add nothing, not even their ids.
            if (CollectionUtils.isEmpty(ticketNoList)) continue;
            // Writing one row per ticket number keeps the three lists index-aligned. For example,
            // an entry with packageId 7, ordDetailId 3 and numbers A and B adds 7,7 to pIds, 3,3
            // to oIds and A,B to ticketNos.
            for (String ticketNo : ticketNoList) {
                pIds.add(bean.getPackageId());
                oIds.add(bean.getOrdDetailId());
                ticketNos.add(ticketNo);
            }
        }
    }

    public static boolean isValidName(String name) {
        String regex = "^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$";
        // The pattern is compiled on every call. name must be non-null, because Pattern.matcher
        // throws on null.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public static StuInfoEntity.PackageEntity findPackage(StuInfoEntity stuInfo, String packageName) {
        if (stuInfo != null) {
            List<StuInfoEntity.PackageEntity> packages = stuInfo.getPackageList();
            // A null stuInfo, a null or empty package list, or no match all return null.
            if (packages == null || packages.size() == 0) return null;
            for (StuInfoEntity.PackageEntity bean : packages) {
                if (bean == null) continue;
                // The first match wins. packageName must be non-null once a non-null entry is
                // reached, since equals is called on it.
                if (packageName.equals(bean.getPackageName())) return bean;
            }
        }
        return null;
    }

    public static int[] findPackageScores(StuInfoEntity stuInfo, int packageId) {
        if (stuInfo != null) {
            List<StuInfoEntity.PackageEntity> packages = stuInfo.getPackageList();
            if (packages == null || packages.size() == 0) return null;
            for (StuInfoEntity.PackageEntity bean : packages) {
                if (bean == null) continue;
                // Returns the first package with this id as a two-element array, ticketIdFlag then
                // pwdFlag. Returns null when nothing matches.
                if (bean.getPackageId() == packageId)
                    return new int[]{bean.getTicketIdFlag(), bean.getPwdFlag()};
            }
        }
        return null;
    }

    public static boolean isValidIdCard(String idCard) {
        // Only the length is tested, so any 15- or 18-character string passes, letters included.
        // Null, empty or a 16-character value fails.
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // 15 位或 18 位证件号码
        return idCard.length() == 18 || idCard.length() == 15;
    }
}
