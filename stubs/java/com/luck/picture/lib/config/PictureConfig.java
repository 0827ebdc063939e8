// Stand-in for the PictureSelector library (com.luck.picture.lib, 2.2-era API), not served by any
// registry: the picker's request code and its result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the callers switch on in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra holding the picked media, an ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
