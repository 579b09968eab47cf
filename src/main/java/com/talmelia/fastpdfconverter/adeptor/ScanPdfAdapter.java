/*
 * Feeds a RecyclerView from a list of CompressfileDetailsClass entries that mixes PDF file rows
 * and native ad rows, using each entry's type unchanged as the view type: 0 is a file row and 2 is
 * an ad slot. File rows get the PDF icon, name, size and creation date. Tapping the row opens the
 * file through whichever of ScanPDFFragment or ModifyPDFFragment was passed in, chosen by its
 * run-time class. Tapping the more icon stores the index in the static GetPosition before firing
 * CallbackEvent.ItemClick. Ad rows request a new native ad from AdmobAdManager on each bind, and
 * filterList replaces the list and rebinds everything.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.Fragment.ModifyPDFFragment;
import com.talmelia.fastpdfconverter.Fragment.ScanPDFFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class ScanPdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BubbleTextGetter {

    /**
     * Static, so it is shared by every ScanPdfAdapter instance but is a separate field from
     * PPTtoPDf_adeptor.GetPosition; it holds the last row whose more icon was tapped, because
     * ItemClick carries no index.
     */
    public static int GetPosition = 0;
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    CallbackEvent callbackEvent;
    Context context;
    private final AdmobAdManager loadAds;
    /**
     * Typed as a plain Fragment so the same adapter can serve both ScanPDFFragment and
     * ModifyPDFFragment; the row click checks the class at run time.
     */
    public Fragment scanPDFFragment;

    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();

    private ItemCallClickLister clickListener;

    public ScanPdfAdapter(Context context, ArrayList<CompressfileDetailsClass> detailClassArrayList, CallbackEvent callbackEvent, Fragment scanPDFFragment) {
        this.context = context;
        this.MData = detailClassArrayList;
        this.callbackEvent = callbackEvent;
        loadAds = AdmobAdManager.getInstance(context);
        this.scanPDFFragment = scanPDFFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        Log.d("TAG", "onCreateViewHolder: "+viewType);
        // Only 0 (file row, documenttopdf_adeptor layout) and 2 (native ad row, nativead_adeptor
        // layout) have cases, matching the raw entry types that getItemViewType passes through.
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.documenttopdf_adeptor, parent, false);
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
     * The same recursive font walk as in the other adapters, except that failures are caught with
     * nothing logged; each call has its own try, so one TextView failing leaves only that view's
     * font unchanged.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {

            case 0:
                ItemHolder itemHolder = (ItemHolder) holder;
                // The icon is set as the background on every bind, so each file row shows the PDF
                // icon whatever the entry's file, and a recycled holder always gets it back.
                itemHolder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.pdf_icon));
                itemHolder.txtname.setText(MData.get(position).getName());
                // The size is made a string by concatenation, so it shows getSize's value exactly
                // as it converts, with no units added here.
                itemHolder.txtsize.setText("" + MData.get(position).getSize());
                itemHolder.txtdate.setText(MData.get(position).getCreationDate());

                // The bind-time position is written to GetPosition before ItemClick runs, so the
                // callback reads this row's index from the static field.
                itemHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetPosition = position;
                        callbackEvent.ItemClick();

                    }
                });
                itemHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           // The action depends on the fragment's run-time class: ScanPDFFragment
                           // and ModifyPDFFragment each open the File through their own
                           // OpenPdfFile, and for any other Fragment the tap does nothing.
                           if (scanPDFFragment instanceof ScanPDFFragment) {
                               ((ScanPDFFragment)scanPDFFragment).OpenPdfFile(new File(MData.get(position).getFilePath()));
                           }else if(scanPDFFragment instanceof ModifyPDFFragment){
                               ((ModifyPDFFragment)scanPDFFragment).OpenPdfFile(new File(MData.get(position).getFilePath()));
                           }
                    }
                });
                break;

            case 2:
                // A fresh native ad request is made on each bind of this row, including after
                // scrolling back or a filterList call, using the native_id string resource as the
                // ad unit id.
                loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                        // The container is made visible first and then filled with the loaded
                        // NativeAd.
                        loadAds.populateUnifiedNativeAdView(context, ((ViewHolderAdMob) holder).adLayout, (NativeAd) ad, true, false);
                    }

                    // On failure the container is set to GONE, so the slot collapses instead of
                    // leaving a blank card.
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
     * Looks up the row's views once and applies the custom font across the row when the holder is
     * created.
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
            // Forwards only when setClickListener has supplied a listener, passing the adapter
            // position as it is at click time.
            if (clickListener != null) {
                System.out.println("====>adeptorClick====>");
                clickListener.onCallClick(view, getAdapterPosition());
            }
        }
    }

    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        /**
         * The FrameLayout that receives the populated native ad view and is shown or hidden
         * depending on whether the ad loaded.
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


        // The entry's type is returned as is, so the list decides between the file-row case 0 and
        // the ad case 2.
        return MData.get(position).getType();
    }

    /**
     * Replacing the list and calling notifyDataSetChanged rebinds every row, refreshing click
     * positions and sending a new ad request for each visible ad slot.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filteredList) {
        MData = filteredList;
        notifyDataSetChanged();
    }

}
