/*
 * Shows the PDFs picked in PDFListActivity as an ordered list the user can reorder, prune or
 * extend before handing it to ModifyPdfActivity with the action from EXTRA_PDF_TOOS_POSITION.
 * Picks arrive through the static PDFListActivity.selectPdfList: copied into finalList and cleared
 * on start, appended again after request 333 returns. Convert copies finalList into the static
 * ModifyPdfActivity.mergeFiles before launching it. setViewVisible swaps the list and convert
 * button for an empty-state placeholder whenever finalList becomes empty.
 */
package com.talmelia.fastpdfconverter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmelia.fastpdfconverter.FileOperationActivity.ModifyPdfActivity;
import com.talmelia.fastpdfconverter.Interfaces.MergeClickListener;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.adeptor.MergeAdapter;
import com.talmelia.fastpdfconverter.databinding.ActivityMergePdfBinding;

import java.util.ArrayList;

public class MergePdfActivity extends AppCompatActivity {

    MergeAdapter adapter;
    int selectedAction;
    ActivityMergePdfBinding binding;
    ArrayList<DetailClass> finalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merge_pdf);
        intView();
    }

    private void intView() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent.
            selectedAction = getIntent().getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, 0);
        }
        finalList = new ArrayList<>();
        finalList.addAll(PDFListActivity.selectPdfList);
        // Clearing after the copy means onActivityResult appends only what was added to the shared
        // list since this point.
        PDFListActivity.selectPdfList.clear();
        setAdapter();
        setClickListener();
    }

    private void setClickListener() {
        binding.btnBackPdf.setOnClickListener(v -> finish());

        binding.actionConvert.setOnClickListener(v -> {
            Intent i = new Intent(MergePdfActivity.this, ModifyPdfActivity.class);
            // A new list is filled, so mergeFiles holds a copy of finalList as it stands at the
            // tap.
            ModifyPdfActivity.mergeFiles = new ArrayList<>();
            ModifyPdfActivity.mergeFiles.addAll(finalList);
            i.putExtra(Constant.EXTRA_PDF_TOOS_POSITION, selectedAction);
            startActivity(i);
            finish();
        });
        binding.loutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MergePdfActivity.this, PDFListActivity.class);
                // Opens the picker with position 6 and type "Merge"; request code 333 must match
                // the check in onActivityResult.
                intent.putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 6);
                intent.putExtra("type","Merge");
                startActivityForResult(intent, 333);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick appends; a cancelled one leaves the list as is, and addAll does
        // not skip files already present.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            finalList.addAll(PDFListActivity.selectPdfList);
            adapter.notifyDataSetChanged();
            setViewVisible();
        }
    }

    private void setAdapter() {
        setViewVisible();
        binding.allfilelistview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MergeAdapter(this, finalList);
        adapter.setConvertAction(selectedAction);
        binding.allfilelistview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MergeClickListener() {
            @Override
            public void onItemClickUp(int position) {

                // Swaps the row with the one above; the top row is ignored. Example: [A, B, C] and
                // up on 2 gives [A, C, B].
                if (position != 0) {
                    DetailClass item = finalList.get(position);
                    finalList.set(position, finalList.get(position - 1));
                    finalList.set(position - 1, item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClickDown(int position) {
                // Swaps with the row below; the last row is ignored.
                if (position != finalList.size() - 1) {
                    DetailClass item = finalList.get(position);
                    finalList.set(position, finalList.get(position + 1));
                    finalList.set(position + 1, item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClickDelete(int position) {
                // Removing the last item leaves an empty list, which setViewVisible turns into the
                // placeholder.
                finalList.remove(position);
                adapter.notifyDataSetChanged();
                setViewVisible();
            }
        });
    }

    public void setViewVisible() {
        // A null or empty list hides the convert button, so nothing empty is passed on.
        if (finalList == null || finalList.size() == 0) {
            binding.allfilelistview.setVisibility(View.GONE);
            binding.actionConvert.setVisibility(View.GONE);
            binding.loutNoData.setVisibility(View.VISIBLE);
        } else {
            binding.allfilelistview.setVisibility(View.VISIBLE);
            binding.actionConvert.setVisibility(View.VISIBLE);
            binding.loutNoData.setVisibility(View.GONE);
        }
    }
}
