/*
 * Shows DetailClass entries as a list in which type 0 entries are date headers and every other
 * type is a file row. Headers and rows both show the file's last-modified date read from disk.
 * convertAction selects the tap behaviour. With 6, taps toggle membership in the static
 * PDFListActivity.selectPdfList and a check mark. With any other value, a tap saves the file
 * details through PrefranceManager, opens ConvertFromPdfActivity with the path and action, and
 * finishes the host Activity. filterList swaps in a new list, and the last opened file is kept in
 * the static files field.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.activity.ConvertFromPdfActivity;
import com.talmelia.fastpdfconverter.activity.PDFListActivity;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class AllfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextGetter {

    public ArrayList<DetailClass> MData;
    /**
     * getItemViewType maps type 0 to TYPE_DATE and every other type to TYPE_ITEM, so every entry
     * gets one of the two holders.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_DATE = 0;
    /**
     * Static, so it is shared by all instances and keeps the most recently opened file after this
     * adapter is gone.
     */
    public static File files;
    Activity context;
    AdmobAdManager loadAds;
    /**
     * Read both when binding and at click time. A change without a rebind alters what a tap does,
     * but rows already on screen keep their old selection layout.
     */
    public int convertAction = 0;


    public AllfileAdapter(Activity context, ArrayList<DetailClass> MData) {
        this.MData = MData;
        this.context = context;
        loadAds = AdmobAdManager.getInstance(context);


    }

    /**
     * No notify call follows, so the caller must refresh the list for visible rows to switch mode.
     */
    public void setConvertAction(int convertAction) {
        this.convertAction = convertAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Header rows use the bannerad holder, which only has a date text.
            case 0:
                View header = inflater.inflate(R.layout.date_wise_layout_first, parent, false);
                return new bannerad(header);
            case 1:
                View item = inflater.inflate(R.layout.alltextfilelist_adeptor, parent, false);
                return new ItemHolder(item);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0: {

                bannerad bannerad = ((bannerad) holder);
                Log.e("type", "" + MData.get(position).getType());
                File itemFile = new File(MData.get(position).getFilePath());
                // The date comes from the file on disk, not from the entry. File.lastModified
                // returns 0 for a missing file, so such a header shows the epoch date.
                Date lastModDate = new Date(itemFile.lastModified());
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                bannerad.date_text.setText(formatter.format(lastModDate));
                break;
            }

            case 1: {
                final AllfileAdapter.ItemHolder itemHolder = (AllfileAdapter.ItemHolder) holder;
                Log.e("type", "" + MData.get(position).getType());
                File file = new File(MData.get(position).getFilePath());
                itemHolder.txtname.setText(MData.get(position).getName());
                Date lastModDate = new Date(file.lastModified());
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                itemHolder.txtdate.setText(formatter.format(lastModDate));
                // Integer division truncates. Example: 3,500,000 bytes gives 3417 Kb, which is
                // above 1024 and prints "3 Mb". Exactly 1,048,576 bytes gives 1024 and prints
                // "1024 Kb", and files under 1024 bytes print "0 Kb".
                long sizeInKb = file.length() / 1024;
                String sizeText;
                if (sizeInKb <= 1024) {
                    sizeText = sizeInKb + " Kb";
                } else {
                    sizeText = (sizeInKb / 1024) + " Mb";
                }
                itemHolder.txtsize.setText(sizeText);
                // Selection mode hides the size and shows the selection area. The check mark is
                // visible only when the shared selection list contains this entry, as decided by
                // contains and therefore DetailClass equality.
                if (convertAction == 6) {
                    itemHolder.txtsize.setVisibility(View.GONE);
                    itemHolder.lout_select.setVisibility(View.VISIBLE);
                    if (PDFListActivity.selectPdfList.contains(MData.get(position))) {
                        itemHolder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.iv_select.setVisibility(View.GONE);

                    }
                } else {
                    itemHolder.txtsize.setVisibility(View.VISIBLE);
                    itemHolder.lout_select.setVisibility(View.GONE);
                }

                itemHolder.rootmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The mode is checked when tapped, so the current convertAction decides
                        // between toggling the selection and opening the converter.
                        if (convertAction == 6) {
                            addRemoveSelectionList(itemHolder, position);
                        } else {
                            // Position, base name and path are stored before launching. Only the
                            // last extension is cut, and a name whose first dot is at index 0
                            // keeps its full text.
                            PrefranceManager.PUTPOSITION(position);
                            files = new File(MData.get(position).getFilePath());
                            String name = files.getName();
                            if (name.indexOf(".") > 0)
                                name = name.substring(0, name.lastIndexOf("."));
                            PrefranceManager.PUTONLYFILENAME(name);
                            PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());

                            Random random = new Random();
                            random.nextInt(3);
                            if (files != null) {
                                // The converter screen gets the absolute path and the current
                                // convertAction under EXTRA_PDF_TOOS_POSITION, and the list screen
                                // is finished right after.
                                context.startActivity(new Intent(context, ConvertFromPdfActivity.class)
                                        .putExtra("path", files.getAbsolutePath())
                                        .putExtra(Constant.EXTRA_PDF_TOOS_POSITION, convertAction)
                                );
                                context.finish();

                                // An interstitial is requested only while isFirstTimeShowAds is
                                // false, and its completion callback does nothing.
                                if (!Constant.isFirstTimeShowAds) {

                                    loadAds.loadInterstitialAd(context, context.getString(R.string.intertial_id), 1, () -> {

                                    });
                                }
                            } else {
                                Toast.makeText(context, "This file not open!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
                break;
            }
        }
    }

    /**
     * Toggles the entry in the shared selection list and updates only this holder's check mark,
     * without notifying the adapter. Membership depends on equals, and any exception is printed
     * and the toggle abandoned.
     */
    public void addRemoveSelectionList(AllfileAdapter.ItemHolder holder, int position) {
        try {
            if (PDFListActivity.selectPdfList.contains(MData.get(position))) {
                PDFListActivity.selectPdfList.remove(MData.get(position));
                (holder).iv_select.setVisibility(View.GONE);
            } else {
                PDFListActivity.selectPdfList.add(MData.get(position));
                (holder).iv_select.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively applies the asset typeface to every TextView under v. Per-call try blocks mean a
     * failure on one child does not stop its siblings.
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

    /**
     * Replaces the list reference and redraws every row. convertAction and the static selection
     * list are left as they were, so selected entries stay selected across filtering.
     */
    public void filterList(ArrayList<DetailClass> filterList) {
        MData = filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return MData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only type 0 becomes a header; every other value, including 2, is drawn as a file row.
        if (MData.get(position).getType() == 0) {
            return TYPE_DATE;
        } else {
            return TYPE_ITEM;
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
     * Inner so its constructor can reach the adapter's context for fonts. The selection area
     * starts hidden, and each bind then sets it from convertAction.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imageView, iv_select, iv_uncheck;
        TextView txtname, txtsize, txtdate;
        RelativeLayout rootmain, lout_select;

        public ItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            rootmain = itemView.findViewById(R.id.root_main);
            lout_select = itemView.findViewById(R.id.lout_select);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_uncheck = itemView.findViewById(R.id.iv_uncheck);
            lout_select.setVisibility(View.GONE);
            overrideFonts(context, rootmain);
        }


    }

    /**
     * Holder for the date header row; it only holds the text view that shows the formatted date.
     */
    public static class bannerad extends RecyclerView.ViewHolder {
        TextView date_text;

        public bannerad(View itemView) {
            super(itemView);
            date_text = itemView.findViewById(R.id.date_text);

        }
    }

}
