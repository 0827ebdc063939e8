/*
 * Reads a text file from the app's assets and returns its whole content as one string. readLine
 * drops the line terminators, so lines are joined with no separator between them. If opening or
 * reading fails, the IOException is only printed and the method returns what was read so far,
 * which is an empty string when the file could not be opened.
 */
package com.example.jack.kuaiyou.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 从assets读取 json 文件
 */

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        // json读取返回给StringBuilder
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                // The finally block closes the reader even if readLine throws partway through the
                // file.
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
