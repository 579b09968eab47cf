/*
 * Feeds a RecyclerView from the entries in MData, drawing each entry as either a file row or a
 * native ad slot depending on its type. onCreateViewHolder and onBindViewHolder both switch on
 * that type: 0 fills a row with name, size and date, and 2 asks AdmobAdManager for a native ad to
 * fill a card. Tapping a row's more icon records its position in the static GetPosition and
 * signals the CallbackEvent. Tapping the row body opens the file through the owning
 * Fragment_texttopdf. filterList swaps in a new list and redraws every row.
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
import com.talmelia.fastpdfconverter.Fragment.Fragment_texttopdf;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class TexttoPdf_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {

    /**
     * Static, so every instance shares it; the more-icon handler writes it just before calling
     * callbackEvent.ItemClick(), which takes no arguments, so the receiver reads the tapped
     * position from here.
     */
    public static int GetPosition;
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();
    private ItemCallClickLister clickListener;
    Context context;
    CallbackEvent callbackEvent;
    private final AdmobAdManager loadAds;
    Fragment_texttopdf fragment_texttopdf;

    public TexttoPdf_adeptor(Context context, ArrayList<CompressfileDetailsClass> MData, CallbackEvent callbackEvent, Fragment_texttopdf fragment_texttopdf) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so the caller's later changes show up once
        // the adapter is notified.
        this.MData = MData;
        this.callbackEvent = callbackEvent;
        loadAds = AdmobAdManager.getInstance(context);
        this.fragment_texttopdf = fragment_texttopdf;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        Log.d("TAG", "onCreateViewHolder: " + viewType);

        switch (viewType) {

            case 0:
                View itemView = inflater.inflate(R.layout.texttopdf_adeptor, parent, false);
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
     * Walks the view tree depth first, recursing into each ViewGroup and setting the asset font on
     * each TextView leaf; other views are left alone.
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
            // keep the default typeface if the font asset can't be loaded
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0:
                ItemHolder gHolder = (ItemHolder) holder;
                gHolder.txtname.setText(MData.get(position).getName());
                // Concatenating with an empty string turns whatever getSize() returns into text,
                // so the String overload of setText is used.
                gHolder.txtsize.setText("" + MData.get(position).getSize());
                gHolder.txtdate.setText(MData.get(position).getCreationDate());
                // Both listeners are replaced on every bind, so a recycled holder always acts on
                // the position it was last bound to.
                gHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetPosition = position;
                        callbackEvent.ItemClick();
                    }
                });
                gHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("pth", MData.get(position).getFilePath());
                        fragment_texttopdf.OpenTextFile(new File(MData.get(position).getFilePath()));
                    }
                });
                break;
            case 2:
                // A fresh native ad is requested on every bind of an ad row, including when a
                // recycled ad holder is rebound during scrolling.
                loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                    @Override
                    public void onAdLoaded(Object object) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                        // Visibility is restored before filling, so a slot hidden by an earlier
                        // failed load shows again.
                        loadAds.populateUnifiedNativeAdView(context, ((ViewHolderAdMob) holder).adLayout, (NativeAd) object, true, false);
                    }

                    @Override
                    public void onLoadError(String Error) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
        }
    }


    @Override
    public int getItemCount() {
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    public void setClickListener(ItemCallClickLister itemClickListener) {
        this.clickListener = itemClickListener;

        System.out.println("itemClickListener" + itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data item; for example, an entry whose getType() is 2 gets an ad
        // holder and an ad request instead of file text.
        return MData.get(position).getType();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }

    /**
     * Replaces the list reference rather than merging into it, then rebinds every row, so
     * positions captured later index into the new list.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filteredList) {
        MData = filteredList;
        notifyDataSetChanged();
    }

    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        CardView adcard;
        FrameLayout adLayout;

        public ViewHolderAdMob(View itemView, Context context) {
            super(itemView);
            adcard = itemView.findViewById(R.id.adcard);
            adLayout = itemView.findViewById(R.id.adLayout);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView more, imageView;
        TextView txtname, txtsize, txtdate, txtOrijinalsize;
        RelativeLayout rootmain;

        public ItemHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            rootmain = itemView.findViewById(R.id.root_main);
            txtOrijinalsize = itemView.findViewById(R.id.originalsize);

            // Fonts are applied once when the holder is created; binding only changes text, so
            // recycled rows keep the custom typeface.
            overrideFonts(context, rootmain);

        }

        @Override
        public void onClick(View view) {

            // clickListener is set only through setClickListener, so the null check keeps an early
            // tap from failing; getAdapterPosition gives the row's position at click time.
            if (clickListener != null) {
                System.out.println("====>adeptorClick====>");
                clickListener.onCallClick(view, this.getAdapterPosition());
            }
        }
    }
}
