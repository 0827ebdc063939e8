/*
 * Builds, in code rather than from XML, a horizontal row holding a numeric code field and a send
 * button. The view leaves the request itself to the page: a click only forwards to the listener,
 * and the page calls resetButton once the code has gone out. resetButton owns the single timer
 * field and cancels any running countdown before it starts a new one. onDetachedFromWindow cancels
 * the timer as well, so no ticks reach a removed view.
 */
package com.example.jack.kuaiyou.ui.edittext;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入行：左边是验证码输入框，右边是“获取验证码”按钮。
 * 点按钮只回调 OnGetSmsClick；页面在服务器发出验证码后调用 resetButton，按钮才进入 60 秒倒计时，
 * 倒计时期间不能再点，结束后恢复可点。
 */
public class SmsEditText extends LinearLayout {
    /**
     * Sixty seconds in total; resetButton ticks once per second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private EditText codeEdt;
    private TextView smsBtn;
    private OnGetSmsClick onGetSmsClick;
    private CountDownTimer timer;

    public SmsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        codeEdt = new EditText(context);
        codeEdt.setHint("请输入验证码");
        codeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdt.setSingleLine(true);
        // Width 0 with weight 1 lets the field take all the space that the button's wrap_content
        // width leaves over.
        addView(codeEdt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        smsBtn = new TextView(context);
        smsBtn.setText("获取验证码");
        smsBtn.setGravity(Gravity.CENTER);
        addView(smsBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        smsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnGetSmsListener has been called.
                if (onGetSmsClick != null) {
                    onGetSmsClick.onSmsClick();
                }
            }
        });
    }

    public void setOnGetSmsListener(OnGetSmsClick onGetSmsClick) {
        this.onGetSmsClick = onGetSmsClick;
    }

    /**
     * 输入框里当前的验证码
     */
    public String getSmsCode() {
        return codeEdt.getText().toString();
    }

    /**
     * 验证码已发出：按钮不可点，显示剩余秒数，倒计时结束后恢复为“重新获取”。
     */
    public void resetButton() {
        // Cancelling first keeps only one countdown alive, so a second call restarts from 60
        // seconds instead of letting two timers write the label in turn.
        if (timer != null) {
            timer.cancel();
        }
        smsBtn.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the label never shows 0s before onFinish runs. For example, 59001
                // ms left gives (59001 + 999) / 1000 = 60, and 58500 ms gives 59.
                smsBtn.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                smsBtn.setEnabled(true);
                smsBtn.setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, so its callbacks stop updating a
        // detached button.
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnGetSmsClick {
        void onSmsClick();
    }
}
