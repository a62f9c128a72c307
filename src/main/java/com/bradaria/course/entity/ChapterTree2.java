/*
 * Holds a read-only two-level tree of named chapters, each listing named sections with a question
 * count and a done count. Without setters or constructors the fields change only from outside
 * these methods. The getters hand out the stored lists, which are null if never assigned.
 */
package com.bradaria.course.entity;

import java.util.List;

public class ChapterTree2 {

    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
        return chapters;
    }

    public static class Chapter {
        private String name;
        private List<Section> sections;

        public List<Section> getSections() {
            return sections;
        }

        public String getName() {
            return name;
        }

        public static class Section {
            private String name;
            private int questionCount;
            private int doneCount;

            public int getDoneCount() {
                return doneCount;
            }


            public int getQuestionCount() {
                return questionCount;
            }

            public String getName() {
                return name;
            }
        }
    }
}
