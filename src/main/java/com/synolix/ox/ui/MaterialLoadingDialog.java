/*
 * Loading dialog with a spinner, progress text and a message that starts as the
 * ox_material_loading string. Setters store values in fields and touch views only once they exist,
 * and onCreate replays the stored values, so calls made before show still take effect.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ox.R;

public class MaterialLoadingDialog extends Dialog {

    ProgressBar progressBar;
    TextView progressText;
    TextView messageText;

    String progressString;

    boolean progressHidden = false;
    String message;

    public MaterialLoadingDialog(@NonNull Context context) {
        super(context, R.style.BasicDialog);

        message = context.getString(R.string.ox_material_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ox_material_loading_dialog);
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.progress_tv);
        messageText = findViewById(R.id.message_tv);
        // Replays a hideProgress call made before the views were found.
        if (progressHidden) {
            hideProgress();
        }
        setMessage(message);
        setProgressText(progressString);

    }

    public void hideProgress() {
        progressHidden = true;
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
    }

    public void setMessage(String text) {
        message = text;

        if (messageText != null) {
            messageText.setText(text);
        }
    }

    public void setProgress(int progress) {

        // For example 45 becomes "45%"; the value is not range-checked.
        setProgressText(progress + "%");
    }


    public void setProgressText(String text) {

        progressString = text;

        if (progressText != null) {
            progressText.setText(text);
        }
    }

}
