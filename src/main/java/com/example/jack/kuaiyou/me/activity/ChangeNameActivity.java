/*
 * Lets the user type a new nickname and passes it on through the EventBus instead of an activity
 * result. The clear icon empties the field, back closes without posting anything, and save checks
 * the text before posting and closing.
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
import com.example.jack.kuaiyou.me.bean.ChangeUserNameEventBus;
import com.example.jack.kuaiyou.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改名称界面
 */

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.activity_change_name_back)
    TextView backTv;

    @BindView(R.id.activity_change_name_del_img)
    ImageView delImg;

    @BindView(R.id.activity_change_name_edt)
    EditText edt;

    @BindView(R.id.activity_change_name_save_tv)
    TextView saveTv;

    /**
     * Holds the text read on the latest save click.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt.setText("");
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed to StringUtils.isEmpty as typed, without trimming.
                name = edt.getText().toString();
                // An empty name shows a short toast and keeps the screen open for another try;
                // only a non-empty name is posted, and only then does the screen close.
                if (StringUtils.isEmpty(name)){
                    Toast.makeText(ChangeNameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    EventBus.getDefault().post(new ChangeUserNameEventBus(name));
                    finish();
                }
            }
        });

    }


}
