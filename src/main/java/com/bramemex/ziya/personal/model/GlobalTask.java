/*
 * A background task that reads two UTF-8 JSON files from the app's assets and combines them into
 * one GlobalBean. doInBackground first parses global.json into the bean. It then parses city.json
 * as an array of CityBean and stores that array on the same bean as a list. On an IOException the
 * stack trace is printed and the method returns whatever was built so far, which may be null.
 * AsyncTask hands the returned value to onPostExecute.
 */
package com.bramemex.ziya.personal.model;

import android.content.Context;
import android.os.AsyncTask;

import com.bramemex.ziya.home.entity.CityBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class GlobalTask extends AsyncTask<Void, Void, GlobalBean> {
    /**
     * Used only to reach the asset manager. The task holds this reference for as long as it lives.
     */
    private Context mContext;

    public GlobalTask(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected GlobalBean doInBackground(Void... params) {
        Gson gosn = new Gson();
        InputStream in = null;
        BufferedReader reader = null;
        GlobalBean globalBean = null;
        try {
            in = mContext.getResources().getAssets().open("global.json");
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line;
            StringBuilder buf = new StringBuilder();
            // Rebuilds the text line by line, appending a newline after each line. Gson ignores
            // that extra whitespace.
            while ((line = reader.readLine()) != null) {
                buf.append(line).append("\n");
            }
            globalBean = gosn.fromJson(buf.toString(), GlobalBean.class);
            in = mContext.getResources().getAssets().open("city.json");
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String lines;
            StringBuilder bufs = new StringBuilder();
            while ((lines = reader.readLine()) != null) {
                bufs.append(lines).append("\n");
            }
            // Parsing to CityBean[] accepts a JSON array at the top level. Arrays.asList wraps
            // that array in a fixed-size list, so add or remove on getCityBean's result throws
            // UnsupportedOperationException.
            CityBean[] cityBean = gosn.fromJson(bufs.toString(), CityBean[].class);
            globalBean.setCityBean(Arrays.asList(cityBean));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                // in is closed before reader. Failures here and in the try block only print the
                // trace and are never rethrown.
                try {
                    in.close();
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return globalBean;
    }
}
