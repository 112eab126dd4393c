package com.torvovio.forsnapchat.Screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.torvovio.forsnapchat.Adapter.LearnAdapter;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.R;

/**
 * Learn pages for the view request, shown through LearnAdapter. Confirm_Views passes "Pass_key"
 * 1; every key shows the same pages.
 */
public class Learn_Activty extends AppCompatActivity {

    ViewPager view_pager;
    TextView txt_close;
    int pass_key;
    int[] images = {R.drawable.learn_1, R.drawable.learn_2, R.drawable.learn_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Learn_Activty.this);
        setContentView(R.layout.learn_activty);

        pass_key = getIntent().getIntExtra("Pass_key", 0);

        view_pager = findViewById(R.id.view_pager);
        txt_close = findViewById(R.id.txt_close);

        view_pager.setAdapter(new LearnAdapter(Learn_Activty.this, images));

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
