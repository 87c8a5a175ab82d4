/*
 * Start screen shown before the category grid. Start opens MainActivity and leaves this screen on
 * the back stack. Back does not simply close: it opens the exit screen AdActivityLast instead.
 */
package tv.serial.status.arletha.ads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import tv.serial.status.arletha.MainActivity;
import tv.serial.status.arletha.R;

/**
 * Ad start screen: start opens MainActivity; back leaves through the exit screen, AdActivityLast.
 */
public class AdActivityFirst extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_first);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdActivityFirst.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit screen is started first and this screen then finishes, so leaving the exit
        // screen does not come back here.
        startActivity(new Intent(AdActivityFirst.this, AdActivityLast.class));
        finish();
    }
}
