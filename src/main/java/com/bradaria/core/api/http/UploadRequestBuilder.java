package com.bradaria.core.api.http;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A multipart POST that carries files next to the text parameters. */
public class UploadRequestBuilder extends RequestBuilder {
    protected final List<MultipartFormRequest.FilePart> files = new ArrayList<>();

    /** Adds a file under the form field {@code name}, sent with the file name {@code fileName}. */
    public UploadRequestBuilder addFile(String name, String fileName, File file) {
        files.add(new MultipartFormRequest.FilePart(name, fileName, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new MultipartFormRequest(getUrl(), requestTag(), params, headers, files, id).build();
    }
}
