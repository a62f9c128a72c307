package com.bradaria.core.api;

/**
 * Every server address of the app. All of them hang off one setting, the system property
 * {@value #SERVER_PROPERTY} (a base URL such as "http://127.0.0.1:8080/"); without it the
 * placeholder {@value #DEFAULT_SERVER} is used. The property is read on each call, but
 * constants built from these addresses (ApiUrls) keep the value seen at class load, so the
 * property has to be set before the first request class is loaded.
 */
public final class UrlConfig {
    public static final String SERVER_PROPERTY = "ucapp.server";
    public static final String DEFAULT_SERVER = "https://api.app.example/";

    /** Salt of the signed parameters. */
    private static final String SALT = "YOUR_SALT";

    private UrlConfig() {
    }

    /** The server base URL, always ending with "/". */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            server = DEFAULT_SERVER;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Whether a host is on one of the app's site domains. Each suffix starts with a dot, so only
     * subdomains match, not a bare domain.
     */
    public static boolean isSiteHost(String host) {
        return host != null && (host.endsWith(".studysite.example") || host.endsWith(".studysite-cn.example")
                || host.endsWith(".studysite-orgcn.example") || host.endsWith(".studysite-org.example"));
    }

    /** The server base URL without the trailing "/", for paths that start with "/". */
    public static String getHost() {
        String server = getServer();
        return server.substring(0, server.length() - 1);
    }

    /** Puts the server before a relative path; absolute URLs are returned unchanged. */
    public static String resolve(String url) {
        if (url == null) {
            return getServer();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        return getServer() + url;
    }

    // Bases that callers follow with a path starting with "/".

    public static String getApiUrl() {
        return getHost();
    }

    public static String getBaseUrl() {
        return getHost();
    }

    public static String getServiceBase() {
        return getHost();
    }

    public static String getLuntanUrl() {
        return getHost();
    }

    public static String getTikuUrl() {
        return getServer() + "tiku";
    }

    public static String getApiBaseUrl() {
        return getTikuUrl();
    }

    public static String getCourseUrl() {
        return getServer() + "course";
    }

    public static String getRestUrl() {
        return getServer() + "rest";
    }

    public static String getVreUrl() {
        return getServer() + "vre";
    }

    // Bases that callers follow with a path without a leading "/".

    public static String getCwUrl() {
        return getServer();
    }

    public static String getPlatformUrl() {
        return getServer();
    }

    public static String getPlayerUrl() {
        return getServer();
    }

    public static String getFeedbackExamUrl() {
        return getServer() + "feedback/";
    }

    public static String getInfoUrl() {
        return getServer() + "info/";
    }

    public static String getCommunityPath() {
        return getServer() + "community/";
    }

    // Complete addresses, or prefixes that callers follow with an id.

    public static String getPostUrl() {
        return getServer() + "h5/post/";
    }

    public static String getSubjectUrl() {
        return getServer() + "h5/subject/";
    }

    public static String getQuestionUrl() {
        return getServer() + "h5/question";
    }

    public static String getCourseTopicUrl() {
        return getServer() + "h5/courseTopic";
    }

    public static String getExerciseH5Url() {
        return getServer() + "h5/exercise";
    }

    public static String getLoanUrl() {
        return getServer() + "h5/loan";
    }

    public static String getDatacenterUrl() {
        return getServer() + "datacenter/collect";
    }

    public static String getPingtActionTimeUrl() {
        return getServer() + "pingt/actionTime";
    }

    public static String getUploadAudioUrl() {
        return getServer() + "upload/audio";
    }

    /** Path of the text recognition service, appended to {@link #getApiUrl()}. */
    public static String getTencentOcrPath() {
        return "/ocr/app/recognizeText";
    }

    public static String getSalt() {
        return SALT;
    }
}
