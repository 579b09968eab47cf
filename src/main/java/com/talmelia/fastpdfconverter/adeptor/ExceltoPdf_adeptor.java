/*
 * Feeds a RecyclerView with CompressfileDetailsClass entries, where each entry's type picks either
 * a file row or a native ad slot. A file row shows name, size and creation date. Tapping the row
 * hands the file to the owning Fragment_exceltopdf. The more button stores the row index in the
 * static GetPosition and then fires CallbackEvent.ItemClick so the receiver can read it. Ad slots
 * request a native ad through the shared AdmobAdManager on every bind and hide themselves if
 * loading fails, while filterList swaps the backing list and redraws all rows.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.Fragment.Fragment_exceltopdf;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class ExceltoPdf_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {

    CallbackEvent callbackEvent;
    Context context;
    /**
     * Backing list, held by reference as passed in; getItemCount, getItemViewType and
     * onBindViewHolder all index into it, so it must not change size without a notify call.
     */
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter; it holds the index of the last
     * row whose more button was tapped and is read by whatever handles CallbackEvent.ItemClick.
     */
    public static int GetPosition;
    private ItemCallClickLister clickListener;
    private final AdmobAdManager loadAds;
    Fragment_exceltopdf fragment_exceltopdf;
    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();

    public ExceltoPdf_adeptor(Context context, ArrayList<CompressfileDetailsClass> MData, CallbackEvent callbackEvent, Fragment_exceltopdf exceltopdfFragment) {
        this.context = context;
        this.MData = MData;
        this.callbackEvent = callbackEvent;

        // Singleton ad manager used to load and fill the native ads for type 2 rows.
        loadAds = AdmobAdManager.getInstance(context);

        this.fragment_exceltopdf=exceltopdfFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        Log.d("TAG", "onCreateViewHolder: "+viewType);
        // View type 0 inflates a file row and type 2 inflates a native ad container; the getType
        // values in MData must be one of these for a holder to be built.
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.exceltopdf_adeptor, parent, false);
                holder = new ItemHolder(v);
                break;

            case 2:
                View viewNativeInflator = inflater.inflate(R.layout.nativead_adeptor, parent, false);
                holder = new ViewHolderAdMob(viewNativeInflator, context);
                break;

        }
        return holder;
    }

    /**
     * Walks the view tree depth first and sets the Helvetica_C.otf asset typeface on each TextView
     * leaf; any exception, such as a missing asset, is swallowed and leaves the default fonts in
     * place.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 2:
                // Each bind of an ad slot starts a fresh native ad request; on success the
                // container is made visible and filled, on error it is collapsed with GONE so the
                // slot takes no space.
                loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                    @Override
                    public void onAdLoaded(Object object) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                        loadAds.populateUnifiedNativeAdView(context, ((ViewHolderAdMob) holder).adLayout, (NativeAd) object, true,false);
                    }

                    @Override
                    public void onLoadError(String error) {
                        ((ViewHolderAdMob) holder).adLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                break;

            case 0:


                ItemHolder newholder = (ItemHolder) holder;
                ((ItemHolder) holder).txtname.setText(MData.get(position).getName());
                ((ItemHolder) holder).txtsize.setText(MData.get(position).getSize() + "");
                ((ItemHolder) holder).txtdate.setText(MData.get(position).getCreationDate());

                newholder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bind-time position is stored before the callback fires, since
                        // ItemClick takes no arguments and its handler relies on GetPosition to
                        // know which row was tapped.
                        GetPosition = position;
                        callbackEvent.ItemClick();
                    }
                });
                newholder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Reads the path from MData at the bind-time position when tapped;
                            // filterList's notifyDataSetChanged rebinds rows, so these listeners
                            // are recreated with the new positions.
                            fragment_exceltopdf.OpenEbookFile(new File(MData.get(position).getFilePath()));
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("===>MDataSize===>" + MData.size());

        return MData.size();
    }

    public void setClickListener(ItemCallClickLister clickListener) {
        this.clickListener = clickListener;
        System.out.println("itemClickListener" + clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return MData.get(position).getType();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }


    /**
     * Replaces the list reference rather than copying into it, so later changes the caller makes
     * to filterlist show up here as well.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filterlist) {
        // replace the shown data with the filtered list
        MData = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }

    /**
     * Holds the ad container; adLayout is the FrameLayout that populateUnifiedNativeAdView fills
     * and whose visibility onBindViewHolder toggles.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        CardView adcard;
        FrameLayout adLayout;

        public ViewHolderAdMob(View itemView, Context context) {
            super(itemView);
            adcard = itemView.findViewById(R.id.adcard);
            adLayout = itemView.findViewById(R.id.adLayout);
        }

    }

    /**
     * Non-static so its constructor can use the adapter's context for overrideFonts.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView more, imageView;
        FrameLayout frameLayout;
        TextView txtOrijinalsize, txtsize, txtdate, txtname;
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

            // The custom font is applied once per holder at creation time, not on each bind, so
            // recycled rows keep it.
            overrideFonts(context, rootmain);
        }


        @Override
        public void onClick(View view) {
            if (ExceltoPdf_adeptor.this.clickListener!=null){
                System.out.println("====>adeptorClick====>");
                ExceltoPdf_adeptor.this.clickListener.onCallClick(view, getAdapterPosition());
            }
        }
    }


}
