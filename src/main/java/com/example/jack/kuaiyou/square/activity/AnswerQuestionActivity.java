/*
 * Posts an answer to a question, with optional pictures, a location and a visibility setting.
 * initView wires every control, and the picker and location screen report back through
 * onActivityResult or the LocationEventBus subscriber. Those callbacks fill the shared fields
 * selectList, files, lat, lon and the location text. On submit the save handler reads the text and
 * the privacy label into fields. It then either posts directly through answerQuestion or first
 * uploads files through loadMoreImg, whose success stores the returned image list in imgUrl before
 * calling answerQuestion. Every path that shows the loading dialog dismisses it in a response
 * handler.
 */
package com.example.jack.kuaiyou.square.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.release.activity.AddLocationActivity;
import com.example.jack.kuaiyou.release.adapter.FullyGridLayoutManager;
import com.example.jack.kuaiyou.release.adapter.ReleaseAdapter;
import com.example.jack.kuaiyou.square.bean.LocationEventBus;
import com.example.jack.kuaiyou.ui.dialog.LoadingDialog;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.pop.PricacyPopWindow;
import com.example.jack.kuaiyou.utils.ButtonClickUtils;
import com.example.jack.kuaiyou.utils.PictureSelectorConfig;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表回答的页面
 */

public class AnswerQuestionActivity extends BaseActivity {

    @BindView(R.id.activity_aq_cancle_tv)
    TextView cancleTv;
    @BindView(R.id.activity_aq_release_tv)
    TextView saveTv;
    @BindView(R.id.activity_aq_edt)
    ClearEditText qaContentEdit;//输入的内容的
    @BindView(R.id.activity_aq_rv)
    RecyclerView qaRv;
    @BindView(R.id.activity_aq_location_ll)
    LinearLayout locationLl;
    @BindView(R.id.activity_aq_location)
    TextView locationTv;
    @BindView(R.id.activity_aq_privacy_rl)
    RelativeLayout privacyRl;
    @BindView(R.id.activity_aq_privacy_tv)
    TextView privacyTv;
    /**
     * Shows selectList as thumbnails with an add tile, and hands back the shrunken file list after
     * a delete.
     */
    private ReleaseAdapter releaseAdapter;
    private LocalMedia media;
    /**
     * Files to upload, built in onActivityResult so that index i is the picked item at index i of
     * selectList; it is replaced by the adapter's list after a delete.
     */
    private List<File> files;
    private File file;
    private LoadingDialog dialog;
    /**
     * lon and lat hold the picked coordinates as strings from either location path; imgUrl holds
     * the upload server's "list" value, sent as "imgurl".
     */
    private String lon,lat,imgUrl,priStr,cityName,location,ansContent;
    private List<String> imgUrlbeen;
    /**
     * setting is the visibility code sent with the answer: 1 for all, 2 for square, 3 for homepage
     * and 4 for self only.
     */
    private int problemId,userId,setting,themeId;
    private PricacyPopWindow pricacyPopWindow;
    private RadioButton allBtn,homePageBtn,aloneBtn,squareBtn;

    @Override
    protected void initData() {

    }

    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 3;
    private ReleaseAdapter.onAddPicClickListener onAddPicClickListener = new ReleaseAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selectList so the picker receives the previous selection; its
            // result comes back as PictureConfig.CHOOSE_REQUEST in onActivityResult.
            PictureSelectorConfig.morePictureSelector(AnswerQuestionActivity.this,maxSelectNum,themeId,selectList);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initView() {
        //取出用户id
        userId = (int) SPUtils.get(AnswerQuestionActivity.this, "userId",0);
        Log.d("userId", "userId:"+userId);
        themeId = R.style.picture_default_style;//选择图片的主题
        // Without a "problemId" extra the answer is posted with id 0.
        problemId = getIntent().getIntExtra("problemId",0);
        // Must happen before any LocationEventBus arrives; onDestroy unregisters, so the bus does
        // not keep this activity after it is gone.
        EventBus.getDefault().register(this);
        imgUrlbeen = new ArrayList<>();
        files = new ArrayList<>();
        dialog = new LoadingDialog(this);
        // Three columns, so a full selection of maxSelectNum fits on one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AnswerQuestionActivity.this, 3, GridLayoutManager.VERTICAL, false);
        qaRv.setLayoutManager(manager);
        releaseAdapter = new ReleaseAdapter(this,onAddPicClickListener);
        releaseAdapter.setList(selectList);
        releaseAdapter.setSelectMax(maxSelectNum);
        qaRv.setAdapter(releaseAdapter);

        releaseAdapter.setmItemClickListener(new ReleaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click arriving while nothing is selected, which would make
                // get(position) throw.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);

                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AnswerQuestionActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AnswerQuestionActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AnswerQuestionActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        //删除后获取新集合的files
        releaseAdapter.setDelClickListener(new ReleaseAdapter.DelClickListener() {
            @Override
            public void delItemClick(int position,List<File> mFiles) {
                // Keeps the upload list in step with the thumbnails, so a removed picture is not
                // uploaded.
                files = mFiles;
            }
        });

        // 获取权限
        RxPermissions permissions = new RxPermissions(this);
        // Emits one Boolean, true when storage write is granted, and only then clears the picture
        // selector's cache directory; a denial only shows a toast.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 删除图片缓存
                            PictureFileUtils.deleteCacheDirFile(AnswerQuestionActivity.this);
                        } else {
                            Toast.makeText(AnswerQuestionActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        locationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the location screen without a request code here, so only the
                // LocationEventBus subscriber can bring its choice back.
                startActivity(AddLocationActivity.class);
            }
        });

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击选择谁可见
        privacyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current label so the popup can pre-check the matching option.
                priStr = privacyTv.getText().toString();
                showPop(priStr);
            }
        });

        //确定按钮
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ansContent = qaContentEdit.getText().toString();
                location = locationTv.getText().toString();
                priStr = privacyTv.getText().toString();
                // Maps the label text to the code; if the label matches none of the four, setting
                // keeps its last value, which is 0 before any match.
                if (priStr.equals("全部可见")){
                    setting = 1;
                }else if (priStr.equals("广场可见")){
                    setting = 2;
                }else if (priStr.equals("主页可见")){
                    setting = 3;
                }else if (priStr.equals("自己可见")){
                    setting =4;
                }
                // With no location text the coordinates are sent as empty strings. Otherwise they
                // keep whatever the last location pick stored.
                if(StringUtils.isEmpty(location)){
                    lat = "";
                    lon = "";
                }
                // Cleared on every submit, so a list returned by an earlier upload is not sent
                // with an answer that now has no pictures.
                imgUrl = "";
                if (StringUtils.isEmpty(ansContent)){
                    Toast.makeText(AnswerQuestionActivity.this,"回答内容不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // Sits after the empty-content check, so an empty answer always shows its
                    // toast. A click this handler reports as a fast repeat returns before the
                    // dialog or any request.
                    if (ButtonClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Dismissed in the upload's or answerQuestion's response handler.
                    dialog.show();
                    // The order matters: with files, answerQuestion runs only from the upload's
                    // success, after imgUrl has been set.
                    if(files.size()== 0 ){
                        answerQuestion();
                    }else {
                        loadMoreImg(files);
                    }

                }
            }
        });

        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerQuestionActivity.this,AddLocationActivity.class);
                // Request code 1 routes the result to the first case of onActivityResult.
                startActivityForResult(intent,1);
            }
        });

    }

    //发表回答--上传图片
    private void loadMoreImg(List<File> files) {
        // Sends every file in one multipart request under the field name "file[]".
        OkGo.<String>post(URLConstance.MORE_PICTURE_LOAD)
                .addFileParams("file[]",files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("发表回答-----》", "response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Status 1 means the upload worked. The "list" value is read as a
                            // string and becomes "imgurl" in the answer post. Any other status
                            // ends the flow with a toast.
                            if(status == 1){
                                imgUrl =  jsonObject.optString("list");
                                answerQuestion();
                            }else {
                                dialog.dismiss();
                                Toast.makeText(AnswerQuestionActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(AnswerQuestionActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(AnswerQuestionActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //发表回答
    private void answerQuestion() {
        Log.d("发表回答", "content:"+ansContent+"address"+location);
        Log.d("发表回答", "imgUrlbeen2:"+imgUrlbeen);
        // Sends the fields gathered by the save handler; lon and lat may still be null when no
        // location was ever picked and the location text was not empty.
        OkGo.<String>post(URLConstance.SQUARE_QA_ANSWER_QUESTION)
                .params("content", ansContent)
                .params("uid",userId)
                .params("address",location)
                .params("longitude", lon)
                .params("latitude",lat)
                .params("id",problemId)
                .params("imgurl", imgUrl)
                .params("setting", setting)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("发表回答", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            // On success the screen closes. On a non-1 status the server's
                            // "message" is shown and the user can submit again.
                            if (status == 1){
                                Log.d("发表回答", "msg:"+object.optString("message"));
                                dialog.dismiss();
                                finish();
                            }else {
                                dialog.dismiss();
                                Toast.makeText(AnswerQuestionActivity.this,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(AnswerQuestionActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(AnswerQuestionActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //弹框
    private void showPop(String privacyStr) {
        // A new popup is built on every click, so listeners from an earlier popup are not reused.
        pricacyPopWindow = new PricacyPopWindow(this);
        View contentView = pricacyPopWindow.getContentView();
        // The content is measured before showing because both offsets below need its measured
        // size.
        contentView.measure(makeDropDownMeasureSpec(pricacyPopWindow.getWidth()),makeDropDownMeasureSpec(pricacyPopWindow.getHeight()));
        // Centres the popup on the privacy row: popup 300 px wide, row 200 px gives offsetX = -50.
        int offsetX = (privacyRl.getWidth()-pricacyPopWindow.getContentView().getMeasuredWidth())/2;
        // The drop-down sits below the row, so moving up by the row's height plus the popup's
        // height puts it above. For a 400 px popup and a 100 px row, offsetY is -500.
        int offsetY = -(pricacyPopWindow.getContentView().getMeasuredHeight()+privacyRl.getHeight());
        PopupWindowCompat.showAsDropDown(pricacyPopWindow, privacyRl,offsetX,offsetY,Gravity.START);
        allBtn = contentView.findViewById(R.id.pop_privacy_all);
        homePageBtn = contentView.findViewById(R.id.pop_privacy_homepage);
        aloneBtn = contentView.findViewById(R.id.pop_privacy_alone);
        squareBtn = contentView.findViewById(R.id.pop_privacy_square);
        // A label matching none of the four leaves every option unchecked.
        if (privacyStr.equals("全部可见")){
            allBtn.setChecked(true);
        }else if (privacyStr.equals("广场可见")){
            squareBtn.setChecked(true);
        }else if (privacyStr.equals("主页可见")){
            homePageBtn.setChecked(true);
        }else if (privacyStr.equals("自己可见")){
            aloneBtn.setChecked(true);
        }
        //全部可见
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the button's own text into privacyTv. The save handler maps setting from
                // that text, so the button texts must equal the four labels it compares against.
                privacyTv.setText(allBtn.getText().toString());
                pricacyPopWindow.dismiss();
            }
        });
        //主页可见
        homePageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(homePageBtn.getText().toString());
                pricacyPopWindow.dismiss();
            }
        });
        //自己可见
        aloneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(aloneBtn.getText().toString());
                pricacyPopWindow.dismiss();
            }
        });
        //广场可见
        squareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(squareBtn.getText().toString());
                pricacyPopWindow.dismiss();
            }
        });

    }

    /**
     * Turns a popup's layout width or height into a MeasureSpec. WRAP_CONTENT lets the content
     * pick its size (UNSPECIFIED); an explicit size, such as 600, gives EXACTLY 600.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    // Hides the location entry row once a place is chosen; the subscriber below
                    // does the same.
                    locationLl.setVisibility(View.GONE);
                    locationTv.setText(data.getStringExtra("addressName"));
                    Log.d("地址", "addressName:"+data.getStringExtra("addressName"));
                    lon = data.getStringExtra("lng");
                    lat = data.getStringExtra("lat");
                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the selection with the picker's full result, not just the new
                    // items, so files is rebuilt from scratch below.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {//是否压缩
                            Log.i("图片-----》", media.getCompressPath());//压缩图片后的地址
                        }

                    }
                    files = new ArrayList<>();
                    Log.i("发表回答-----》", "files1:"+files.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        // getPath picks the compressed, cropped or original path of item i,
                        // keeping files aligned index by index with selectList.
                        file = new File(getPath(i));
                        files.add(file);
                        Log.i("wenjian-----》", "file:"+file);
                    }
                    Log.i("发表回答-----》", "files2:"+files.size());

                    // The adapter needs both lists, so a delete can report back a files list that
                    // matches the remaining thumbnails.
                    releaseAdapter.setFiles(files);
                    releaseAdapter.setList(selectList);
                    releaseAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the path of the final version of selectList[position]. A compressed image always
     * wins, so a cropped and compressed image gives the compressed path. An image that is only
     * cropped gives the cropped path, and anything else gives the original. It also overwrites the
     * media field as a side effect.
     */
    private String getPath(int position) {
        String path;
        media = selectList.get(position);
        if (media.isCut() && !media.isCompressed()) {//是否剪切且没压缩
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {//是否压缩了
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        if(media.isCompressed()){
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }

        return path;
    }

    /**
     * Runs on the main thread because it writes to views. It takes coordinates and address from
     * any LocationEventBus posted while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationEventBus(LocationEventBus eventBus) {
        lat = eventBus.getLat();
        lon = eventBus.getLon();
        cityName = eventBus.getAddress();
        locationTv.setText(cityName);
        locationLl.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
