/*
 * Puts one shared click listener on each item view as the RecyclerView attaches it. On a tap, it
 * looks up that view's current adapter position and passes it to the registered listener. Built
 * through addTo and then given a listener through setOnItemClickListener, which returns the same
 * manager for chaining. Taps made while no listener is set do nothing.
 */
package tv.serial.status.arletha.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a tap on an item view of a RecyclerView into onItemClicked with that item's adapter
 * position.
 */
public class Ads_ClickManager {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Read at tap time, so the position follows inserts and removals made since
                // binding. RecyclerView.NO_POSITION (-1) is passed on unchanged.
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private Ads_ClickManager(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on every attach, so recycled views get the listener again. Detaching leaves
                // it in place.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static Ads_ClickManager addTo(RecyclerView recyclerView) {
        return new Ads_ClickManager(recyclerView);
    }

    public Ads_ClickManager setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
