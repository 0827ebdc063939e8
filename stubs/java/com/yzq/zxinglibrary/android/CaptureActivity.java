// Stand-in for the QR scanner of the zxing-lite library (com.yzq.zxinglibrary), not served by any
// registry, and without a camera: the code's text is typed in instead of scanned. Started with the
// extra "codedContent" it returns that text at once; otherwise it shows a text box and an OK button.
// The result Intent carries the text in the extra "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(CODED_CONTENT);
        if (given != null) {
            finishWith(given);
            return;
        }
        final EditText contentEt = new EditText(this);
        contentEt.setHint("输入二维码内容");
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(contentEt.getText().toString());
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentEt);
        root.addView(okButton);
        setContentView(root);
    }

    private void finishWith(String content) {
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
