package com.miretia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miretia.R;

/**
 * Phone-number sign-in screen; EmailLoginActivity keeps its entry button hidden.
 */
public class PhoneInputActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_input);
    }
}
