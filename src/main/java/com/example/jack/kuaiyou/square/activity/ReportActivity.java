/*
 * Report page with a text box and a grid of up to three picked media items. initView sets up the
 * grid adapter, the item preview and the add-picture action, then asks for storage permission and
 * clears the picker's cache when it is granted. onActivityResult replaces the selection with the
 * picker's result and builds one File per item using getPath. The submit and back buttons both
 * close the page; submit also shows a toast.
 */
package com.example.jack.kuaiyou.square.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.release.adapter.FullyGridLayoutManager;
import com.example.jack.kuaiyou.release.adapter.ReleaseAdapter;
import com.example.jack.kuaiyou.utils.PictureSelectorConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述： 举报页面
 */

public class ReportActivity extends BaseActivity {
    @BindView(R.id.activity_report_back)
    ImageView backImg;
    @BindView(R.id.activity_report_rv)
    RecyclerView reportRv;
    @BindView(R.id.activity_report_edit)
    EditText reportEdit;
    @BindView(R.id.activity_report_btn)
    Button reportBtn;

    /**
     * Current selection shown in the grid. onActivityResult replaces it with a new list object, so
     * the adapter must be handed the new reference each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limit of three items, passed both to the adapter and to the picker.
     */
    private int maxSelectNum = 3;
    private int themeId;
    private ReleaseAdapter releaseAdapter;
    private File file;
    /**
     * Rebuilt on every picker result: one File per selected item, in the same order as selectList.
     */
    private List<File> files;

    private List<String> reportBeen;
    private LocalMedia media;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        themeId = R.style.picture_default_style;
        // Three columns, so the three allowed items fill one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        reportRv.setLayoutManager(manager);

        releaseAdapter = new ReleaseAdapter(this, onAddPicClickListener);
        releaseAdapter.setList(selectList);
        releaseAdapter.setSelectMax(maxSelectNum);
        reportRv.setAdapter(releaseAdapter);
        releaseAdapter.setmItemClickListener(new ReleaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards an empty selection, where no media exists at any position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The library maps the type to 1 for images, 2 for video and 3 for audio; each
                    // opens its own viewer, and any other value does nothing.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // Image preview gets the whole list and the position, so it can swipe
                            // across all selected items.
                            PictureSelector.create(ReportActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(ReportActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(ReportActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Permission result arrives through onNext. Only a grant clears the picture cache; a
        // refusal shows a toast and nothing else.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //权限成功
                            PictureFileUtils.deleteCacheDirFile(ReportActivity.this);
                        } else {
                            Toast.makeText(ReportActivity.this,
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

    private ReleaseAdapter.onAddPicClickListener onAddPicClickListener = new ReleaseAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the multi-picker with the limit of three, the theme and the current selection;
            // its result returns through onActivityResult.
            PictureSelectorConfig.morePictureSelector(ReportActivity.this, maxSelectNum, themeId, selectList);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results for other request codes, leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces the list object instead of changing the old one, so the setList call
                // below is needed for the grid to show it.
                selectList = PictureSelector.obtainMultipleResult(data);
                files = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        Log.i("图片-----》", media.getCompressPath());
                    }
                }
                // getPath reads selectList, so this loop must run after the new list is assigned.
                for (int i = 0; i < selectList.size(); i++) {
                    file = new File(getPath(i));
                    files.add(file);
                    Log.i("wenjian-----》", "file:" + file);
                }
                releaseAdapter.setList(selectList);
                releaseAdapter.notifyDataSetChanged();
            }
        }
    }

    private String getPath(int i) {
        media = selectList.get(i);
        String path = "";
        // Order of preference: compressed file first, then cropped file, then the original path.
        // Example: cropped and compressed gives the compress path; cropped only gives the cut
        // path; neither gives the original.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        if (media.isCompressed()) {
            // Logs the compressed file size in whole kilobytes, using integer division: 2047 bytes
            // shows as 1k.
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }

    @Override
    protected void initData() {
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the toast still shows after it.
                finish();
                Toast.makeText(ReportActivity.this, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
