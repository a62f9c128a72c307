// Stand-in for the Gensee replay (VOD) SDK: download error codes.
package com.gensee.download;

public interface ErrorCode {
    int ERR_SD_ERROR = 3;
    int ERR_TARGET_NOT_EXIST = 4;
    int ERR_OBJECT_NULL = 5;
    int ERR_URL_EMPTY = 6;
    int ERR_DOWNLOAD_FAILED = 7;
    int ERR_STORAGE_UNAVAILABLE = 9;
    int ERR_LICENSE_FULL = 12;
    int ERR_NO_VOD_OBJECT = -201;
}
