/*
 * Turns a JSON array of purchased packages into observable AfterAllTermEntity objects for data
 * binding. parseList builds one entity per array element through parse, which reads the package
 * fields and then flattens the nested termList into one list of SubjectEntity via parseSubjects
 * and parseSubject. Each term in termList holds its own subjectList. Each subject carries its
 * term's name and number, copied from the enclosing term object, so the flat list can still be
 * grouped by term. Every set method stores its value and then calls notifyPropertyChanged with the
 * matching BindingVariables id, so layouts bound to the @Bindable getters re-read them.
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
 * 已开通课程：全期
 */

public class AfterAllTermEntity extends BaseObservable {
    private String packageName;
    /**
     * Selection state only; parsing never sets it, so it starts false.
     */
    private boolean checked;
    private int packageId;
    private List<SubjectEntity> termList;

    @Bindable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        notifyPropertyChanged(BindingVariables.packageName);
    }

    @Bindable
    public List<SubjectEntity> getTermList() {
        return termList;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    @Bindable
    public int getPackageId() {
        return packageId;
    }
    public void refreshPackageId(int packageId) {
        notifyPropertyChanged(BindingVariables.packageId);
    }


    public void setPackageId(int packageId) {
        this.packageId = packageId;
        notifyPropertyChanged(BindingVariables.packageId);
    }

    public void setTermList(List<SubjectEntity> termList) {
        this.termList = termList;
        notifyPropertyChanged(BindingVariables.termList);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BindingVariables.checked);
    }




    /**
     * Never returns null: null or empty input gives an empty list. A null element still produces
     * an entity, blank from parse, so the result has one entry per array element.
     */
    public static List<AfterAllTermEntity> parseList(JSONArray array){
        List<AfterAllTermEntity> list = new ArrayList<>();
        if(array == null || array.length() ==0) return list;

        for(int i=0; i< array.length(); i++){
            JSONObject obj = array.optJSONObject(i);
            AfterAllTermEntity e = parse(obj);
            list.add(e);
        }

        return list;
    }


    public static AfterAllTermEntity parse(JSONObject obj){
        AfterAllTermEntity entity = new AfterAllTermEntity();
        if(obj == null) return entity;

        // optString and optInt return defaults for missing keys instead of throwing, so an
        // incomplete object still parses.
        entity.setPackageName(obj.optString("packageName"));
        entity.refreshPackageId(obj.optInt("packageId"));
        entity.setPackageId(obj.optInt("ordDetailId"));

        JSONArray array = obj.optJSONArray("termList");


        // Runs after the id is set above, because parseSubjects receives it through getPackageId
        // and copies it into each subject's position.
        entity.setTermList(parseSubjects(entity.getPackageId(), array));

        return entity;
    }

    /**
     * Flattens terms into subjects in array order. Terms that are null or have no subjectList are
     * skipped entirely; for example, terms with 2, 0 and 3 subjects give a 5-element list.
     */
    public static List<SubjectEntity> parseSubjects(int packageId, JSONArray array){
        List<SubjectEntity> list = new ArrayList<>();
        if(array == null || array.length() ==0) return list;

        for(int i=0; i< array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if(obj == null) continue;


            String term = array.optJSONObject(i).optString("term");
            int termNum = array.optJSONObject(i).optInt("termNum");


            JSONArray subArray = array.optJSONObject(i).optJSONArray("subjectList");
            if(subArray == null || subArray.length() == 0) continue;

            for(int j=0; j< subArray.length(); j++){
                // A null subject element still yields a blank SubjectEntity that is added, since
                // parseSubject returns an entity rather than null.
                SubjectEntity s = parseSubject(packageId, term, termNum, subArray.optJSONObject(j));
                list.add(s);
            }
        }
        return list;
    }


    /**
     * termIndex is stored as termNum; the term name, number and position are set only when obj is
     * non-null, so a blank entity has none of them.
     */
    public static SubjectEntity parseSubject(int packageId, String term, int termIndex, JSONObject obj){
        SubjectEntity entity = new SubjectEntity();
        if(obj == null) return entity;

        entity.setTerm(term);
        entity.setTermNum(termIndex);

        entity.setSubjectId(obj.optInt("subjectId"));
        entity.setSubjectName(obj.optString("subjectName"));
        entity.refreshStatus(obj.optInt("hasStart"));

        entity.setPosition(packageId);

        return entity;
    }




    /**
     * One subject of a term, kept in the package's flat list together with the term name and
     * number it came from.
     */
    public static class SubjectEntity extends BaseObservable {
        private String term;
        private int subjectId;
        private String subjectName;
        private int position;
        private boolean started;
        private int termNum;

        @Bindable
        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
            notifyPropertyChanged(BindingVariables.term);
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
        public boolean isStarted() {
            return started;
        }

        public void refreshStatus(int status){
            notifyPropertyChanged(BindingVariables.hasStart);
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

        public void setStarted(boolean started) {
            this.started = started;
            notifyPropertyChanged(BindingVariables.started);
        }


        @Bindable
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
            notifyPropertyChanged(BindingVariables.position);
        }
    }
}
