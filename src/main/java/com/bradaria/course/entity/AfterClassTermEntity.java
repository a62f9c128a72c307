/*
 * Parses per-class purchased packages into observable AfterClassTermEntity objects, each holding
 * the subjects currently open in its term. parseList reads the package fields from each JSON
 * object. It then passes the entity's own ordDetailId and termNum through parseSubjects to
 * parseSubject, which copies them onto every CurrentSubjectEntity. That way a subject can be
 * traced to its package and term without its parent. Each set method stores its value and calls
 * notifyPropertyChanged with a BindingVariables id, so @Bindable getters are re-read by bound
 * layouts.
 */
package com.bradaria.course.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bradaria.course.BindingVariables;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已开通课程：按课
 */
public class AfterClassTermEntity extends BaseObservable {
    private String packageName;
    private int packageId;
    private int ordDetailId;
    private int termNum;
    private List<CurrentSubjectEntity> currentSubjectList;

    /**
     * View state only: it is not read from JSON, so it starts false and changes only through
     * setExpanded.
     */
    private boolean expanded;



    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean checked) {
        expanded = checked;
        notifyPropertyChanged(BindingVariables.expanded);
    }

    @Bindable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        notifyPropertyChanged(BindingVariables.packageName);
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
        notifyPropertyChanged(BindingVariables.packageId);
    }

    @Bindable
    public int getTermNum() {
        return termNum;
    }


    public void setTermNum(int termNum) {
        this.termNum = termNum;
        notifyPropertyChanged(BindingVariables.termNum);
    }

    @Bindable
    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
        notifyPropertyChanged(BindingVariables.ordDetailId);
    }

    @Bindable
    public List<CurrentSubjectEntity> getCurrentSubjectList() {
        return currentSubjectList;
    }

    public void setCurrentSubjectList(List<CurrentSubjectEntity> currentSubjectList) {
        this.currentSubjectList = currentSubjectList;
        notifyPropertyChanged(BindingVariables.currentSubjectList);
    }


    /**
     * Prints every parsed field, with the subject list printed through each
     * CurrentSubjectEntity.toString; expanded is left out.
     */
    @Override
    public String toString() {
        return "AfterClassTermEntity{" +
                "packageName='" + packageName + '\'' +
                ", packageId=" + packageId +
                ", ordDetailId=" + ordDetailId +
                ", termNum=" + termNum +
                ", currentSubjectList=" + currentSubjectList +
                '}';
    }

    /**
     * Unlike the subject parser, this skips null elements, so the result can be shorter than the
     * array; missing keys fall back to the optInt and optString defaults.
     */
    public static List<AfterClassTermEntity> parseList(JSONArray array){
        List<AfterClassTermEntity> list = new ArrayList<>();
        if(array == null || array.length() ==0) return list;

        for(int i=0; i< array.length(); i++){
            JSONObject obj = array.optJSONObject(i);
            if(obj == null) continue;

            AfterClassTermEntity e = new AfterClassTermEntity();
            e.setPackageName(obj.optString("packageName"));
            e.setPackageId(obj.optInt("packageId"));
            e.setOrdDetailId(obj.optInt("ordDetailId"));
            e.setTermNum(obj.optInt("termNum"));

            JSONArray subArray = obj.optJSONArray("currentSubjectList");
            // Must come after setOrdDetailId and setTermNum, because those values are read back
            // through the getters to tag each subject; before that both would still be 0.
            e.setCurrentSubjectList(parseSubjects(e.getOrdDetailId(), e.getTermNum(), subArray));

            list.add(e);
        }
        return list;
    }

    /**
     * Keeps one entry per element: a null element becomes a blank CurrentSubjectEntity rather than
     * being skipped. For example, [subject, null, subject] gives three entities, the middle one
     * with every field at its default.
     */
    public static List<CurrentSubjectEntity> parseSubjects(int ordDetailId, int termNum, JSONArray array){
        List<CurrentSubjectEntity> list = new ArrayList<>();
        if(array == null || array.length() ==0) return list;

        for(int i=0; i< array.length(); i++) {
            CurrentSubjectEntity s = parseSubject(ordDetailId, termNum, array.optJSONObject(i));
            list.add(s);
        }
        return list;
    }


    /**
     * A null obj returns before the parent ids are copied, so blank entries carry an ordDetailId
     * and termNum of 0.
     */
    public static CurrentSubjectEntity parseSubject(int ordDetailId, int termNum, JSONObject obj){
        CurrentSubjectEntity entity = new CurrentSubjectEntity();
        if(obj == null) return entity;

        entity.setSubjectName(obj.optString("subjectName"));
        entity.setSubjectId(obj.optInt("subjectId"));
        // hasStart is kept as the raw integer from the JSON, with no conversion to a boolean here.
        entity.setHasStart(obj.optInt("hasStart"));

        entity.setOrdDetailId(ordDetailId);
        entity.setTermNum(termNum);

        return entity;
    }


    public static class CurrentSubjectEntity extends BaseObservable {

        private String subjectName;
        private int subjectId;
        private int hasStart;
        /**
         * Not set by parseSubject; it stays false unless setFirstPosition is called.
         */
        private boolean firstPosition;
        private int ordDetailId;
        private int termNum;

        @Bindable
        public int getOrdDetailId() {
            return ordDetailId;
        }

        public void setOrdDetailId(int ordDetailId) {
            this.ordDetailId = ordDetailId;
            notifyPropertyChanged(BindingVariables.ordDetailId);
        }

        @Bindable
        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
            notifyPropertyChanged(BindingVariables.subjectId);
        }


        @Bindable
        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            notifyPropertyChanged(BindingVariables.subjectName);
        }

        @Bindable
        public int getTermNum() {
            return termNum;
        }

        public void setTermNum(int termNum) {
            this.termNum = termNum;
            notifyPropertyChanged(BindingVariables.termNum);
        }

        public void setHasStart(int hasStart) {
            this.hasStart = hasStart;
            notifyPropertyChanged(BindingVariables.hasStart);
        }

        @Bindable
        public boolean isFirstPosition() {
            return firstPosition;
        }

        public void setFirstPosition(boolean firstPosition) {
            this.firstPosition = firstPosition;
            notifyPropertyChanged(BindingVariables.firstPosition);
        }

        @Override
        public String toString() {
            return "CurrentSubjectEntity{" +
                    "subjectName='" + subjectName + '\'' +
                    ", subjectId=" + subjectId +
                    ", hasStart=" + hasStart +
                    ", firstPosition=" + firstPosition +
                    ", ordDetailId=" + ordDetailId +
                    ", termNum=" + termNum +
                    '}';
        }
    }
}
