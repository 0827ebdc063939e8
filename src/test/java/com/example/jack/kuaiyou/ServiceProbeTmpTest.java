package com.example.jack.kuaiyou;

import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProbeTmpTest {
    @Test
    public void probe() throws Exception {
        MainActivity main = AppRun.start();
        System.out.println("PROBE host " + URLConstance.LOGIN + " prop " + System.getProperty("kuaiyou.host"));
        for (int i = 0; i < 3; i++) {
            final String[] g = {null};
            long t = System.currentTimeMillis();
            OkGo.<String>post(URLConstance.LOGIN).params("phone", "13800000001").params("password", "123456")
                .execute(new StringCallback() {
                    @Override public void onSuccess(Response<String> r) { g[0] = "OK"; }
                    @Override public void onError(Response<String> r) { g[0] = "ERR"; }
                });
            AppRun.until(() -> g[0] != null);
            System.out.println("PROBE " + i + " " + g[0] + " " + (System.currentTimeMillis() - t));
        }
        final String[] got = {null};
        OkGo.<String>post(URLConstance.LOGIN).params("phone", "13800000001").params("password", "123456")
            .execute(new StringCallback() {
                @Override public void onSuccess(Response<String> r) { got[0] = "OK " + r.body(); }
                @Override public void onError(Response<String> r) { got[0] = "ERR " + r.body(); }
            });
        try { AppRun.until(() -> got[0] != null); } finally { System.out.println("PROBE " + got[0]); }
    }
}
