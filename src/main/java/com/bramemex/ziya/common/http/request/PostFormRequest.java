/*
 * Turns a PostFormBuilder's fields and files into the body of a POST. Without files it sends a
 * url-encoded form. With files it sends a multipart form with the fields first, then one part per
 * file in the order they were added. Each file part's content type is guessed from its filename.
 */
package com.bramemex.ziya.common.http.request;

import com.bramemex.ziya.common.http.builder.PostFormBuilder;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormRequest extends OkHttpRequest {
    private List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFormBuilder.FileInput> files, long id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A null or empty file list gives a url-encoded form, which holds no fields when params is
        // null.
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value is sent as an empty field, so the key still reaches the server.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            // Guessed only from the filename extension, so "a.png" gives image/png. An unknown or
            // missing extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(input.filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // The file content is read when the body is written, so the file must still exist when
            // the request is sent.
            multipart.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
        }
        return multipart.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Always a POST, using the URL, tag and headers set up in the constructor.
        return builder.post(requestBody).build();
    }
}
