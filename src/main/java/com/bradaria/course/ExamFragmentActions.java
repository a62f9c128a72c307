package com.bradaria.course;

/**
 * A question page with pages of its own (cloze, reading): the host turns them.
 */
public interface ExamFragmentActions {
    void goPrevious();

    void goNext();

    void setSelectedId(int selectedId);

    void setCurrentPosition(int position);
}
