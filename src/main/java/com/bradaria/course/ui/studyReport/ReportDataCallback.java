/*
 * Generic callback that returns either a parsed result or an exception.
 */
package com.bradaria.course.ui.studyReport;

/**
 * 报告数据加载状态回调
 */
public interface ReportDataCallback<T> {

    void onSuccess(T t);

    void onError(Exception e);
}
