/*
 * Shows the learn images in a swipeable pager and closes on the close text. The pager gets its
 * pages from LearnAdapter built over the images array, and tapping close only finishes this
 * screen, which returns to whatever started it.
 */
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
 * Learn pages Confirm_Views opens on the first visit and from its lottie icon, shown through
 * LearnAdapter.
 */
public class Confirm_Learn_Activty extends AppCompatActivity {

    ViewPager view_pager;
    TextView txt_close;
    /**
     * Drawables handed to LearnAdapter in this order, so learn_1 comes first.
     */
    int[] images = {R.drawable.learn_1, R.drawable.learn_2, R.drawable.learn_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(Confirm_Learn_Activty.this);
        setContentView(R.layout.confirm_learn_activty);

        view_pager = findViewById(R.id.view_pager);
        txt_close = findViewById(R.id.txt_close);

        // The adapter is set once in onCreate and never replaced.
        view_pager.setAdapter(new LearnAdapter(Confirm_Learn_Activty.this, images));

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity ends; the screen that opened it comes back from the back
                // stack.
                finish();
            }
        });
    }
}
