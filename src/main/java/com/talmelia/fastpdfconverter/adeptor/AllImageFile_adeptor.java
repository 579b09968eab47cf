/*
 * Shows files as RecyclerView rows, mixing file rows and native ad rows according to each item's
 * type. The constructor keeps the caller's list and sorts it in place by the FILTER_BY preference,
 * so caller and adapter share one ordered list. When the network is up, tapping a file row stores
 * its position, its base file name and its path in PrefranceManager, then opens
 * ImageToPdf_Operation for a result. Ad rows build their own NativeExpressAdView when created and
 * put it into their frame once an ad loads.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talmelia.fastpdfconverter.FileOperationActivity.ImageToPdf_Operation;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PreferenceHelper;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Row kinds come from DetailClass.getType: 0 builds a file row and 2 builds an ad row. The
 * BubbleTextGetter side supplies no text.
 */
public class AllImageFile_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {
    /**
     * After construction this is the caller's own list, not a copy, so the in-place sort and any
     * later edits by the caller are shared.
     */
    public ArrayList<DetailClass> MData = new ArrayList<>();
    /**
     * Must be an Activity for the row click's cast to work; it is also used for network checks and
     * by ad holders.
     */
    Context context;

    /**
     * Sorting happens only here and in direct sortFiles calls; after changing FILTER_BY, a caller
     * must call sortFiles again and notify the adapter before rows reorder.
     */
    public AllImageFile_adeptor(Context _context, ArrayList<DetailClass> _filePaths) {
        context = _context;
        MData = _filePaths;
        sortFiles(context);
    }

    public void sortFiles(Context _context) {
        // The filter is read once before sorting, so every comparison in one sort uses the same
        // key; a missing value defaults to Name.
        final String strFilter = PreferenceHelper.getValue(_context, "FILTER_BY", "Name");
        PreferenceHelper.getValue(_context, "SORT_BY", "");
        Collections.sort(MData, new Comparator<DetailClass>() {
            public int compare(DetailClass data1, DetailClass data2) {
                // Name order ignores case, so "A.png" comes before "b.png".
                if (strFilter.equals("Name")) {
                    return data1.getFile().getName()
                            .compareToIgnoreCase(data2.getFile().getName());
                } else if (strFilter.equals("Size")) {
                    // Ascending by byte length: a 200-byte file comes before a 500-byte one.
                    // File.length gives 0 for a missing file, so such a file sorts first.
                    return Long.compare(data1.getFile().length(), data2.getFile().length());
                } else if (strFilter.equals("Date Modified")) {
                    // The operands are swapped, so the newest file comes first.
                    return Long.compare(data2.getFile().lastModified(), data1.getFile().lastModified());
                }
                // Any other stored value falls back to case-insensitive name order.
                return data1.getFile().getName()
                        .compareToIgnoreCase(data2.getFile().getName());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than 0 or 2.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row itself.
                View itemView = inflater.inflate(R.layout.allimagefilelist_adeptor, viewGroup, false);
                viewHolder = new ItemHolder(itemView);
                break;

            case 2:
                View adView = inflater.inflate(R.layout.nativead_adeptor, viewGroup, false);
                // The ad holder gets the adapter's context, not the parent's, for its network
                // check and for building the ad view.
                viewHolder = new ViewHolderAdMob(adView, context);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Only file rows are bound here; ad rows keep what their holder set up when it was
        // created.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final ItemHolder holder = (ItemHolder) viewHolder;


                // Each field is read from MData at the bound position, so rows follow the sorted
                // order.
                holder.txtname.setText(MData.get(position).getName());

                // Concatenating with "" makes the size a String, so the CharSequence overload of
                // setText is used and not a resource-id lookup.
                holder.txtsize.setText("" + MData.get(position).getSize());
                holder.txtdate.setText(MData.get(position).getCreationDate());

                // A fresh listener replaces the old one on each bind, so a recycled row acts on
                // the item it now shows.
                holder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network check gates the whole action; an offline tap only shows a
                        // toast and stores nothing.
                        if (Constant.isNetworkAvailable(context)) {

                            // Position, base name and path travel only through PrefranceManager,
                            // because the Intent below carries no extras. These writes therefore
                            // come before the activity starts.
                            PrefranceManager.PUTPOSITION(position);

                            File file = new File(MData.get(position).getFilePath());
                            System.out.println("======>files.getName====>" + file.getName());

                            String onlyfilename = file.getName();
                            // Only the last extension is cut: "scan.page1.jpg" becomes
                            // "scan.page1". A name with no dot is kept whole, and so is one
                            // starting with a dot such as ".jpg", whose indexOf is 0.
                            if (onlyfilename.indexOf(".") > 0) {
                                onlyfilename = onlyfilename.substring(0, onlyfilename.lastIndexOf("."));
                            }
                            System.out.println("======>files.getName====>" + onlyfilename);
                            PrefranceManager.PUTONLYFILENAME(onlyfilename);
                            PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());
                            // Request code 1 comes back with the result. A Context that is not an
                            // Activity makes the cast on the next line throw ClassCastException.
                            Intent intent = new Intent(context, ImageToPdf_Operation.class);
                            ((Activity) context). startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

        }
    }

    /**
     * Walks the view tree depth-first and gives every TextView, including subclasses such as
     * Button, the Helvetica_C.otf asset typeface.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so a failure on one TextView, such as a missing
        // asset, is swallowed there and the walk goes on with its siblings.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Recursion reaches nested layouts at any depth.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),"Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type selects the holder in onCreateViewHolder, so each DetailClass has to
        // report 0 or 2 to get a holder.
        DetailClass itemModel = MData.get(position);
        return itemModel.getType();
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Returns null for every position.
        return null;
    }


    /**
     * An inner class, not static, so its constructor can use the adapter's context and
     * overrideFonts.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView txtname, txtsize, txtdate;
        FrameLayout frameLayout;
        RelativeLayout rootmain;

        public ItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            frameLayout = itemView.findViewById(R.id.nativeframe);
            rootmain = itemView.findViewById(R.id.root_main);
            // Fonts are applied once per holder when it is created, not on every bind.
            overrideFonts(context, rootmain);

        }

        /**
         * Does nothing, and this holder is not registered as a listener; taps go to the listener
         * set on rootmain in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Static, so it takes the Context as a constructor argument. Each holder creates and loads its
     * own ad when constructed, not when bound.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public AdView mAdView;
        private Context resources;
        public FrameLayout frameLayout;
        NativeExpressAdView nativeExpressAdView;

        public ViewHolderAdMob(View itemView, Context context) {
            super(itemView);
            Log.e("ADMOB==>", ":Loade");

            frameLayout = itemView.findViewById(R.id.nativeframe);
            // The frame is made visible either way; only the online branch creates and loads an
            // ad.
            if (!Constant.isNetworkAvailable(context)) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                try {
                    nativeExpressAdView = new NativeExpressAdView(context);
                    // The ad unit id comes from the Nativesmall string resource.
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.Nativesmall));


                    // FULL_WIDTH spans the available width; the height is 100 dp.
                    AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 100);
                    nativeExpressAdView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // loadAd is called before the listener below is attached.
                    nativeExpressAdView.loadAd(adRequest);


                    frameLayout.setVisibility(View.VISIBLE);

                    // Only onAdLoaded adds behaviour; onAdOpened just calls super.
                    nativeExpressAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            frameLayout.setVisibility(View.VISIBLE);
                            // The ad view joins the frame only after an ad loads. A failed load,
                            // or any exception above, leaves the frame empty.
                            // A later reload finds the view already in the frame.
                            if (nativeExpressAdView.getParent() == null) {
                                frameLayout.addView(nativeExpressAdView);
                            }
                        }

                    });
                } catch (Exception e) {
                }
            }
        }

        public Context getResources() {
            return resources;
        }
    }

}
