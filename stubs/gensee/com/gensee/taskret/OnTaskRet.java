// Stand-in for the Gensee replay (VOD) SDK: result of an SDK task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String message);
}
