/*
 * Edits one of two tags chosen by the "tag" extra, which must be 1 or 2. Non-empty text is posted
 * as a TagOneEventBus or TagTwoEventBus event, and then the screen closes. Only receivers already
 * subscribed to that event type see the change.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.TagOneEventBus;
import com.example.jack.kuaiyou.me.bean.TagTwoEventBus;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeTagActivity extends BaseActivity {

    @BindView(R.id.activity_change_tag_edt)
    ClearEditText tagEdt;
    @BindView(R.id.activity_change_tag_sc)
    Button scBtn;
    @BindView(R.id.activity_change_tag_back)
    TextView backTv;
    @BindView(R.id.activity_change_tag_make)
    TextView makeTv;
    private String tag;
    /**
     * Which tag slot is being edited, taken from the "tag" extra. It is 0 when the extra is
     * absent.
     */
    private int id;

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("tag", 0);
        scBtn
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = tagEdt.getText().toString();
                // Empty input shows a prompt toast, and the screen stays open.
                if (StringUtils.isEmpty(tag)) {
                    Toast.makeText(ChangeTagActivity.this, "请输入修改的标签", Toast.LENGTH_SHORT).show();
                } else {
                    // Any id other than 1 or 2, such as 0 from a missing extra, posts nothing and
                    // keeps the screen open, even when the text is valid.
                    if (id == 1) {
                        EventBus.getDefault().post(new TagOneEventBus(tag));
                        finish();
                    } else if (id == 2) {
                        EventBus.getDefault().post(new TagTwoEventBus(tag));
                        finish();
                    }

                }
            }
        });
        backTv
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_tag;
    }

    @Override
    protected void initData() {

    }
}
