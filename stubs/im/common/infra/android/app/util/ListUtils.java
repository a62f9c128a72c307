// Stand-in for the in-house IM SDK: list helpers.
package common.infra.android.app.util;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
