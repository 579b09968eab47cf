/*
 * Feeds a RecyclerView with CompressfileDetailsClass entries whose type selects either an image
 * file row or a native ad slot. File rows show name, size, date and a Glide thumbnail of the file
 * when it exists on disk. Tapping the row passes the path to Fragment_imagetopdf.OpenImageFile.
 * The more button records the index in the static GetPosition before firing
 * CallbackEvent.ItemClick. Ad slots request a native ad from the shared AdmobAdManager on each
 * bind and collapse when loading fails, and filterList swaps in a new list and redraws all rows.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.Fragment.Fragment_imagetopdf;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class ImagetoPdf_Adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {

    CallbackEvent callbackEvent;
    Context context;
    /**
     * Backing list held by reference; its size and each entry's type decide the rows and their
     * holders.
     */
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    /**
     * Static and so shared across all instances; set to the tapped row's index just before
     * CallbackEvent.ItemClick so the handler can look the entry up.
     */
    public static int GetPosition;
    private ItemCallClickLister clickListener;
    private final AdmobAdManager loadAds;
    Fragment_imagetopdf fragment_imagetopdf;
    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();

    public ImagetoPdf_Adeptor(Context context, ArrayList<CompressfileDetailsClass> MData, CallbackEvent callbackEvent, Fragment_imagetopdf fragment_imagetopdf) {
        this.context = context;
        this.MData = MData;
        this.callbackEvent = callbackEvent;
        loadAds = AdmobAdManager.getInstance(context);
        this.fragment_imagetopdf=fragment_imagetopdf;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        Log.d("TAG", "onCreateViewHolder: "+viewType);
        // Type 0 builds an image row and type 2 an ad container; the getType values in MData must
        // be one of the two for a holder to be created.
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.imagetopdf_adeptor, parent, false);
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
     * Depth-first walk that sets the Helvetica_C.otf asset font on each TextView; exceptions such
     * as a missing asset are swallowed, leaving the default fonts.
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
                // A new native ad request goes out every time the slot is bound, including when it
                // scrolls back into view; success shows and fills adLayout, failure hides it with
                // GONE.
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

                // A thumbnail load starts only when the file exists on disk. Otherwise the image
                // view shows the plain image icon.
                File file = new File(MData.get(position).getFilePath());
                if (file.exists())
                {
                    try {
                        // The image icon placeholder shows until Glide finishes; Glide loads the
                        // path asynchronously and binds the result to this holder's image view.
                        Glide.with(context).load(file.getAbsolutePath()).placeholder(R.drawable.image).into(newholder.imageView);
                    } catch (Exception e) {
                        //ignor excaption
                    }
                } else {
                    // Clearing first cancels any load still pending from the row this recycled
                    // view showed before, so a late thumbnail cannot overwrite the icon set next.
                    Glide.with(context).clear(newholder.imageView);
                    newholder.imageView.setImageResource(R.drawable.image);
                }


                newholder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the callback runs because ItemClick takes no arguments and
                        // its handler reads GetPosition to find the row.
                        GetPosition = position;
                        callbackEvent.ItemClick();
                    }
                });
                newholder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Reads MData at the bind-time position when tapped; filterList's
                            // notifyDataSetChanged rebinds rows, so these listeners get the new
                            // positions.
                            fragment_imagetopdf.OpenImageFile(MData.get(position).getFilePath());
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
        // Each entry's stored type chooses the view type, so ads and files can sit at any position
        // in the list.
        return MData.get(position).getType();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }


    /**
     * Assigns the given list itself instead of copying it, and notifyDataSetChanged rebinds every
     * visible row, recreating the click listeners with fresh positions.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filterlist) {
        // replace the shown data with the filtered list
        MData = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }

    /**
     * Static ad holder; adLayout is the FrameLayout that populateUnifiedNativeAdView fills and
     * whose visibility the bind toggles.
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
     * Inner class so its constructor can pass the adapter's context to overrideFonts.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView more, imageView;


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

            // The font is applied once when the holder is created, so it survives recycling
            // without repeating the work on each bind.
            overrideFonts(context, rootmain);
        }


        @Override
        public void onClick(View view) {
            if (ImagetoPdf_Adeptor.this.clickListener!=null){
                System.out.println("====>adeptorClick====>");
                ImagetoPdf_Adeptor.this.clickListener.onCallClick(view, getAdapterPosition());
            }
        }
    }


}
