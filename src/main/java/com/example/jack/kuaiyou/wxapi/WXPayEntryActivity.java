/*
 * Receives the WeChat Pay result that the SDK delivers to this activity and reports it to the rest
 * of the app through EventBus. onCreate and onNewIntent pass the intent to the SDK, which calls
 * onResp. Only pay responses are handled, and each one ends with finish; other response types
 * leave the activity open.
 */
package com.example.jack.kuaiyou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.jack.kuaiyou.goods.activity.PaySucessActivity;
import com.example.jack.kuaiyou.goods.bean.FinishActivityEventBus;
import com.example.jack.kuaiyou.me.bean.PtSecPayEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI msgApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.handleIntent(getIntent(), this);
	}

	/**
	 * Requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("coyc", "onPayFinish, errCode = " + resp.errCode);
		
		// Success shows a toast, opens the payment-success screen and posts
		// FinishActivityEventBus(1) and PtSecPayEventBus(1). Cancel posts both events. An error
		// posts only FinishActivityEventBus. Other codes post nothing, but the activity still
		// finishes.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {	//微信支付
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:	//支付点击完成按钮
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(WXPayEntryActivity.this,PaySucessActivity.class));
				EventBus.getDefault().post(new FinishActivityEventBus(1));
				EventBus.getDefault().post(new PtSecPayEventBus(1));
				break;
			case BaseResp.ErrCode.ERR_COMM:	//支付错误
				EventBus.getDefault().post(new FinishActivityEventBus(1));
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:	//支付点击取消按钮
				EventBus.getDefault().post(new FinishActivityEventBus(1));
				EventBus.getDefault().post(new PtSecPayEventBus(1));
				Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent before the SDK handles it.
		setIntent(intent);
		msgApi.handleIntent(intent, this);
	}
}
