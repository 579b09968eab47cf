/*
 * Feeds a RecyclerView from a list of DetailClass entries that mixes date header rows and file
 * rows. getItemViewType maps each entry's type to one of two view types, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills the row: headers show the
 * file's last-modified day, and file rows show name and creation date and send their up, down and
 * close taps to a MergeClickListener. That listener has to be set through setOnItemClickListener
 * before any of those buttons is tapped. filterList swaps in a new list and rebinds every row.
 */
package com.talmelia.fastpdfconverter.adeptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.Interfaces.MergeClickListener;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {

    Activity context;
    /**
     * View-type codes TYPE_DATE (0) and TYPE_ITEM (1) are the same literals the switch statements
     * in onCreateViewHolder and onBindViewHolder test for, so changing a value here means changing
     * those cases too.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_DATE = 0;
    /**
     * Backing list read by position in every bind and count call; filterList replaces the
     * reference instead of editing it, so later changes to the old list no longer reach the
     * screen.
     */
    public ArrayList<DetailClass> MData;
    public int convertAction = 0;
    public static File files;
    AdmobAdManager loadAds;
    private MergeClickListener listener;

    public MergeAdapter(Activity context, ArrayList<DetailClass> detailClassArrayList) {

        this.MData = detailClassArrayList;
        this.context = context;
        loadAds = AdmobAdManager.getInstance(context);
    }

    public void setConvertAction(int convertAction) {
        this.convertAction = convertAction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        // Case 0 is a date header built from date_wise_layout_first with a bannerad holder, and
        // case 1 is a file row built from item_merge; getItemViewType only ever returns these two
        // values.
        switch (viewType) {

            case 0:
                View view = layoutInflater.inflate(R.layout.date_wise_layout_first, parent, false);
                holder = new bannerad(view);
                return holder;

            case 1:
                View itemView = layoutInflater.inflate(R.layout.item_merge, parent, false);
                holder = new ItemHolder(itemView);
                return holder;

        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:

                bannerad bannerAd = (bannerad) holder;
                Log.e("type", "" + MData.get(position).getType());
                // The header date comes from the filesystem, not from the entry: the entry's path
                // is wrapped in a File and its lastModified milliseconds become the Date, and a
                // missing file gives 0, which shows as the epoch day.
                Date lastModDate =
                        new Date(new File(MData.get(position).getFilePath()).lastModified());
                // The pattern gives a two-digit day, a short month name and a four-digit year in
                // the default locale, so the month name follows the device language.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                bannerAd.date_text.setText(formatter.format(lastModDate));

                break;

            case 1:
                ItemHolder itemHolder = (ItemHolder) holder;
                Log.e("type", "" + MData.get(position).getType());
                itemHolder.txtname.setText(MData.get(position).getName());
                itemHolder.txtdate.setText(MData.get(position).getCreationDate());

                // Each button hands the listener the position given to this bind call, not one
                // looked up at click time, so the index matches the list as it was when the row
                // was last bound.
                itemHolder.btn_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickUp(position);
                    }
                });
                itemHolder.btn_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickDown(position);
                    }
                });
                itemHolder.ic_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickDelete(position);

                    }
                });
                // Taps on the row body go to an empty handler, so only the up, down and close
                // buttons trigger actions.
                itemHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;

        }


    }

    /**
     * Walks the view tree depth-first and gives every TextView leaf the Helvetica_C.otf asset
     * typeface, loading it again for each TextView. Each recursive call has its own try, so a
     * failure on one TextView leaves only that view's font unchanged, and the loop over its
     * siblings goes on.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // No bubble text is supplied for any position.
        return null;
    }

    public void setOnItemClickListener(MergeClickListener clickListener) {

        this.listener = clickListener;
    }

    /**
     * Non-static so its constructor can pass the adapter's Activity to overrideFonts; the font is
     * applied once when the holder is created, not on each bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView, btn_down, btn_up, ic_close;
        TextView txtname, txtdate;
        RelativeLayout rootmain;

        public ItemHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imglogo);
            txtname = view.findViewById(R.id.label);
            txtdate = view.findViewById(R.id.creationdate);
            rootmain = view.findViewById(R.id.root_main);
            btn_down = view.findViewById(R.id.btn_down);
            btn_up = view.findViewById(R.id.btn_up);
            ic_close = view.findViewById(R.id.ic_close);
            overrideFonts(context, rootmain);

        }

    }

    public static class bannerad extends RecyclerView.ViewHolder {
        TextView date_text;

        public bannerad(@NonNull View itemView) {
            super(itemView);
            date_text = itemView.findViewById(R.id.date_text);
        }
    }

    /**
     * After the swap, notifyDataSetChanged rebinds every visible row, so the button callbacks pick
     * up positions in the new list.
     */
    public void filterList(ArrayList<DetailClass> filteredList) {
        MData = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only type 0 becomes a date header; any other value, for example 2, is shown as a file
        // row.
        return MData.get(position).getType() == TYPE_DATE ? TYPE_DATE : TYPE_ITEM;
    }
}
