/*
 * Fills the four view fields of the feedback activity by resource id from a root view, and clears
 * them on unbind. The single-argument constructor takes the activity's window decor view as the
 * root. A second unbind call throws, because the target reference is cleared on the first one.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrAdviseActivity_ViewBinding implements Unbinder {
    private KdrAdviseActivity target;


    @UiThread
    public KdrAdviseActivity_ViewBinding(KdrAdviseActivity target) {
        // The whole window is searched, so each id below must be present in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KdrAdviseActivity_ViewBinding(KdrAdviseActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type; the quoted field name appears
        // in that message.
        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_advise_back, "field 'backTv'", TextView.class);
        target.adviseEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_advise_edit, "field 'adviseEdt'", EditText.class);
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_advise_phone_edit, "field 'phoneEdt'", EditText.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_advise_save_btn, "field 'saveBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KdrAdviseActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so any later unbind call throws instead of repeating the
        // work.
        this.target = null;


        target.backTv = null;
        target.adviseEdt = null;
        target.phoneEdt = null;
        target.saveBtn = null;

    }
}
