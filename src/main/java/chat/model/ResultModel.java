/*
 * Serializable flag reporting whether an operation succeeded; it has no setter, so the value is
 * fixed at construction.
 */
package chat.model;

import java.io.Serializable;

public class ResultModel extends BaseModel implements Serializable{

    private boolean mIsSucceed;

    public ResultModel(boolean isSucceed) {
        mIsSucceed = isSucceed;
    }

    public boolean isSucceed() {
        return mIsSucceed;
    }

}
