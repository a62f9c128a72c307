// Stand-in for the in-house IM SDK: collection helpers (the SDK's one empty check).
package common.lib.android.base.utils;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
