// Stand-in for the PictureSelector library (com.luck.picture.lib, 2.2-era API), not served by any
// registry: media kinds and the mapping from a mime type string to a kind.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * "image/jpeg" → 1, "video/mp4" → 2, "audio/mpeg" → 3; anything else (or null) → 0.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        if (pictureType.startsWith("image")) {
            return TYPE_IMAGE;
        }
        if (pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return 0;
    }
}
