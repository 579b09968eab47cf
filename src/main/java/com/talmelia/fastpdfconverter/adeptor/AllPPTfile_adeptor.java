/*
 * Shows files as RecyclerView rows, mixing file rows and native ad rows according to each item's
 * type. The constructor keeps the caller's list and sorts it in place by the FILTER_BY preference,
 * so caller and adapter share one ordered list. Every file row gets a fixed epub icon. When the
 * network is up, a tap stores the row's position, base name and path in PrefranceManager and opens
 * PDFToEpub_Operation for a result. Ad rows build their own NativeExpressAdView and add it to
 * their frame after a load succeeds.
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
import com.talmelia.fastpdfconverter.FileOperationActivity.PDFToEpub_Operation;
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
 * getType on each DetailClass picks the row kind: 0 for a file row and 2 for an ad row. The
 * BubbleTextGetter method gives no text.
 */
public class AllPPTfile_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {
    /**
     * Holds the caller's list itself after construction, so sorting here reorders the caller's
     * list too.
     */
    public ArrayList<DetailClass> MData = new ArrayList<>();
    /**
     * Used for inflating ad holders, network checks and starting the next screen, which needs it
     * to be an Activity.
     */
    Context context;

    /**
     * The list is sorted only here or when sortFiles is called again. A changed FILTER_BY needs
     * another sortFiles call plus a notify before rows move.
     */
    public AllPPTfile_adeptor(Context _context, ArrayList<DetailClass> _filePaths) {
        context = _context;
        MData = _filePaths;
        sortFiles(context);
    }

    public void sortFiles(Context _context) {
        // Read once per sort so all comparisons agree; when nothing is stored, "Name" is used.
        final String strFilter = PreferenceHelper.getValue(_context, "FILTER_BY", "Name");
        PreferenceHelper.getValue(_context, "SORT_BY", "");
        Collections.sort(MData, new Comparator<DetailClass>() {
            public int compare(DetailClass data1, DetailClass data2) {
                // Case is ignored, so "Deck.pptx" comes before "agenda.pptx" only if "deck" sorts
                // before "agenda", which it does not: "agenda" is first.
                if (strFilter.equals("Name")) {
                    return data1.getFile().getName()
                            .compareToIgnoreCase(data2.getFile().getName());
                } else if (strFilter.equals("Size")) {
                    // Smallest first: a 1,000-byte file precedes a 4,000-byte file. A file that no
                    // longer exists reports length 0 and moves to the top.
                    return Long.compare(data1.getFile().length(), data2.getFile().length());
                } else if (strFilter.equals("Date Modified")) {
                    // Swapped operands put the newest file first.
                    return Long.compare(data2.getFile().lastModified(), data1.getFile().lastModified());
                }
                // Reached for any filter value other than the three above, giving name order
                // without regard to case.
                return data1.getFile().getName()
                        .compareToIgnoreCase(data2.getFile().getName());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Returned as null if viewType is neither 0 nor 2.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 0:
                // Not attached to the parent here; RecyclerView adds the row when it lays it out.
                View itemView = inflater.inflate(R.layout.allpptfile_adeptor, viewGroup, false);
                viewHolder = new ItemHolder(itemView);
                break;

            case 2:
                View adView = inflater.inflate(R.layout.nativead_adeptor, viewGroup, false);
                // Passes the adapter's context, which the holder uses to build and load its ad.
                viewHolder = new ViewHolderAdMob(adView, context);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Binding acts on file rows only; ad rows are fully set up in their holder's constructor.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final ItemHolder holder = (ItemHolder) viewHolder;

                // Name, size and date all come from the DetailClass at this position in the sorted
                // list.
                holder.txtname.setText(MData.get(position).getName());

                // The "" prefix turns the size into a String, so setText treats it as text rather
                // than a resource id.
                holder.txtsize.setText("" + MData.get(position).getSize());
                holder.txtdate.setText(MData.get(position).getCreationDate());


                // Every file row gets the fixed epub drawable as its icon, whatever the item.
                if (MData.size()>0) {
                    holder.imageView.setImageResource(R.drawable.epub);
                }
                else {
                    holder.nodata.setVisibility(View.VISIBLE);
                }

                // Rebinding installs a new listener, so a reused row always acts on its current
                // position.
                holder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When offline, the tap shows a toast and writes nothing.
                        if (Constant.isNetworkAvailable(context)) {

                            // The Intent below has no extras; the position, base name and path
                            // reach the next screen only by way of PrefranceManager, so they are
                            // written first.
                            PrefranceManager.PUTPOSITION(position);

                            File file = new File(MData.get(position).getFilePath());
                            System.out.println("======>files.getName====>" + file.getName());

                            String onlyfilename = file.getName();
                            // Cuts from the last dot: "slides.v2.pptx" becomes "slides.v2". The
                            // name is unchanged when it has no dot or when its only leading
                            // character is a dot, because indexOf returns -1 or 0 there.
                            if (onlyfilename.indexOf(".") > 0) {
                                onlyfilename = onlyfilename.substring(0, onlyfilename.lastIndexOf("."));
                            }
                            System.out.println("======>files.getName====>" + onlyfilename);
                            PrefranceManager.PUTONLYFILENAME(onlyfilename);
                            PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());
                            // The context is cast to Activity to get a result back under request
                            // code 1; any other Context type throws ClassCastException.
                            Intent intent = new Intent(context, PDFToEpub_Operation.class);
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
     * Recurses through every child ViewGroup and applies the Helvetica_C.otf asset font to each
     * TextView it reaches.
     */
    private void overrideFonts(final Context context, final View v) {
        // The catch sits inside each call, so one TextView failing, for example on a missing
        // asset, does not stop the others.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Covers nested layouts at any depth.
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
        // Prints on every call; RecyclerView queries the count repeatedly.
        System.out.println("===>MDataSize===>" + MData.size());
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Feeds onCreateViewHolder; a type other than 0 or 2 gets no holder from it.
        DetailClass itemModel = MData.get(position);
        return itemModel.getType();
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Every position gets null.
        return null;
    }


    /**
     * Non-static so it can reach the adapter's context and overrideFonts from its constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView txtname, txtsize, txtdate,nodata;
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
            // Looked up with the other row views; onBindViewHolder makes it visible only on its
            // branch for an empty MData.
            nodata=itemView.findViewById(R.id.nodata);
            // The font pass runs once per created holder, not per bind.
            overrideFonts(context, rootmain);

        }

        /**
         * Empty, and never registered; row taps are handled by the listener on rootmain.
         */
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Static, so the Context arrives as a parameter. Ad creation and loading happen in the
     * constructor, once per holder.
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
            // Both branches show the frame; only when online is an ad built and requested.
            if (!Constant.isNetworkAvailable(context)) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                try {
                    nativeExpressAdView = new NativeExpressAdView(context);
                    // The ad unit id is the Nativesmall string resource.
                    nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.Nativesmall));


                    // Full available width, 100 dp tall.
                    AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 100);
                    nativeExpressAdView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // The request goes out before the listener is set below.
                    nativeExpressAdView.loadAd(adRequest);


                    frameLayout.setVisibility(View.VISIBLE);

                    // Only onAdLoaded changes anything; onAdOpened defers to the base class.
                    nativeExpressAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            frameLayout.setVisibility(View.VISIBLE);
                            // The ad view is added only after a load succeeds. A failed load, or
                            // any exception in this block, leaves the frame empty.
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
