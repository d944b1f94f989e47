/*
 * Every public entry ends in post, which sends one file and reports the stored url through a
 * ReqCallback<String>. uploadFiles chains post through next, so files go up strictly one after
 * another and the results keep their order. uploadFile(AddTrendsGridBean) instead uploads a media
 * file, then its cover, and pairs the two urls in one bean.
 */
package com.zallero.findmee.home.service

import com.bramemex.ziya.common.api.FileApi
import com.bramemex.ziya.common.base.BaseHttpService
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.http.MichatOkHttpUtils
import com.bramemex.ziya.common.http.callback.StringCallback
import com.bramemex.ziya.personal.entity.AddTrendsGridBean
import com.google.gson.JsonParser
import com.zallero.findmee.chat.bean.Data
import com.zallero.findmee.chat.bean.UploadFileBean
import okhttp3.Call
import java.io.File

/**
 * Uploads local files one by one to the server's file upload (FileApi.UPPICTURE) and hands back one
 * UploadFileBean per file, in order: data.Location is the stored url, data.img_url the cover (a
 * video's cover, else the file itself). The first failure stops the batch.
 */
class FileUploadService : BaseHttpService() {

    /**
     * A null path becomes File(""), which is not a file, so post reports -1 without sending any
     * request.
     */
    fun uploadFile(path: String?, callback: ReqCallback<List<UploadFileBean>>) {
        uploadFiles(listOf(File(path ?: "")), callback)
    }

    fun uploadFile(file: File?, callback: ReqCallback<List<UploadFileBean>>) {
        uploadFiles(listOf(file), callback)
    }

    /**
     * The media goes first, and the cover upload starts only once the media url is known. A blank
     * coverUrl reuses the media url as the cover. Either failure goes straight to callback, and a
     * failed cover leaves the media already uploaded.
     */
    fun uploadFile(item: AddTrendsGridBean, callback: ReqCallback<List<UploadFileBean>>) {
        post(File(item.url ?: ""), object : ReqCallback<String> {
            override fun onSuccess(url: String) {
                if (item.coverUrl.isNullOrEmpty()) {
                    callback.onSuccess(listOf(bean(url, url)))
                    return
                }
                post(File(item.coverUrl), object : ReqCallback<String> {
                    override fun onSuccess(cover: String) {
                        callback.onSuccess(listOf(bean(url, cover)))
                    }

                    override fun onFail(error: Int, message: String?) {
                        callback.onFail(error, message)
                    }
                })
            }

            override fun onFail(error: Int, message: String?) {
                callback.onFail(error, message)
            }
        })
    }

    /**
     * A null list counts as empty and succeeds at once with an empty result.
     */
    fun uploadFiles(files: List<File?>?, callback: ReqCallback<List<UploadFileBean>>) {
        next(files ?: emptyList(), 0, ArrayList(), callback)
    }

    /**
     * Each step starts only from the previous success, and done is shared along the chain.
     * Example: with three files where the second fails, the caller gets one onFail and no
     * onSuccess, although done already holds the first result.
     */
    private fun next(files: List<File?>, index: Int, done: ArrayList<UploadFileBean>, callback: ReqCallback<List<UploadFileBean>>) {
        if (index == files.size) {
            callback.onSuccess(done)
            return
        }
        post(files[index], object : ReqCallback<String> {
            override fun onSuccess(url: String) {
                done.add(bean(url, url))
                next(files, index + 1, done, callback)
            }

            override fun onFail(error: Int, message: String?) {
                callback.onFail(error, message)
            }
        })
    }

    /**
     * key is the text after the last '/', so ".../img/a.jpg" gives "a.jpg", and a url without any
     * '/' is kept whole.
     */
    private fun bean(url: String, cover: String): UploadFileBean {
        val key = url.substringAfterLast('/')
        return UploadFileBean("", Data("", "", key, url, cover, ""), 0, "")
    }

    /** Posts one file as "attachment"; the answer's data[0].url is the stored file. */
    private fun post(file: File?, callback: ReqCallback<String>) {
        // A null path, a missing path or a directory fails with -1 before any network call.
        if (file == null || !file.isFile) {
            callback.onFail(-1, "文件不存在")
            return
        }
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPPICTURE())
            .addFile("attachment", file.name, file)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Long) {
                    callback.onFail(-1, "上传失败")
                }

                override fun onResponse(response: String, id: Long) {
                    // Bad JSON, a missing field or an empty data array all throw here and end as
                    // -1.
                    try {
                        val json = JsonParser.parseString(response).asJsonObject
                        if (json.get("errno").asInt == 0) {
                            callback.onSuccess(json.getAsJsonArray("data")[0].asJsonObject.get("url").asString)
                        } else {
                            callback.onFail(json.get("errno").asInt, json.get("content")?.asString)
                        }
                    } catch (e: Exception) {
                        callback.onFail(-1, "上传失败")
                    }
                }
            })
    }
}
