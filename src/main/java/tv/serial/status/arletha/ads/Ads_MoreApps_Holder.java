/*
 * Holds the views of one row in a RecyclerView list of promoted apps: a name label, a round icon,
 * a card and a linear layout. Each view is looked up once by id so an adapter can fill the row
 * without searching again.
 */
package tv.serial.status.arletha.ads;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.serial.status.arletha.R;

public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {
    public TextView appname;
    public CircleImageView appicon;
    public CardView llmain_ad;
    public LinearLayout rel_cardList;
    /**
     * The row layout must contain all four ids; if an id is missing, findViewById gives null and
     * that field stays null without failing here.
     */
    public Ads_MoreApps_Holder(View itemView) {
        super(itemView);
        appicon = (CircleImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
        rel_cardList = (LinearLayout) itemView.findViewById(R.id.rel_cardList);
        llmain_ad = (CardView) itemView.findViewById(R.id.llmain_ad);

    }
}
