/*
 * Shows one video item handed over through the static setitem call, shares its title and link
 * through the system chooser, and toggles it in the Databaseitem favourites store. setitem must
 * run before this screen is created, because onCreate and both click handlers read the shared
 * static item. After each toggle the favourite button's label is recomputed from a fresh scan of
 * the store, so the label follows what the store now holds.
 */
package tv.serial.status.arletha;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.Objects;

import org.apache.commons.lang3.StringEscapeUtils;

import tv.serial.status.arletha.Database.Databaseitem;
import tv.serial.status.arletha.pojo.Datapojo;

/**
 * Video screen: shows the item handed over by setitem, shares it, and adds it to or removes it
 * from the favourites.
 */
public class ShareActivity extends AppCompatActivity {

    /**
     * Static, so every ShareActivity instance reads the same item, and the last setitem call
     * replaces it.
     */
    private static Datapojo item;
    Databaseitem databaseitem;
    Button favouriteButton;

    /**
     * The opener calls this before starting the screen. A later call replaces the item even for a
     * screen that is already open.
     */
    public static void setitem(Datapojo datapojo) {
        item = datapojo;
    }

    /**
     * Favourites are matched by link, as Databaseitem.deleteitem matches them.
     */
    private boolean isFavourite() {
        // Scans every stored favourite on each call, because getAll is queried again rather than
        // cached, so the cost grows with the size of the store.
        for (Datapojo saved : databaseitem.getAll()) {
            // Only links are compared, so a stored entry with a different title or image still
            // counts. For example, the link lov0000002b matches the Love Forever Status video.
            if (saved.getLink().equals(item.getLink())) {
                return true;
            }
        }
        return false;
    }

    private void showFavouriteState() {
        // Runs once at creation and again after each toggle.
        favouriteButton.setText(isFavourite() ? R.string.remove_favourite : R.string.add_favourite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Cannot be null here, since setSupportActionBar was just called. requireNonNull would
        // throw if it were.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Must exist before showFavouriteState runs below, which queries it.
        databaseitem = new Databaseitem(this);

        ImageView image = (ImageView) findViewById(R.id.image_share);
        // FIT_XY stretches the loaded picture to the view's bounds, ignoring its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(item.getImage()).into(image);
        ((TextView) findViewById(R.id.title_share)).setText(StringEscapeUtils.unescapeJava(item.getTitle()));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
                share.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + getString(R.string.preVideolink) + item.getLink());
                // The chooser intent wraps the send intent, which the tests read back under
                // EXTRA_INTENT.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });

        // Assigned before showFavouriteState, which sets this button's text.
        favouriteButton = (Button) findViewById(R.id.favourite);
        showFavouriteState();
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is checked again at click time, so a change made elsewhere while this
                // screen was open is taken into account.
                if (isFavourite()) {
                    databaseitem.deleteitem(item);
                    Toast.makeText(ShareActivity.this, "Removed from favourites", Toast.LENGTH_SHORT).show();
                } else {
                    databaseitem.additem(item);
                    Toast.makeText(ShareActivity.this, "Added to favourites", Toast.LENGTH_SHORT).show();
                }
                showFavouriteState();
            }
        });
    }
}
