/*
 * Collects form fields and file parts for a POST and builds a PostFormRequest wrapped in a
 * RequestCall. With no files the request carries a url-encoded form; any file turns it into a
 * multipart form whose fields come first, followed by the file parts in the order they were added.
 */
package com.bramemex.ziya.common.http.builder;

import com.bramemex.ziya.common.http.request.PostFormRequest;
import com.bramemex.ziya.common.http.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST form: a url-encoded form, or a multipart form when files are added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Never null. The list itself is handed to PostFormRequest on build.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // The filename is what the server sees and what the content type is guessed from, so it
        // may differ from the file's own name.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * Several files under one form key (such as "attachment[]").
     */
    public PostFormBuilder addPictures(String name, List<File> pictures) {
        // Each file becomes its own part under the same key, named by file.getName(). A null list
        // throws and an empty list adds nothing.
        for (File file : pictures) {
            files.add(new FileInput(name, file.getName(), file));
        }
        return this;
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Replaces any earlier fields. Later addParams calls write into the map passed in.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Insertion order is kept, and a repeated key keeps only its last value.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
