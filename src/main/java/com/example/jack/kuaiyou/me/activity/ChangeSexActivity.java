/*
 * Lets the user choose between two options and sends the choice back through EventBus rather than
 * as an activity result. The sex field uses 0 for no choice, 1 for the nan row and 2 for the nv
 * row. It starts from the "sex" extra, which also decides which check icon is visible. Save posts
 * a ChangeUserSexEventBus and closes the screen; only subscribers registered at that moment
 * receive the event.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.ChangeUserSexEventBus;

import org.greenrobot.eventbus.EventBus;

public class ChangeSexActivity extends BaseActivity {

    @BindView(R.id.activity_change_sex_back)
    TextView backTv;

    @BindView(R.id.nan)
    TextView nan;

    @BindView(R.id.nv)
    TextView nv;

    @BindView(R.id.activity_change_sex_nan_rl)
    RelativeLayout nanRl;

    @BindView(R.id.activity_change_sex_nv_rl)
    RelativeLayout nvRl;

    @BindView(R.id.activity_change_sex_save_tv)
    TextView saveTv;

    @BindView(R.id.ic_nv)
    ImageView nvyes;

    @BindView(R.id.ic_nan)
    ImageView nanyes;

    /**
     * Current choice: 0 none, 1 nan, 2 nv. Tapping a row overwrites it.
     */
    private int sex;

    @Override
    protected void initView() {
        sex = getIntent().getIntExtra("sex", 0);
        backTv
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An extra outside 0 to 2 matches no branch. Both icons then keep their layout visibility,
        // and sex keeps the odd value. For example, an extra of 3 is posted unchanged if the user
        // saves without tapping a row.
        if (sex == 0) {
            nanyes.setVisibility(View.GONE);
            nvyes.setVisibility(View.GONE);
        } else if (sex == 1) {
            nvyes.setVisibility(View.GONE);
            nanyes.setVisibility(View.VISIBLE);
        } else if (sex == 2) {
            nanyes.setVisibility(View.GONE);
            nvyes.setVisibility(View.VISIBLE);
        }
        nanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nanyes.setVisibility(View.VISIBLE);
                nvyes.setVisibility(View.GONE);
                sex = 1;
            }
        });

        nvRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nvyes.setVisibility(View.VISIBLE);
                nanyes.setVisibility(View.GONE);
                sex = 2;
            }
        });

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is refused only while sex is still 0, meaning the extra was 0 or absent
                // and no row has been tapped.
                if (sex == 0) {
                    Toast.makeText(ChangeSexActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new ChangeUserSexEventBus(sex));
                    finish();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_sex;
    }

    @Override
    protected void initData() {

    }
}
