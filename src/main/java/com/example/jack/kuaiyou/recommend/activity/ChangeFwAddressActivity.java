/*
 * Lets the user edit an address in a text field and hands it back to the calling activity. Save
 * returns the typed text in the result Intent under the key "address" with RESULT_OK, while back
 * just closes the screen.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class ChangeFwAddressActivity extends BaseActivity {

    @BindView(R.id.activity_change_fw_address_back)
    TextView backTv;
    @BindView(R.id.activity_change_fw_address_save)
    TextView saveTv;
    @BindView(R.id.activity_change_fw_address_edit)
    EditText addressEdt;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_fw_address;
    }

    @Override
    protected void initView() {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED and no
        // data.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is taken as typed, so an empty field sends back an empty string rather
                // than null.
                address = addressEdt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("address",address);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
