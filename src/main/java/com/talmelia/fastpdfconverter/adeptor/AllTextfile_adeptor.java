/*
 * Shows files as RecyclerView rows, mixing file rows and native ad rows according to each item's
 * type. The constructor keeps the caller's list and sorts it in place by the FILTER_BY preference,
 * so caller and adapter share one ordered list. When the network is up, tapping a file row writes
 * its position, its base name and its path to PrefranceManager and opens TextTOPDF_Operation for a
 * result. Ad rows create and load their own NativeExpressAdView and place it in their frame once
 * loaded.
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
import com.talmelia.fastpdfconverter.FileOperationActivity.TextTOPDF_Operation;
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
 * DetailClass.getType decides each row: 0 gives a file row and 2 gives an ad row. The bubble text
 * method supplies nothing.
 */
public class AllTextfile_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {
    /**
     * Refers to the caller's list after construction; the in-place sort and any later caller edits
     * are seen by both.
     */
    public ArrayList<DetailClass> MData = new ArrayList<>();
    /**
     * Needs to be an Activity for the tap to start the next screen; also used for network checks
     * and ad holders.
     */
    Context context;

    /**
     * Rows are ordered only here and by later sortFiles calls, which must be followed by a notify
     * to redraw.
     */
    public AllTextfile_adeptor(Context _context, ArrayList<DetailClass> _filePaths) {
        context = _context;
        MData = _filePaths;
        sortFiles(context);
    }

    public void sortFiles(Context _context) {
        // Fetched once per sort, so one sort never mixes keys; "Name" is the default when nothing
        // is stored.
        final String strFilter = PreferenceHelper.getValue(_context, "FILTER_BY", "Name");
        PreferenceHelper.getValue(_context, "SORT_BY", "");
        Collections.sort(MData, new Comparator<DetailClass>() {
            public int compare(DetailClass data1, DetailClass data2) {
                // Ignores case: "Notes.txt" and "notes.txt" compare equal, and "a.txt" comes
                // before "B.txt".
                if (strFilter.equals("Name")) {
                    return data1.getFile().getName()
                            .compareToIgnoreCase(data2.getFile().getName());
                } else if (strFilter.equals("Size")) {
                    // Ascending by size: a 50-byte file sorts before a 3,000-byte file. Missing
                    // files report 0 bytes and come first.
                    return Long.compare(data1.getFile().length(), data2.getFile().length());
                } else if (strFilter.equals("Modified Date")) {
                    // This adapter matches "Modified Date" only. The swapped operands put the
                    // newest file first.
                    return Long.compare(data2.getFile().lastModified(), data1.getFile().lastModified());
                }
                // Every other value, "Date Modified" included, ends here and sorts by name without
                // regard to case.
                return data1.getFile().getName()
                        .compareToIgnoreCase(data2.getFile().getName());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Left null when viewType is not 0 or 2.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 0:
                // Inflated without attaching, since RecyclerView attaches rows itself.
                View itemView = inflater.inflate(R.layout.alltextfilelist_adeptor, viewGroup, false);
                viewHolder = new ItemHolder(itemView);
                break;

            case 2:
                View adView = inflater.inflate(R.layout.nativead_adeptor, viewGroup, false);
                // The holder receives the adapter's context to build and load its ad.
                viewHolder = new ViewHolderAdMob(adView, context);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Only type-0 rows need binding; ad holders finish their setup in their constructor.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final ItemHolder holder = (ItemHolder) viewHolder;


                // All shown values are read from MData at this position, in the order sortFiles
                // left.
                holder.txtname.setText(MData.get(position).getName());

                // Prefixing "" makes the size a String, keeping setText from reading it as a
                // resource id.
                holder.txtsize.setText("" + MData.get(position).getSize());
                holder.txtdate.setText(MData.get(position).getCreationDate());

                // Each bind sets a new listener, so a recycled row acts on its current item.
                holder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Offline taps show a toast only and store nothing.
                        if (Constant.isNetworkAvailable(context)) {

                            // These writes are the only way the position, base name and path leave
                            // this adapter, since the Intent has no extras; they must precede the
                            // start.
                            PrefranceManager.PUTPOSITION(position);

                            File file = new File(MData.get(position).getFilePath());
                            System.out.println("======>files.getName====>" + file.getName());

                            String onlyfilename = file.getName();
                            // Drops only the last extension: "log.2.txt" becomes "log.2". Names
                            // with no dot, or with a dot only at index 0 such as ".txt", stay as
                            // they are.
                            if (onlyfilename.indexOf(".") > 0) {
                                onlyfilename = onlyfilename.substring(0, onlyfilename.lastIndexOf("."));
                            }
                            System.out.println("======>files.getName====>" + onlyfilename);
                            PrefranceManager.PUTONLYFILENAME(onlyfilename);
                            PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());
                            // Started for a result with request code 1; a Context that is not an
                            // Activity fails the cast with ClassCastException.
                            Intent intent = new Intent(context, TextTOPDF_Operation.class);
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
     * Depth-first pass setting the Helvetica_C.otf asset font on every TextView under the given
     * view.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each call catches its own exceptions, so one failing TextView leaves its font unchanged
        // and the rest are still processed.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Recursion handles layouts nested to any depth.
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
        // Printed each time RecyclerView asks for the count, which happens often.
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Its result picks the holder in onCreateViewHolder; only 0 and 2 produce one.
        DetailClass itemModel = MData.get(position);
        return itemModel.getType();
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Null for every position.
        return null;
    }


    /**
     * Inner class so the constructor can use the adapter's context and overrideFonts.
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
            // Applied once when the holder is created, not at each bind.
            overrideFonts(context, rootmain);

        }

        /**
         * Unused as a listener; taps go to the one set on rootmain in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Static, so the Context is passed in. The ad is built and loaded in the constructor, once per
     * holder.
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
            // The frame becomes visible in both branches; an ad is built only when online.
            if (!Constant.isNetworkAvailable(context)) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                try {
                    nativeExpressAdView = new NativeExpressAdView(context);
                    // Ad unit id read from the Nativesmall string resource.
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.Nativesmall));


                    // Width fills the available space; height is 100 dp.
                    AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 100);
                    nativeExpressAdView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // The load starts before the listener is attached below.
                    nativeExpressAdView.loadAd(adRequest);


                    frameLayout.setVisibility(View.VISIBLE);

                    // onAdOpened only calls super; onAdLoaded does the work.
                    nativeExpressAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            frameLayout.setVisibility(View.VISIBLE);
                            // The ad is added to the frame only after it loads. A failed load or
                            // any exception leaves the frame empty.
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
