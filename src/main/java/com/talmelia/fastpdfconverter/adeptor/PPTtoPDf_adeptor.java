/*
 * Feeds a RecyclerView from a list of CompressfileDetailsClass entries that mixes file rows and
 * native ad rows, using each entry's type unchanged as the view type: 0 is a file row and 2 is an
 * ad slot. File rows show name, size and creation date. Tapping the row asks Fragment_ppttopdf to
 * open the file. Tapping the more icon stores the row index in the static GetPosition and then
 * fires CallbackEvent.ItemClick, so the callback can read which row was meant. Ad rows request a
 * new native ad from AdmobAdManager on every bind, and filterList replaces the list and rebinds
 * everything.
 */
package com.talmelia.fastpdfconverter.adeptor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.Fragment.Fragment_ppttopdf;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class PPTtoPDf_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BubbleTextGetter {


    /**
     * Static, so one value is shared by every instance of this adapter; it holds the last row
     * whose more icon was tapped, because CallbackEvent.ItemClick takes no arguments.
     */
    public static int GetPosition = 0;
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    CallbackEvent callbackEvent;
    Context context;
    /**
     * Fetched once through AdmobAdManager.getInstance in the constructor and reused for every ad
     * row bind.
     */
    private final AdmobAdManager loadAds;
    Fragment_ppttopdf fragment_ppttopdf;

    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();

    private ItemCallClickLister clickListener;

    public PPTtoPDf_adeptor(Context context, ArrayList<CompressfileDetailsClass> detailClassArrayList, CallbackEvent callbackEvent, Fragment_ppttopdf fragment_ppttopdf) {
        this.context = context;
        this.MData = detailClassArrayList;
        this.callbackEvent = callbackEvent;
        loadAds = AdmobAdManager.getInstance(context);
        this.fragment_ppttopdf = fragment_ppttopdf;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Only 0 (file row, ppttopdf_adeptor layout) and 2 (native ad row, nativead_adeptor
        // layout) have cases here, matching the raw entry types that getItemViewType passes
        // through.
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.ppttopdf_adeptor, parent, false);
                viewHolder = new ItemHolder(itemView);
                break;
            case 2:
                View adView = inflater.inflate(R.layout.nativead_adeptor, parent, false);
                viewHolder = new ViewHolderAdMob(adView, context);
                break;
        }
        return viewHolder;
    }

    /**
     * Recursively gives every TextView under v the Helvetica_C.otf asset typeface; each call has
     * its own try, so a font that fails to load is printed as a stack trace for that one view, and
     * the walk moves on to the next sibling.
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
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {

            case 0:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.txtname.setText(MData.get(position).getName());
                // The size is made a string by concatenation, so the row shows getSize's value
                // exactly as it converts, with no unit formatting added here.
                itemHolder.txtsize.setText("" + MData.get(position).getSize());
                itemHolder.txtdate.setText(MData.get(position).getCreationDate());

                // Both handlers capture the bind-time position; GetPosition is written before
                // ItemClick runs, so the callback sees this row's index.
                itemHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetPosition = position;
                        PPTtoPDf_adeptor.this.callbackEvent.ItemClick();

                    }
                });
                itemHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry's path is wrapped in a File and handed to the fragment passed
                        // to the constructor, which does the opening.
                        fragment_ppttopdf.OpenEbookFile(new File(MData.get(position).getFilePath()));
                    }
                });
                break;

            case 2:
                // A fresh native ad request is made each time this row is bound, including after
                // scrolling back to it or after filterList; the ad unit id comes from the
                // native_id string resource.
                loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                        // The container is made visible first and then filled with the loaded
                        // NativeAd by populateUnifiedNativeAdView.
                        loadAds.populateUnifiedNativeAdView(context, ((ViewHolderAdMob) holder).adLayout, (NativeAd) ad, true, false);
                    }

                    // On failure the container is set to GONE, so the slot takes no space instead
                    // of leaving an empty card.
                    @Override
                    public void onLoadError(String error) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                break;
        }
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }

    /**
     * Looks up the row's views once and applies the custom font to the whole row when the holder
     * is created.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, more;
        TextView txtname, txtdate, txtsize, txtOrijinalsize;
        RelativeLayout rootmain;

        public ItemHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imglogo);
            txtname = view.findViewById(R.id.label);
            txtsize = view.findViewById(R.id.filesize);
            txtdate = view.findViewById(R.id.creationdate);
            rootmain = view.findViewById(R.id.root_main);
            txtOrijinalsize = view.findViewById(R.id.originalsize);
            more = view.findViewById(R.id.more);
            overrideFonts(context, rootmain);
        }

        @Override
        public void onClick(View view) {
            // Forwards only when a listener has been set, and reads getAdapterPosition at click
            // time, unlike the bind-time position captured in onBindViewHolder.
            if (clickListener != null) {
                System.out.println("====>adeptorClick====>");
                clickListener.onCallClick(view, getAdapterPosition());
            }
        }
    }

    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        /**
         * The FrameLayout that the loaded native ad view is placed into, and whose visibility
         * follows the load result.
         */
        FrameLayout adLayout;
        CardView adcard;

        public ViewHolderAdMob(View view, Context context) {
            super(view);
            adcard = view.findViewById(R.id.adcard);
            adLayout = view.findViewById(R.id.adLayout);
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }


    public void setClickListener(ItemCallClickLister itemCallClickLister) {

        this.clickListener = itemCallClickLister;
        System.out.println("itemClickListener" + itemCallClickLister);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is returned as is, so the list's types decide between the file-row case
        // 0 and the ad case 2 in onCreateViewHolder.
        return MData.get(position).getType();
    }

    /**
     * Replacing the list and calling notifyDataSetChanged rebinds all rows, which also sends a new
     * ad request for each visible ad slot.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filteredList) {
        MData = filteredList;
        notifyDataSetChanged();
    }

}
