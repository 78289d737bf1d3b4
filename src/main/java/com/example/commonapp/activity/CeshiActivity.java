/*
 * A small screen that sets its layout, binds one text view, and has a method that opens the image
 * gallery picker with Glide loading and request code 188.
 */
package com.example.commonapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonapp.R;
import com.example.commonapp.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class CeshiActivity extends AppCompatActivity  {

    @BindView(R.id.tv_ceshi)
    TextView tvCeshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi);

        // Binds after setContentView so that tv_ceshi can be found.
        ButterKnife.bind(this);
    }

    /**
     * Limits the picker to images; the pick comes back through onActivityResult under request code
     * 188.
     */
    public void onViewClicked() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }
}
