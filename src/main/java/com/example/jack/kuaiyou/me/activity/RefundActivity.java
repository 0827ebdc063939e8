/*
 * Lets a user file a refund request for one order. initView reads the order id, number, creation
 * time and price from the launching Intent and the user id from SPUtils, shows them, and sets up a
 * grid of up to three picked images. onActivityResult replaces selectList with the picker's result
 * and rebuilds files from each item's final path. Tapping the reason text opens a bottom popup of
 * six fixed reasons, and the chosen one is written back into reasonTv. Submitting first uploads
 * any files and sends the refund only after the upload reports status 1. A successful refund posts
 * RefundEventBus(1) and closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.RefundReasonAdapter;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.release.adapter.FullyGridLayoutManager;
import com.example.jack.kuaiyou.release.adapter.ReleaseAdapter;
import com.example.jack.kuaiyou.utils.PictureSelectorConfig;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.activity_refund_order_num)
    TextView orderNumTv;
    @BindView(R.id.activity_refund_create_time)
    TextView createTimeTv;
    @BindView(R.id.activity_refund_reason)
    TextView reasonTv;
    @BindView(R.id.activity_refund_price)
    TextView priceTv;
    @BindView(R.id.activity_refund_order_remark)
    EditText remarkEdt;
    @BindView(R.id.activity_refund_rv)
    RecyclerView imgRv;
    @BindView(R.id.activity_refund_back)
    TextView backTv;
    @BindView(R.id.activity_refund_refer)
    TextView referTv;

    /**
     * Request values for refund(): userId comes from SPUtils and orderId from the Intent, both
     * defaulting to 0. reason and remark are read from the views at submit time, and imgUrl comes
     * from the upload response.
     */
    private int userId;
    private String orderNum;
    private String createTime;
    private String price;
    private String reason;
    private String remark;
    private String imgUrl;
    private int orderId;

    /**
     * Shared with releaseAdapter and the picker. onActivityResult swaps in a new list, so the
     * adapter is handed the list again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One cap serves both the grid (setSelectMax) and the picker call in onAddPicClickListener.
     */
    private int maxSelectNum = 3;
    private int themeId;
    private ReleaseAdapter releaseAdapter;
    private LocalMedia media;
    private File file;
    /**
     * After a pick this holds one file per selectList item, in the same order. The submit button
     * checks and uploads it, so an empty list sends the refund with no upload.
     */
    private List<File> files;

    /**
     * These popup fields are replaced on every showPop call, so they only refer to the popup most
     * recently opened.
     */
    private PopupWindow popupWindow;
    private RecyclerView reasonRv;
    private RefundReasonAdapter adapter;
    private List<String> reasonList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        orderNum = intent.getStringExtra("orderNum");
        createTime = intent.getStringExtra("createTime");
        price = intent.getStringExtra("price");

        // The stored value comes back as an Object and is unboxed to int. It is 0 when nothing is
        // stored under "userId".
        userId = (int) SPUtils.get(RefundActivity.this,"userId",0);
        Log.d("userId","userId:"+ userId);

        files = new ArrayList<>();

        orderNumTv.setText(orderNum);
        createTimeTv.setText(createTime);
        priceTv.setText("¥"+ price);

        themeId = R.style.picture_default_style;
        // Three columns matches maxSelectNum, so a full selection fills one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(RefundActivity.this, 3, GridLayoutManager.VERTICAL, false);
        imgRv.setLayoutManager(manager);
        releaseAdapter = new ReleaseAdapter(RefundActivity.this, onAddPicClickListener);
        releaseAdapter.setList(selectList);
        releaseAdapter.setSelectMax(maxSelectNum);
        imgRv.setAdapter(releaseAdapter);
        releaseAdapter.setmItemClickListener(new ReleaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, so a preview is only tried once something has been
                // picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The media kinds 1, 2 and 3 are handled below. Any other value matches no
                    // case, and nothing opens.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(RefundActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(RefundActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RefundActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

        });
        // Asks for storage write permission each time the screen is built. If it is granted, the
        // picker's cache directory is emptied; if it is denied, only a toast is shown, and nothing
        // else here is blocked.
        new RxPermissions(RefundActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(RefundActivity.this);
                } else {
                    Toast.makeText(RefundActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    }
                }

            @Override
            public void onError(Throwable e) {
                }

            @Override
            public void onComplete() {
                }
            });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves selectList, files and
        // the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's result replaces the whole selection, so items removed in the
                    // picker disappear here too.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            Log.i("图片-----》", media.getCompressPath());
                        }
                    }

// 例如 LocalMedia 里面返回三种path
// 1.media.getPath(); 为原图path
// 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
// 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
// 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    files = new ArrayList<>();
                    Log.i("商品评价-----》","files1:"+ files.size());
                    // Builds files in the same order as selectList from getPath(i), so the i-th
                    // file is the i-th grid item. For example, two picks give files.size() == 2.
                    for (int i = 0; i < selectList.size(); i++) {
                        file = new File(getPath(i));
                        files.add(file);

                        Log.i("wenjian-----》","file:"+file);
                    }
                    Log.i("商品评价-----》","files2:"+ files.size());
                    // The adapter gets both the files and the new list before notifyDataSetChanged
                    // redraws the grid.
                    releaseAdapter.setFiles(files);

                    releaseAdapter.setList(selectList);
                    releaseAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Uploads every picked file in one multipart POST under the repeated key file[]. Only a JSON
     * status of 1 stores the "list" field as a string in imgUrl and calls refund(). With any other
     * status, or an unparsable body, the submit flow ends here.
     */
    private void loadMoreImg(List<File> files) {
        PostRequest<String> postRequest = OkGo.<String>post(URLConstance.MORE_PICTURE_LOAD)
                .addFileParams("file[]", files);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("评论图片-----》","response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 1) {
                        imgUrl = object.optString("list");
                        refund();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the path of the file to upload for item i and also overwrites the media field with
     * that item. The branches are checked in order, so a compressed item always yields
     * getCompressPath(), a cut-only item yields getCutPath(), and anything else yields getPath().
     */
    private String getPath(int i) {
        media = selectList.get(i);
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        // compress image result
        if (media.isCompressed()) {
            // The size is in whole kilobytes by integer division; for example, 2500 bytes logs
            // "2k".
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }

    /**
     * 自定义添加图片监听
     */
    private ReleaseAdapter.onAddPicClickListener onAddPicClickListener = new ReleaseAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker with the cap of three, the current theme and the current selection.
            // The result is handled in the CHOOSE_REQUEST case of onActivityResult.
            PictureSelectorConfig.morePictureSelector(RefundActivity.this, maxSelectNum, themeId, selectList);
        }
    };

    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reasonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text currently shown is handed on to the popup's adapter through setReason.
                reason = reasonTv.getText().toString();
                showPop(reason);
            }
        });

        referTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = reasonTv.getText().toString();
                remark = remarkEdt.getText().toString();
                // Cleared on every submit, so a refund without pictures sends an empty cause_img
                // instead of a list left from an earlier upload.
                imgUrl = "";

                // Submitting is refused while reasonTv still shows 请选择. Only picking a reason in
                // the popup replaces that text.
                if (reason.equals("请选择")) {
                    Toast.makeText(RefundActivity.this, "请选择退款原因", Toast.LENGTH_SHORT).show();
                } else {
                    // With no pictures the refund goes straight out. Otherwise it is sent from
                    // loadMoreImg's success callback once the image list is known.
                    if (files.size() == 0) {
                        refund();
                    } else {
                        loadMoreImg(files);
                    }
                }
            }
        });
    }

    /**
     * Posts the order id, user id, reason, remark and the uploaded image list. On status 1 it
     * shows the server message, posts RefundEventBus(1) and finishes. Any other status only shows
     * the message and leaves the form open for another try.
     */
    private void refund() {
        PostRequest<String> postRequest = OkGo.<String>post(URLConstance.ORDER_REFUND)
                .params("orderid", orderId)
                .params("uid", userId)
                .params("cause",reason)
                .params("remark", remark)
                .params("cause_img", imgUrl);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("status") == 1) {
                        Toast.makeText(RefundActivity.this, "提交" + object.optString("message"), Toast.LENGTH_SHORT).show();
                        // Posted before finish() so that subscribers elsewhere learn the refund
                        // went through.
                        EventBus.getDefault().post(new RefundEventBus(1));
                        finish();
                    } else {
                        Toast.makeText(RefundActivity.this, "提交" + object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inflates a new full-width popup on each call and shows it at the bottom of the window.
     * Because it is focusable and outside-touchable, a tap outside it or the back key dismisses
     * it, as does the close icon.
     */
    private void showPop(String reason) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_reason, null);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

        reasonRv = (RecyclerView) inflate.findViewById(R.id.item_pop_reason_rv);
        ImageView delImg = (ImageView) inflate.findViewById(R.id.pop_del);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Must come after reasonRv is looked up in the inflated view, because getReason sets that
        // view up.
        getReason(reason);
    }

    /**
     * Fills the popup with a fixed list of six reasons, rebuilt on each opening. A click writes
     * the clicked reason into reasonTv, ignoring its position, and closes the popup.
     */
    private void getReason(String reason) {
        reasonList = new ArrayList<>();
        reasonList.add("退运费");
        reasonList.add("质量问题");
        reasonList.add("少件/漏发");
        reasonList.add("包装/商品破损");
        reasonList.add("服务问题");
        reasonList.add("拍错了");

        adapter = new RefundReasonAdapter(this, reasonList);
        reasonRv.setLayoutManager(new LinearLayoutManager(this));
        reasonRv.setAdapter(adapter);
        adapter.setReason(reason);
        adapter.setListener(new RefundReasonAdapter.ItemClickListener() {
            @Override
            public void click(int position, String reason) {
                reasonTv.setText(reason);
                popupWindow.dismiss();
            }
        });
    }
}
