/*
 * Consent screen. The privacy link opens Arletha_Const.PRIVACY_POLICY in a viewer. Accept stores
 * permission 1 through Ads_Data, opens AdActivityFirst when AD_SCREEN_VISIBLE is exactly "YES" and
 * MainActivity otherwise, then finishes so back does not return here.
 */
package tv.serial.status.arletha.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import tv.serial.status.arletha.MainActivity;
import tv.serial.status.arletha.R;

/**
 * Consent screen shown while Ads_Data.getPermission is 0; accepting stores 1 and goes on where the
 * splash would have gone.
 */
public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_permission);
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Arletha_Const.PRIVACY_POLICY)));
            }
        });
        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before navigating, so a later launch skips this screen, as LaunchTest
                // checks.
                Ads_Data.setPermission(PermissionActivity.this, 1);
                // The match is case-sensitive, so any other value, such as "yes", leads to
                // MainActivity.
                if (Arletha_Const.AD_SCREEN_VISIBLE.equals("YES")) {
                    startActivity(new Intent(PermissionActivity.this, AdActivityFirst.class));
                } else {
                    startActivity(new Intent(PermissionActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }
}
