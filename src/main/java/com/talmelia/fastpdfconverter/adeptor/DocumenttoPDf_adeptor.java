/*
 * Shows CompressfileDetailsClass entries as document rows (type 0) and native ad slots (type 2);
 * other types get a null holder. Tapping a row passes its file to fragment_doctopdf.OpenDocFile.
 * Tapping the row's "more" icon first stores the row index in the static GetPosition and then
 * calls callbackEvent.ItemClick, so the handler learns the row only through that field. Ad rows
 * load a new native ad on each bind, and filterList replaces the whole list.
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
import com.talmelia.fastpdfconverter.Fragment.Fragment_doctopdf;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;

public class DocumenttoPDf_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter  {

    private ArrayList<String> FileSize_Orijinal = new ArrayList<String>();
    /**
     * Replaced by the constructor and by filterList with the caller's list object; getItemViewType
     * reads each entry's type from it.
     */
    public ArrayList<CompressfileDetailsClass> MData = new ArrayList<CompressfileDetailsClass>();

    Context context;
    CallbackEvent callbackEvent;
    private final AdmobAdManager loadAds;
    /**
     * Static, so it is shared by every instance; it holds the index of the last row whose "more"
     * icon was tapped.
     */
    public static int GetPosition;
    /**
     * Only ItemHolder.onClick consults this listener, and only when it has been set.
     */
    private ItemCallClickLister clickListener;
    public Fragment_doctopdf fragment_doctopdf;
    /**
     * Keeps references to the list, the callback and the fragment; rows call back into the
     * fragment, so it must be the one hosting this list.
     */
    public DocumenttoPDf_adeptor(Context context, ArrayList<CompressfileDetailsClass> Data, CallbackEvent callbackEvent, Fragment_doctopdf fragment_doctopdf) {
        this.context = context;
        this.MData = Data;
        this.callbackEvent = callbackEvent;

        loadAds = AdmobAdManager.getInstance(context);
        this.fragment_doctopdf=fragment_doctopdf;


    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: "+viewType);
        switch (viewType) {

            // Type 0 inflates the document row and type 2 the native ad card.
            case 0:
                View v = inflater.inflate(R.layout.documenttopdf_adeptor, parent, false);
                holder = new DocumenttoPDf_adeptor.ItemHolder(v);
                break;

            case 2:
                View adView = inflater.inflate(R.layout.nativead_adeptor, parent, false);
                holder = new DocumenttoPDf_adeptor.ViewHolderAdMob(adView,context);
                break;




            default:
                holder = null;
                break;


        }
        return holder;

    }

    /**
     * Depth-first walk that sets the asset typeface on each TextView. Every recursive call catches
     * its own exception, so a failing child leaves its siblings unaffected and a missing asset
     * leaves default fonts.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {

            case 0:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.txtname.setText(MData.get(position).getName());
                // The size is shown exactly as the entry returns it, turned into text by
                // concatenation.
                itemHolder.txtsize.setText("" + MData.get(position).getSize());
                itemHolder.txtdate.setText(MData.get(position).getCreationDate());


                itemHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // GetPosition must be written before ItemClick runs, because the callback
                        // has no parameter and reads the row from this field.
                        GetPosition = position;
                        callbackEvent.ItemClick();
                    }
                });


                itemHolder.rootmain.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        // Builds a File from the stored path at click time, using the position
                        // captured when the row was bound.
                        fragment_doctopdf.OpenDocFile(new File(MData.get(position).getFilePath()));

                    }
                });
                break;




            case 2:
                    // Every bind of an ad row requests a new native ad; on success the frame is
                    // shown and filled, and on failure it collapses with GONE.
                    loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                        @Override
                        public void onAdLoaded(Object object) {
                            ((DocumenttoPDf_adeptor.ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                            loadAds.populateUnifiedNativeAdView(context, ((DocumenttoPDf_adeptor.ViewHolderAdMob) holder).adLayout, (NativeAd) object, true, false);
                        }

                        @Override
                        public void onLoadError(String message) {
                            ((DocumenttoPDf_adeptor.ViewHolderAdMob) holder).adLayout.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call; RecyclerView calls this often.
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    /**
     * Stores the listener used by ItemHolder.onClick and prints it.
     */
    public void setClickListener(ItemCallClickLister clickListener) {
        this.clickListener = clickListener;
        System.out.println("itemClickListener"+clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's type unchanged; it must be 0 or 2 to match onCreateViewHolder.
        return MData.get(position).getType();
    }


    /**
     * Replaces the list reference and redraws every row; GetPosition is not reset, so it may refer
     * to an index in the old list.
     */
    public void filterList(ArrayList<CompressfileDetailsClass> filterList) {
        MData = filterList;
        notifyDataSetChanged();
    }

    /**
     * Holder for the native ad card; adLayout receives the populated ad view and has its
     * visibility toggled by the load callbacks.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        CardView adcard;
        FrameLayout adLayout;

        public ViewHolderAdMob(View itemView, Context context) {
            super(itemView);
            adcard= itemView.findViewById(R.id.adcard);
            adLayout =  itemView.findViewById(R.id.adLayout);

        }
    }

    /**
     * Always returns null, whatever the position.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }

    /**
     * Inner so its constructor can use the adapter's context for fonts and its onClick can reach
     * clickListener.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView txtname, txtsize, txtOrijinalsize, txtdate;
        RelativeLayout rootmain;
        ImageView more;

        public ItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            rootmain = itemView.findViewById(R.id.root_main);
            txtOrijinalsize = itemView.findViewById(R.id.originalsize);
            more = itemView.findViewById(R.id.more);
            overrideFonts(context, rootmain);


        }

        /**
         * Forwards the view and getAdapterPosition() to clickListener when one is set; that
         * position is -1 if the holder is no longer bound.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                System.out.println("====>adeptorClick====>");
                clickListener.onCallClick(v, getAdapterPosition());

            }
        }

    }
}
