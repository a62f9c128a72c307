package com.bradaria.core.api.http;

/** How a POST request carries its parameters. */
public final class RequestBodyTypes {
    private RequestBodyTypes() {
    }

    public enum RequestBodyType {
        /** application/x-www-form-urlencoded */
        CommonType,
        /** multipart/form-data */
        MultipartFormType,
        /** the parameters as one JSON object, application/json */
        TextBodyType
    }
}
