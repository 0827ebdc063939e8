/*
 * Shows an address panel that either displays a district name and detailed address or shows a
 * no-address layout, with buttons to close, change the address and buy. Callers set the names and
 * the isAddress flag before the dialog is first shown, because onCreate copies them into the views
 * only once. The three click handlers read their listener fields when a click happens, so
 * listeners can be set before or after showing.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.utils.StringUtils;

public class KdrAddressDialog extends Dialog {
    ImageView delImg;
    TextView changeAddressTv,quNameTv,detailsNameTv;
    RelativeLayout addressRl,noAddressRl;
    Button buyOrderBtn;
    private OnChangeAddressOnclickListener onChangeAddressOnclickListener;
    private OnDelOnclickListener onDelOnclickListener;
    private OnBuyOrderOnclickListener onBuyOrderOnclickListener;
    private String quName,detailsName;
    /**
     * Picks which of the two layouts initData shows; it defaults to false, which shows the
     * no-address layout.
     */
    private boolean isAddress;

    public void setQuName(String quName) {
        this.quName = quName;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public void setOnBuyOrderOnclickListener(OnBuyOrderOnclickListener onBuyOrderOnclickListener) {
        this.onBuyOrderOnclickListener = onBuyOrderOnclickListener;
    }

    public void setOnChangeAddressOnclickListener(OnChangeAddressOnclickListener onChangeAddressOnclickListener) {
        this.onChangeAddressOnclickListener = onChangeAddressOnclickListener;
    }

    public void setOnDelOnclickListener(OnDelOnclickListener onDelOnclickListener) {
        this.onDelOnclickListener = onDelOnclickListener;
    }

    public KdrAddressDialog(@NonNull Context context) {
        super(context);
    }

    public KdrAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kdr_address_dialog);
        setCanceledOnTouchOutside(true);
        // initView must come before initData, which uses every view that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        delImg= findViewById(R.id.kdr_address_dialog_del_img);
        changeAddressTv= findViewById(R.id.kdr_address_dialog_change_address);
        addressRl= findViewById(R.id.kdr_address_dialog_address_rl);
        noAddressRl= findViewById(R.id.kdr_address_dialog_no_address_rl);
        quNameTv= findViewById(R.id.kdr_address_dialog_qu_name);
        detailsNameTv= findViewById(R.id.kdr_address_dialog_details_name);
        buyOrderBtn= findViewById(R.id.kdr_address_dialog_save_btn);
    }





    /**
     * Read only in initData, so changing it after the dialog is first shown does not switch
     * layouts.
     */
    public void setAddress(boolean address) {
        isAddress = address;
    }

    private void initData() {
        if (isAddress) {
            addressRl.setVisibility(View.VISIBLE);
            noAddressRl.setVisibility(View.GONE);
        }
        else {
            addressRl.setVisibility(View.GONE);
            noAddressRl.setVisibility(View.VISIBLE);
        }
        // When StringUtils.isEmpty reports a name empty, the layout's own text stays in place.
        if (!StringUtils.isEmpty(quName)) {
            quNameTv.setText(quName);
        }
        if (!StringUtils.isEmpty(detailsName)) {
            detailsNameTv.setText(detailsName);
        }
        // None of the three handlers dismisses the dialog; a listener that wants it closed must
        // call dismiss itself.
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a null listener makes the click do nothing
                // and a later-set listener still receives clicks.
                if (onDelOnclickListener!=null) {
                    onDelOnclickListener.onDelClick();
                }
            }
        });
        changeAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeAddressOnclickListener!=null) {
                    onChangeAddressOnclickListener.onChangeAddressOnclick();
                }
            }
        });
        buyOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuyOrderOnclickListener!=null) {
                    onBuyOrderOnclickListener.onBuyOrderOnclick();
                }
            }
        });
    }
    public interface OnDelOnclickListener {
        void onDelClick();
    }
    public interface OnChangeAddressOnclickListener {
        void onChangeAddressOnclick();
    }
    public interface OnBuyOrderOnclickListener {
        void onBuyOrderOnclick();
    }
}
