package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Asks the user to rate the app; its button closes it. */
public class ReviewRequest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_request);
        findViewById(R.id.review_button).setOnClickListener(new ReviewClickListener(this));
    }
}
