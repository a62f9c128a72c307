/*
 * A serializable description of a course package: its name, int expiry, freeze and exam-plan
 * flags, ids, date strings, and a nested PackageInfo2 holding term, subject, teach-unit and exam
 * counts. At the outer level only getPackageName is exposed.
 */
package com.bradaria.course.entity;

import java.io.Serializable;

public class CoursePackageEntity3 implements Serializable {
    private String packageName;

    /**
     * The flags are ints, not booleans, and this class gives them no meaning.
     */
    private int isExpired;
    private int isFreezed;
    private int canChangeExamPlan;

    private PackageInfo2 packageInfo;
    private long packageId;
    /**
     * The dates are kept as raw strings and are not parsed.
     */
    private String beginDate;
    private String endDate;
    private long orderDetailId;

    public String getPackageName() {
        return packageName;
    }

    /**
     * Must implement Serializable because it is the type of a field in a Serializable class.
     * Otherwise serializing a package with a non-null packageInfo would throw
     * NotSerializableException.
     */
    public static class PackageInfo2 implements Serializable {

        private int totalTeachUnitCount;
        private int totalExamCount;
        private int totalSubjectCount;
        private int currentTermNum;
        private int totalTermCount;

        public int getCurrentTermNum() {
            return currentTermNum;
        }

        public int getTotalExamCount() {
            return totalExamCount;
        }

        public int getTotalSubjectCount() {
            return totalSubjectCount;
        }

        public int getTotalTeachUnitCount() {
            return totalTeachUnitCount;
        }

        public int getTotalTermCount() {
            return totalTermCount;
        }
    }
}
