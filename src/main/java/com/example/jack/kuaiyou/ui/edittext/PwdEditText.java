/*
 * A password field that starts masked and flips between masked and plain text when its right-hand
 * eye icon is tapped. The constructor makes sure an eye icon exists, and showPwd tracks which of
 * the two input types is currently set.
 */
package com.example.jack.kuaiyou.ui.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 密码输入框：默认以圆点显示，点右侧的眼睛图标在明文和密文之间切换。
 */
public class PwdEditText extends EditText {
    /**
     * Both types keep the text class and differ only in the password variation, so switching
     * between them does not change the keyboard class.
     */
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private boolean showPwd = false;

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a right drawable from the layout if one is given; otherwise a default eye icon is
        // added with its bounds set so it draws at its own size.
        Drawable eye = getCompoundDrawables()[2];
        if (eye == null) {
            eye = context.getResources().getDrawable(android.R.drawable.ic_menu_view);
            eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(drawables[0], drawables[1], eye, drawables[3]);
        }
        // Starts masked, matching showPwd being false.
        setInputType(HIDDEN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int left = getWidth() - getTotalPaddingRight();
            // Uses the same hit area as ClearEditText: from width minus totalPaddingRight up to
            // width minus paddingRight. No null check is needed, because the constructor always
            // places an icon there.
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                showPwd = !showPwd;
                setInputType(showPwd ? SHOWN : HIDDEN);
                // 切换输入类型后光标会回到开头，放回末尾
                setSelection(length());
                // The touch is consumed, so a toggle tap does not also move the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
