/*
 * Two launchers for the PictureSelector gallery in image-only mode. Both return through the same
 * request code, so the code alone does not show which one opened the gallery.
 */
package com.example.jack.kuaiyou.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开图片选择器，结果以 PictureConfig.CHOOSE_REQUEST 回到 activity 的 onActivityResult
 */
public class PictureSelectorConfig {

    /**
     * 单选一张图片
     */
    public static void initSingleConfig(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多选图片，最多 maxSelectNum 张，selectList 为已选中的图片
     */
    public static void morePictureSelector(Activity activity, int maxSelectNum, int themeId, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
