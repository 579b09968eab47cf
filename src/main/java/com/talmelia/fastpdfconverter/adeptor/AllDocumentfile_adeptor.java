/*
 * Shows a list of DetailClass entries in which type 0 entries become document rows and type 2
 * entries become native ad slots, so the list must hold only those two types; any other type gets
 * a null holder. The caller's list is kept by reference and sorted in place on construction, using
 * the saved "FILTER_BY" preference. Tapping a document row, when a network is available, saves the
 * position, the file name without its extension and the full path through PrefranceManager. It
 * then starts DocumentToPDF_Operation and finishes the host screen. Ad rows request a new native
 * ad on every bind, and the load callback shows or hides the ad frame.
 */
package com.talmelia.fastpdfconverter.adeptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talmelia.fastpdfconverter.FileOperationActivity.DocumentToPDF_Operation;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PreferenceHelper;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.advertise.AdEventListener;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AllDocumentfile_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {


  /**
   * Holds the same list object the constructor receives, so sortFiles reorders the caller's list
   * too, and getItemViewType reads each entry's type from it.
   */
  public  ArrayList<DetailClass> MData = new ArrayList<>();
    Context context;
   private final AdmobAdManager loadAds;
    public AllDocumentfile_adeptor(Context context, ArrayList<DetailClass> MData) {
        this.context = context;
        this.MData = MData;

        loadAds = AdmobAdManager.getInstance(context);

        // An empty list skips sorting; a non-empty one is ordered before the first bind, so
        // positions seen in clicks match the sorted order.
        if (MData.size() > 0) {
            sortFiles(context);
        }
    }
    /**
     * Sorts MData in place using the "FILTER_BY" preference, which defaults to "Name". Any
     * value other than "Size" or "Date Modified" falls back to name order.
     */
    public void sortFiles(Context context) {
        // The value is read once per sort and captured by the comparator, so one call to sortFiles
        // uses one consistent ordering for every pair.
        final String strFilter = PreferenceHelper.getValue(context, "FILTER_BY", "Name");
        PreferenceHelper.getValue(context, "SORT_BY", "");
        Collections.sort(MData, new Comparator<DetailClass>() {
            public int compare(DetailClass data1, DetailClass data2) {
                // Name and the fallback branch compare file names without regard to case; Size
                // sorts ascending by byte length, so the smallest file comes first.
                if (strFilter.equals("Name")) {
                    //Sort by name
                    return data1.getFile().getName().compareToIgnoreCase(data2.getFile().getName());
                }
                else if (strFilter.equals("Size")) {
                    //Sort by size
                    return Long.compare(data1.getFile().length(), data2.getFile().length());
                }
                else if (strFilter.equals("Date Modified")) {
                    //Sort by date modified, newest first
                    long diff = Date.parse(data2.getCreationDate()) - Date.parse(data1.getCreationDate());
                    // Only the sign of the long difference is returned, because casting a large
                    // millisecond gap to int could flip its sign. Example: data1 parses to 1000
                    // and data2 to 5000, so diff is 4000, the result is 1, and data1 goes after
                    // the newer data2.
                    return diff > 0L ? 1 : diff == 0L ? 0 : -1;
                }
                else {
                    //Sort by name
                    return data1.getFile().getName().compareToIgnoreCase(data2.getFile().getName());
                }
            }
        });
    }
    /**
     * View type 0 inflates the document row and type 2 the native ad card; the type is whatever
     * getItemViewType read from the entry.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        final RecyclerView.ViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: "+viewType);

        switch (viewType){

            case 0:
                View v = inflater.inflate(R.layout.alldocumentfilelist_adeptor, parent, false);
                holder = new AllDocumentfile_adeptor.ItemHolder(v);
                break;

           case 2:
               View adView = inflater.inflate(R.layout.nativead_adeptor, parent, false);
               holder = new ViewHolderAdMob(adView,context);
               break;

            default:
                holder = null;
                break;

        }
      return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the binding branch, so the casts below match the holder
        // built in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {

            case 0:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.txtname.setText(MData.get(position).getName());
                // The size value is turned into text by string concatenation, so it appears
                // exactly as DetailClass returns it, with no unit formatting.
                itemHolder.txtsize.setText("" + MData.get(position).getSize());
                itemHolder.txtdate.setText(MData.get(position).getCreationDate());
                if (MData.size() > 0) {
                    itemHolder.imageView.setImageResource(R.drawable.kindle);
                } else {
                    itemHolder.nodata.setVisibility(View.VISIBLE);
                }
                // The listener captures the position it was bound with, so a click always acts on
                // the entry that sat at that index when the row was last bound.
                itemHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Constant.isNetworkAvailable(context)) {

                            // The position, base name and path are saved before the next screen
                            // starts, because DocumentToPDF_Operation receives nothing through the
                            // intent itself.
                            PrefranceManager.PUTPOSITION(position);
                            File file = new File(MData.get(position).getFilePath());
                            System.out.println("======>files.getName====>" + file.getName());
                    String name = file.getName();
                    // Removes only the last extension, and only when the first dot is not at index
                    // 0. Example: "report.final.docx" becomes "report.final", while ".notes" stays
                    // unchanged.
                    if (name.indexOf(".") > 0)
                        name = name.substring(0, name.lastIndexOf("."));
                    System.out.println("======>files.getName====>" + name);
                    PrefranceManager.PUTONLYFILENAME(name);

                    PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());
                            // The context is cast to Activity here, so this adapter must be built
                            // with an Activity. finish() then closes the list screen straight
                            // after the launch.
                            Intent intent = new Intent(context,  DocumentToPDF_Operation.class);
                            ((Activity) context).startActivityForResult(intent, 1);
                            ((Activity) context).finish();
                        } else {
                            Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 2:
                    // A fresh native ad is requested every time this row is bound, so scrolling an
                    // ad row back into view triggers another load.
                    loadAds.LoadNativeAd(context, context.getString(R.string.native_id), new AdEventListener() {
                        @Override
                        public void onAdLoaded(Object object) {
                            ((ViewHolderAdMob) holder).adLayout.setVisibility(View.VISIBLE);
                            loadAds.populateUnifiedNativeAdView(context, ((ViewHolderAdMob) holder).adLayout, (NativeAd) object, true, false);
                        }

                        // When a load fails, the frame collapses with GONE, so the empty ad card
                        // takes up no space.
                        @Override
                        public void onLoadError(String message) {
                            ((ViewHolderAdMob) holder).adLayout.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });

                break;
        }

    }

    /**
     * Walks the view tree depth-first and sets the asset typeface on every TextView it finds. Each
     * recursive call has its own try, so one failing child is skipped without stopping its
     * siblings, and a missing asset silently leaves the default font.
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
    public int getItemCount() {
        // Logs the size on each call; RecyclerView calls this often, so the output repeats.
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type unchanged, which must be 0 or 2 to match a case in
        // onCreateViewHolder.
        return MData.get(position).getType();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }


    /**
     * Holder for the native ad row. adLayout is the frame that receives the populated ad and whose
     * visibility the load callbacks toggle.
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
     * Inner, not static, because its constructor needs the adapter's context to apply fonts. Its
     * onClick is empty; taps are handled by the listener set on rootmain during binding.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView txtname,txtsize,txtdate,nodata;
        RelativeLayout rootmain;

        public ItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            rootmain = itemView.findViewById(R.id.root_main);
            nodata = itemView.findViewById(R.id.nodata);
            // Fonts are applied once when the holder is created rather than on each bind, so
            // recycled rows keep the typeface.
            overrideFonts(context, rootmain);


        }

        @Override
        public void onClick(View v) {

        }
    }


}
