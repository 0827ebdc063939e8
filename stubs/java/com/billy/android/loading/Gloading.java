// Stand-in for the Gloading library (com.billy.android.loading), not served by any registry:
// the app only declares fields of the type Gloading.Holder and never creates or calls one.
package com.billy.android.loading;

public class Gloading {

    /** Holds the loading/failed/empty status views of one wrapped view. */
    public static class Holder {
    }
}
