/*
 * Keeps two on/off preferences in the private "individuation" SharedPreferences file. onCreate
 * inflates the layout, binds the switches and back button, then copies the stored values into the
 * switches, using true when a key is missing. Nothing is written on toggle; onStop saves both
 * switch states, so any change is kept once the screen is hidden or closed.
 */
package com.quatetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;

import com.bramemex.ziya.R;

/**
 *  Debug
 */
public class DebugIndividuationActivity extends AppCompatActivity {
     private ImageView  backView;

    private SwitchCompat switch1;
    private SwitchCompat switch2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_individuation);
        // initView must run first, because initData sets the switches it finds.
        initView();
        initData();
    }

    private void initData(){
        SharedPreferences sharedPreferences = getSharedPreferences("individuation", Context.MODE_PRIVATE);
        boolean data1 = sharedPreferences.getBoolean("switchBtn1", true);
        boolean data2 = sharedPreferences.getBoolean("switchBtn2", true);
        switch1.setChecked(data1);
        switch2.setChecked(data2);
    }


    private void initView() {
        switch1 = findViewById(R.id.switchBtn1);
        switch2 = findViewById(R.id.switchBtn2);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(v -> {
            finish();
        });
    }

    private void setData(){
        SharedPreferences.Editor editor = getSharedPreferences("individuation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("switchBtn1",switch1.isChecked());
        editor.putBoolean("switchBtn2",switch2.isChecked());
        // apply queues the disk write instead of waiting for it, so onStop does not block.
        editor.apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
