/*
 * Lets the user compose and publish a post made of text, up to nine picked media items, a
 * visibility choice, an optional location and one of four post types. initView prepares the
 * picture grid, the listeners, EventBus registration, the hot-topic request and the storage
 * permission. initData wires the type buttons and the publish button. Publishing reads the inputs
 * into fields, checks that the content is not empty and shows a loading dialog. Type 4 then posts
 * straight to the Q&A endpoint, an empty file list posts directly, and otherwise the files are
 * uploaded first and the returned image value is passed to normalRelease through imgUrl. Location
 * values arrive either from onActivityResult with request code 1 or from a LocationEventBus event.
 */
package com.example.jack.kuaiyou.release.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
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
import com.gyf.barlibrary.ImmersionBar;
import com.jet.flowtaglayout.FlowTagLayout;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 发布页面
 */
public class ReleaseActivity extends BaseActivity {

    //分享内容
    @BindView(R.id.activity_release_edt)
    ClearEditText releaseEdt;
    //自定义话题
    @BindView(R.id.activity_release_custom_ll)
    LinearLayout customLl;
    //自定义个性话题
    @BindView(R.id.activity_release_alone_flow)
    FlowTagLayout aloneFlowTag;
    //热门话题
    @BindView(R.id.hot_flow_ll)
    LinearLayout hotTagLl;
   //图片
    @BindView(R.id.activity_release_rv)
   RecyclerView releaseRv;
    //发布
    @BindView(R.id.activity_release_release_tv)
    TextView releaseTv;
    //定位
    @BindView(R.id.activity_release_location_ll)
    LinearLayout locationLl;
   //定位位置
    @BindView(R.id.activity_release_location)
    TextView locationTv;
    //隐私权限设置
    @BindView(R.id.activity_release_privacy_rl)
    RelativeLayout privacyRl;
    //隐私权限文字
    @BindView(R.id.activity_release_privacy_tv)
    TextView privacyTv;
    //取消发布
    @BindView(R.id.activity_release_cancle_tv)
    TextView cancleTv;
    /**
     * Together with esBtn, zfBtn and wdBtn, these radio buttons select typeId 1 to 4. Their
     * checked state is read only when publish is tapped, not when they are clicked.
     */
    @BindView(R.id.activity_release_tab_ht)
    RadioButton htBtn;
    @BindView(R.id.activity_release_tab_es)
    RadioButton esBtn;
    @BindView(R.id.activity_release_tab_zf)
    RadioButton zfBtn;
    //问答按钮
    @BindView(R.id.activity_release_tab_wd)
    RadioButton wdBtn;
    private List<String> aloneFlowTags;
    /**
     * Filled by getHotTag with each returned topic prefixed by '#', then added to aloneFlowTag. It
     * stays null until that request succeeds with status 1.
     */
    private List<String> tabFlowTags;
    //发布的内容
    private String content;
    //隐私权限的内容
    private String priStr;
    //地址
    private String location;
    //选择的图片
    private List<LocalMedia> selectList = new ArrayList<>();
    //适配器
    private ReleaseAdapter releaseAdapter;
    /**
     * The same limit goes to the adapter and to the picture selector, so the grid and the selector
     * both stop at nine items.
     */
    private int maxSelectNum = 9;
    /**
     * Read from SharedPreferences in initView, defaulting to 0, and replaced whenever a
     * UserIdEventBus event arrives. Both release requests send it as uid.
     */
    private int userId;
    /**
     * Scratch reference that getPath reassigns for each index it resolves.
     */
    private LocalMedia media;
    /**
     * Picture selector style, set once in initView and reused both for opening the selector and
     * for image previews.
     */
    private int themeId;
    /**
     * Longitude and latitude are kept as strings. They are set by the location result or by
     * LocationEventBus, and the publish handler resets both to empty strings when the location
     * text is empty.
     */
    private String lon;
    private String lat;
    //加载弹窗
    private LoadingDialog dialog;
    /**
     * Post type 1 to 4, taken from whichever of the four radio buttons is checked. Value 4 routes
     * publishing to qaRelease. If no button is checked, it keeps its previous value, which starts
     * at 0.
     */
    private int typeId;
    /**
     * Visibility code 1 to 4, mapped from the privacy label text at publish time. A label that
     * matches none of the four keeps the previous value.
     */
    private int setting;
    /**
     * Recreated on every showPop call. The four button handlers dismiss it after copying their
     * text.
     */
    private PricacyPopWindow pricacyPopWindow;
    /**
     * These four radio buttons are looked up inside the popup's content view and are reassigned
     * each time the popup is shown.
     */
    private RadioButton allBtn;
    private RadioButton homePageBtn;
    private RadioButton aloneBtn;
    private RadioButton squareBtn;
    /**
     * Cleared to an empty string on every publish tap. It is replaced by the upload response's
     * list value before normalRelease sends it as imgurl.
     */
    private String imgUrl;
    /**
     * Holds the address text from the last LocationEventBus event.
     */
    private String cityName;
    /**
     * Upload list. It is rebuilt from selectList after picking and replaced by the adapter's list
     * after a deletion. Its size decides whether publishing uploads first.
     */
    private List<File> files;
    /**
     * Scratch reference reassigned for each picked item in onActivityResult.
     */
    private File file;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    /**
     * The publish handler wired in initData uses the dialog and the files list created here. The
     * EventBus registration made here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initView() {
        // Gives a white status bar with dark icons and keeps the layout below the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        //获取全局userId
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        themeId = R.style.picture_default_style;
        aloneFlowTags = new ArrayList<>();
        // Starts empty, so the publish handler's size check sees zero until pictures are chosen.
        files = new ArrayList<>();
        //注册EventBus工具
        EventBus.getDefault().register(this);
        //拿到热门话题列表
        getHotTag();
        dialog = new LoadingDialog(this);
        // Three-column vertical grid for the picked media.
        FullyGridLayoutManager manager =
                new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        releaseRv.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when its add cell is tapped. It receives the
        // selectList object here, but onActivityResult later swaps in a new list through setList.
        releaseAdapter = new ReleaseAdapter(this, onAddPicClickListener);
        releaseAdapter.setList(selectList);
        // Caps the grid at maxSelectNum items.
        releaseAdapter.setSelectMax(maxSelectNum);
        releaseRv.setAdapter(releaseAdapter);
        releaseAdapter.setmItemClickListener(new ReleaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews only when something is selected. position indexes into selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The cases below treat 1, 2 and 3 as image, video and audio. Any other value
                    // does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReleaseActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReleaseActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReleaseActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Replaces files with the list the adapter passes back after a deletion. That list is what
        // the publish handler checks for emptiness and uploads.
        releaseAdapter.setDelClickListener(new ReleaseAdapter.DelClickListener() {
            @Override
            public void delItemClick(int position, List<File> fileList) {
                //将删除图片的集合传过来
                files = fileList;
            }
        });
        //申请存储权限
        RxPermissions permissions = new RxPermissions(this);
        // Requests write-storage permission once at startup. When granted, the picture library's
        // cache directory is cleared; when denied, a toast is shown. onError is empty, so a failed
        // request shows nothing.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        //如果获得权限
                        if (aBoolean) {
                            //那么我就需要将本地的缓存删除
                            PictureFileUtils.deleteCacheDirFile(ReleaseActivity.this);
                        } else {
                            Toast.makeText(ReleaseActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //跳转到自定义页面
        customLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CustomeActivity with startActivity, so no result is expected back.
                Intent intent = new Intent(ReleaseActivity.this, CustomeActivity.class);
                startActivity(intent);
            }
        });


        //取消按钮事件
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回到上一个页面
                finish();
            }
        });
        //展开隐私权限
        privacyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将初始的值取出来
                priStr = privacyTv.getText().toString();
                //弹出window
                showPop(priStr);
            }
        });

        // Unlike the locationTv handler, no request code is given here. The LocationEventBus
        // subscriber below also fills the location fields.
        locationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到定位页面
                startActivity(AddLocationActivity.class);
            }
        });
    }

    //图片回调事件
    private ReleaseAdapter.onAddPicClickListener onAddPicClickListener = new ReleaseAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {

                // Passes the limit, the theme and the current selectList. The chosen media come
                // back through onActivityResult.
                PictureSelectorConfig.morePictureSelector(ReleaseActivity.this,maxSelectNum,themeId,selectList);
        }
    };

    //获取后台数据
    private void getHotTag() {
        // Posts with no parameters. On status 1, every string in list becomes '#' plus its text
        // and is added to aloneFlowTag, so ["travel","food"] shows #travel and #food. A status
        // other than 1 or malformed JSON only leaves the tags unset, and there is no onError
        // override.
        OkGo.<String>post(URLConstance.GET_HOT_TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String tagStr = response.body();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(tagStr);
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray list = jsonObject.optJSONArray("list");
                                tabFlowTags = new ArrayList<>();
                                for (int i = 0; i < list.length(); i++) {

                                    String s = list.optString(i);
                                    tabFlowTags.add("#" + s);

                                }
                                aloneFlowTag.addTags(tabFlowTags);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 弹出隐私设置
     * 在相应的选项上做标记
     */
    private void showPop(String privacy) {
        //设置popWindow的布局
        pricacyPopWindow = new PricacyPopWindow(ReleaseActivity.this);
        // The content view is measured before showing, so its size is known when the offsets below
        // are computed.
        final View contentView = pricacyPopWindow.getContentView();
        //测量子控件
        contentView.measure(makeDropDownMeasureSpec(pricacyPopWindow.getWidth()),
                makeDropDownMeasureSpec(pricacyPopWindow.getHeight()));
        //控件偏移量
        int width = Math.abs(pricacyPopWindow.getContentView().getMeasuredWidth() - privacyRl.getWidth()) / 2;
        // A negative y offset of popup height plus anchor height moves the popup from below the
        // anchor to above it. For example, a popup 300px tall over an anchor 120px tall gives
        // -420, putting the popup's bottom at the anchor's top. The x offset is half the width
        // difference: an anchor 400 wide and a popup 200 wide gives 100, which centres the popup.
        int height = -(pricacyPopWindow.getContentView().getMeasuredHeight() + privacyRl.getHeight());

        //注意popupWindow弹出位置是相对应给定的anchor所在的Android view 来说的
        //显示弹出的位置
        PopupWindowCompat.showAsDropDown(pricacyPopWindow, privacyRl, width, height,
                Gravity.START);

        //根据id获得单选按钮链对象
        allBtn = (RadioButton) contentView.findViewById(R.id.pop_privacy_all);
        homePageBtn = (RadioButton) contentView.findViewById(R.id.pop_privacy_homepage);
        aloneBtn = (RadioButton) contentView.findViewById(R.id.pop_privacy_alone);
        squareBtn = (RadioButton) contentView.findViewById(R.id.pop_privacy_square);

        //判断文字,然后在pop中相应的地方钩上
        if (privacy.equals("全部可见")) {
            // Pre-checks the button whose label equals the current privacy text. Text outside the
            // four labels leaves every button unchecked.
            allBtn.setChecked(true);
        } else if (privacy.equals("广场可见")) {
            squareBtn.setChecked(true);
        } else if (privacy.equals("主页可见")) {
            homePageBtn.setChecked(true);
        } else if (privacy.equals("自己可见")) {
            aloneBtn.setChecked(true);
        }


        //为每一个按钮添加点击事件,点击后更新隐私文字并关闭popupWindow
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler copies its button's own text into privacyTv. The publish handler
                // maps that text back to setting, so the popup layout's button texts must equal
                // the four strings compared there.
                privacyTv.setText(allBtn.getText().toString());
                pricacyPopWindow.dismiss();

            }
        });
        homePageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(homePageBtn.getText().toString());
                pricacyPopWindow.dismiss();

            }
        });
        aloneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(aloneBtn.getText().toString());
                pricacyPopWindow.dismiss();

            }
        });
        squareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyTv.setText(squareBtn.getText().toString());
                pricacyPopWindow.dismiss();

            }
        });

    }

 /**
     * 重新测量子控件的内容
     */
    @SuppressLint("WrongConstant")
    private static int makeDropDownMeasureSpec(int i) {
        // Converts a PopupWindow width or height into a measure spec. -2 (WRAP_CONTENT) measures
        // unconstrained and any other value exactly. getSize strips the mode bits, and UNSPECIFIED
        // ignores the resulting size. For example, a width of 600 gives EXACTLY 600.
        int measureSpec;
        int size = View.MeasureSpec.getSize(i);
        int mode = -2 == i ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        measureSpec = View.MeasureSpec.makeMeasureSpec(size, mode);

        return measureSpec;
    }

    //处理选图和定位的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, leaving the selection and the location unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // PictureSelectorConfig opens the picture selector with this request code.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //给文件列表赋值
                    files = new ArrayList<>();
                    // This loop only logs the compressed paths; the files themselves are built in
                    // the next loop.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            Log.i("图片-----》", media.getCompressPath());
                        }


                    }
                    //给文件赋值
                    for (int i = 0; i < selectList.size(); i++) {

                        // One File per selected item, built from the path getPath picks, so files
                        // and selectList stay index-aligned. For example, three picks give three
                        // files.
                        file = new File(getPath(i));
                        files.add(file);
                        Log.i("wenjian-----》","file:"+file);

                    }
                       // The adapter gets the new list object, because selectList was reassigned
                       // and no longer is the list handed over in initView.
                       releaseAdapter.setFiles(files);
                        releaseAdapter.setList(selectList);
                    releaseAdapter.notifyDataSetChanged();

                    break;

                //如果是从定位界面传过来的话
                case 1:
                    //将定位界面隐藏
                        locationLl.setVisibility(View.GONE);
                        //将定位界面的东西填充进来
                        locationTv.setText(data.getStringExtra("addressName"));
                    Log.d("地址","addressName:"+data.getStringExtra("addressName"));
                        // The lng and lat extras are stored as strings and later sent unchanged as
                        // longitude and latitude.
                        lon = data.getStringExtra("lng");
                        lat = data.getStringExtra("lat");
                    break;
            }

        }
    }

    /**
     * Picks the path to upload. An item that is only cut uses its cut path, any compressed item
     * (cut or not) uses its compress path, and everything else uses the original path. For
     * example, an image that was both cut and compressed uploads its compress path.
     */
    private String getPath(int i) {

        media = selectList.get(i);
        String path;
        String compressPath;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            compressPath = media.getCutPath();
            path = compressPath;
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            compressPath = media.getCompressPath();
            path = compressPath;
        } else {
            // 原图
            path = media.getPath();
        }

        // Logging only. The size is shown in KB by integer division, so 250000 bytes logs 244k.
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }


    /**
     * 发布的逻辑
     */
    @Override
    protected void initData() {
        // Types 1 to 3 show the picture grid and hide both topic rows. Type 4 hides the grid as
        // well.
        htBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRv.setVisibility(View.VISIBLE);
                hotTagLl.setVisibility(View.GONE);
                customLl.setVisibility(View.GONE);
            }
        });
        esBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRv.setVisibility(View.VISIBLE);
                hotTagLl.setVisibility(View.GONE);
                customLl.setVisibility(View.GONE);
            }
        });
        zfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRv.setVisibility(View.VISIBLE);
                hotTagLl.setVisibility(View.GONE);
                customLl.setVisibility(View.GONE);
            }
        });
        wdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //问答不需要图片
                releaseRv.setVisibility(View.GONE);
                hotTagLl.setVisibility(View.GONE);
                customLl.setVisibility(View.GONE);
            }
        });
        //发布按钮事件
        releaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先拿到内容、隐私权限和位置的值
                content = releaseEdt.getText().toString();
                priStr = privacyTv.getText().toString();
                location = locationTv.getText().toString();
                if (priStr.equals("全部可见")) {
                    //公开，所有人可见
                    setting = 1;
                } else if (priStr.equals("广场可见")) {
                    //广场可见
                    setting = 2;
                } else if (priStr.equals("主页可见")) {
                    //主页可见
                    setting = 3;

                } else if (priStr.equals("自己可见")) {
                    //自己可见
                    setting = 4;
                }
                //判断是否定了位
                if(StringUtils.isEmpty(location)){
                    // Empty location text blanks the coordinates, even if an event or result had
                    // set them earlier.
                    lat="";
                    lon="";
                }
                //清空图片地址
                imgUrl = "";
                //拿到发布的类型
                if (htBtn.isChecked()) {
                    typeId = 1;

                } else if (esBtn.isChecked()) {
                    typeId = 2;

                } else if (zfBtn.isChecked()) {
                    typeId = 3;

                } else if (wdBtn.isChecked()) {
                    typeId = 4;

                }
                // Validation runs after every field has been read, so an empty post still updates
                // setting and typeId before the toast.
                if (StringUtils.isEmpty(content)) {
                    //输入的内容是空, 不能进行下一步操作
                    Toast.makeText(ReleaseActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Returns before the dialog is shown when ButtonClickUtils reports a double
                    // tap.
                    if (ButtonClickUtils.isFastDoubleClick()) {//防止重复点击
                        return;
                    }
                     // 开启弹窗
                    dialog.show();
                    // From here, every path closes the dialog. Each request callback dismisses it
                    // on network error, bad JSON or a status other than 1, and on success just
                    // before finish.
                    if(typeId == 4){

                        //发布这个选项上面是不需要发布相应的图片的,因此走这个接口
                        qaRelease();
                    }else {
                        //判断图片是否有
                        if(files.size() == 0){
                            //直接发布
                            normalRelease();

                        }else {
                            //先得到转换之后的图片
                            //1,发布图片,2,回传图片
                            loadMoreImg(files);
                        }

                    }
                }
            }
        });
        //跳转到定位页面
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is handled by case 1 in onActivityResult, which reads the
                // addressName, lng and lat extras.
                Intent intent = new Intent(ReleaseActivity.this,AddLocationActivity.class);
                startActivityForResult(intent,1);
            }
        });

    }

    /**
     * 发布图片
     */
    private void loadMoreImg(List<File> file){

        //上传图片文件
        OkGo.<String>post(URLConstance.MORE_PICTURE_LOAD)
                .addFileParams("file[]",file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                         // All files go up in one multipart request under the field file[]. On
                         // status 1 the list value is read as a single string into imgUrl before
                         // normalRelease reads it. Otherwise the server message is toasted and the
                         // dialog closed, and the post itself is never sent.
                         String picture_url = response.body();
                        Log.i("发布-----》","response:"+picture_url);
                        //拿到图片之后,再发布动态
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(picture_url);

                            int status = jsonObject.optInt("status");
                            if(status == 1){
                                //拿到图片地址,之后传递给发布功能
                                imgUrl = jsonObject.optString("list");
                                normalRelease();
                            } else {
                                Toast.makeText(ReleaseActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(ReleaseActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A transport failure closes the dialog and toasts an upload failure; nothing
                    // is posted.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(ReleaseActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 发布普通动态
     */
    private void normalRelease() {
        //3,发布内容:
        Log.d("发布", "content:" + content
                + "address" + location
                + "longitude" + lon
                + "latitude:" + lat
                + "type_id" + typeId
                + "setting" + setting
                + "imgurl" + imgUrl);

        // Sends the fields the publish handler set, plus imgUrl (empty when there are no pictures)
        // and an empty label.
        OkGo.<String>post(URLConstance.RELEASE_NORMAL)
                .params("content", content)
                .params("uid", userId)
                .params("address", location)
                .params("longitude", lon)
                .params("latitude", lat)
                .params("type_id", typeId)
                .params("setting", setting)
                .params("label", "")
                .params("imgurl", imgUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Status 1 toasts the server message and closes the page. Any other status
                        // toasts the message but keeps the page and its inputs, so the user can
                        // tap publish again.
                        String result = response.body();
                        Log.d("发布", "response:" + result);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                //成功后进行吐司
                                Toast.makeText(ReleaseActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                //结束弹窗
                                dialog.dismiss();
                                //结束这个页面
                                finish();

                            } else {
                                Toast.makeText(ReleaseActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                //结束弹窗
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(ReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network errors close the dialog and keep the page open.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(ReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //发布问答
    private void qaRelease(){
        //3,发布内容:
        Log.d("发布", "content:" + content
                + "address" + location
                + "longitude" + lon
                + "latitude:" + lat
                + "type_id" + typeId
                + "setting" + setting
                + "imgurl" + imgUrl);

        // Sends the same fields as normalRelease except label and imgurl, to the Q&A endpoint. Its
        // response handling matches normalRelease.
        OkGo.<String>post(URLConstance.RELEASE_QA)
                .params("content", content)
                .params("uid", userId)
                .params("address", location)
                .params("longitude", lon)
                .params("latitude", lat)
                .params("type_id", typeId)
                .params("setting", setting)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String result = response.body();
                        Log.d("发布", "response:" + result);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                //成功后进行吐司
                                Toast.makeText(ReleaseActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                //结束弹窗
                                dialog.dismiss();
                                //结束这个页面
                                finish();

                            } else {
                                Toast.makeText(ReleaseActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                //结束弹窗
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(ReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(ReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //订阅模式设置一个事件方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationEventBus(LocationEventBus locationEventBus) {


        //将定位到的地址展示在文本上
        lat = locationEventBus.getLat();
        // Runs on the main thread, so updating locationTv here is allowed. The location row is
        // hidden once an address arrives, the same as case 1 of onActivityResult.
        lon = locationEventBus.getLon();
        cityName = locationEventBus.getAddress();
        locationTv.setText(cityName);
        locationLl.setVisibility(View.GONE);

    }
    /**
     * Replaces userId for later publishes. The SharedPreferences value is not read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus userIdEventBus) {


        //更新userId
       userId = userIdEventBus.getUserId();

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView. Without it, the bus would keep
        // delivering events to this finished activity.
        super.onDestroy();
        //防止内存泄露,将事件解除注册
        EventBus.getDefault().unregister(this);
    }


}
