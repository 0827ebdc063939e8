/*
 * Lets the user edit a signature text and hand it to other parts of the app. The back text closes
 * the screen without saving. The delete image empties the input field. The save text reads the
 * input and rejects it if StringUtils reports it empty. Otherwise it posts the text on the default
 * EventBus and closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.ChangeSignEventBus;
import com.example.jack.kuaiyou.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class MySignActivity extends BaseActivity {

    @BindView(R.id.activity_change_sign_back)
    TextView backTv;

    @BindView(R.id.activity_change_sign_tv)
    TextView saveTv;

    @BindView(R.id.activity_change_sign_edt)
    EditText signEdt;

    @BindView(R.id.activity_change_sign_del_img)
    ImageView delImg;

    /**
     * Holds only the text read on the latest save tap. It is not loaded anywhere when the screen
     * opens.
     */
    private String sign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sign;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signEdt.setText("");
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the tap happens, so any clearing done with the delete
                // image beforehand is reflected here.
                sign = signEdt.getText().toString();
                // An empty signature shows a toast and keeps the screen open, so the user can keep
                // editing. No event is posted in that case.
                if(StringUtils.isEmpty(sign)){
                    Toast.makeText(MySignActivity.this,"签名不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // Subscribers to ChangeSignEventBus receive the new text. The activity returns
                    // no result of its own, so the text is passed on only through this event.
                    EventBus.getDefault().post(new ChangeSignEventBus(sign));
                    finish();
                }
            }
        });

    }
}
