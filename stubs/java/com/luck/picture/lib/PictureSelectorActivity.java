// Stand-in for the PictureSelector library (com.luck.picture.lib, 2.2-era API), not served by any
// registry: a minimal picker. It lists the media files under the device's public Pictures folder
// (the ones already picked first), lets the user tick up to the maximum and returns them as an
// ArrayList<LocalMedia> in the extra PictureConfig.EXTRA_RESULT_SELECTION.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the theme, the limit (9 by default) and the earlier picks from the Intent, lists the
 * earlier picks followed by the newly found files, and on the button returns the ticked rows by
 * position. The real library loads media from MediaStore into a grid with previews. This stub
 * instead walks the public Pictures folder itself and shows only file names in a plain list.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_SELECTION = "selection";

    private final List<LocalMedia> medias = new ArrayList<>();
    private ListView listView;
    private int maxSelectNum;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int themeId = intent.getIntExtra(EXTRA_THEME, 0);
        if (themeId != 0) {
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        List<LocalMedia> selected = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTION);
        if (selected != null) {
            medias.addAll(selected);
        }
        Set<String> paths = new HashSet<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        // Newest files first, after the ones picked before.
        List<LocalMedia> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                intent.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()), paths, found);
        Collections.sort(found, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia a, LocalMedia b) {
                return Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified());
            }
        });
        medias.addAll(found);

        List<String> names = new ArrayList<>();
        for (LocalMedia media : medias) {
            names.add(new File(media.getPath()).getName());
        }
        listView = new ListView(this);
        boolean single = maxSelectNum == 1;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; selected != null && i < selected.size() && i < maxSelectNum; i++) {
            listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelectNum + "个文件", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView emptyView = new TextView(this);
        emptyView.setText("相册里没有文件");
        emptyView.setPadding(40, 40, 40, 40);
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(emptyView);
        setContentView(root);
    }

    private void done() {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            if (listView.isItemChecked(i)) {
                result.add(medias.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Adds the files under dir (and its sub-folders) of the wanted kind that are not in skip. */
    private static void collect(File dir, int mimeType, Set<String> skip, List<LocalMedia> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, mimeType, skip, out);
                continue;
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            int kind = PictureMimeType.pictureToVideo(type);
            if (kind == mimeType && !skip.contains(file.getAbsolutePath())) {
                out.add(new LocalMedia(file.getAbsolutePath(), type));
            }
        }
    }
}
