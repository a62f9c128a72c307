/*
 * Builds a multipart/form-data POST body for an okhttputils request. Text parameters are added
 * first, in the map's order, and then each file part follows in list order. When there are neither
 * parameters nor files, an empty form body is sent instead.
 */
package com.bradaria.core.api.http;

import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A multipart/form-data POST of text parameters and files. */
class MultipartFormRequest extends OkHttpRequest {
    /**
     * This may be null, as it is for a multipart POST without files. The list is kept rather than
     * copied, so files added to it later still end up in the body.
     */
    private final List<FilePart> files;

    MultipartFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                         List<FilePart> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if ((params == null || params.isEmpty()) && (files == null || files.isEmpty())) {
            // A multipart body needs at least one part.
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        if (files != null) {
            for (FilePart part : files) {
                // The content type is guessed from the file name's extension, so "a.png" gives
                // image/png. When no type is found, application/octet-stream is used.
                String type = URLConnection.guessContentTypeFromName(part.fileName);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                // The file is read only when the body is written, so a missing or unreadable file
                // makes the request fail when it is sent rather than here.
                body.addFormDataPart(part.name, part.fileName, RequestBody.create(mediaType, part.file));
            }
        }
        return body.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    /**
     * Describes one file of an upload: name is the form field, and fileName is the name sent for
     * the file in its part header.
     */
    static final class FilePart {
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
