package com.talmelia.fastpdfconverter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talmelia.fastpdfconverter.FileOperationActivity.DocumentToPDF_Operation;
import com.talmelia.fastpdfconverter.FileOperationActivity.ImageToPdf_Operation;
import com.talmelia.fastpdfconverter.FileOperationActivity.ModifyPdfActivity;
import com.talmelia.fastpdfconverter.FileOperationActivity.PDFToEpub_Operation;
import com.talmelia.fastpdfconverter.FileOperationActivity.PDfToKindle_Operation;
import com.talmelia.fastpdfconverter.FileOperationActivity.TextTOPDF_Operation;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.databinding.ActivityConvertFromPdfBinding;

import java.io.File;

/**
 * Shows the PDF picked in PDFListActivity ("path") and, on Convert, starts the job of the tool
 * position. Split (7) first asks for the pages, e.g. "1,3-5", and hands them on as "splitValue".
 */
public class ConvertFromPdfActivity extends AppCompatActivity {

    ActivityConvertFromPdfBinding binding;
    String path;
    int selectedAction = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_convert_from_pdf);
        path = getIntent().getStringExtra("path");
        selectedAction = getIntent().getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, 0);
        binding.pdfviewer.fromFile(new File(path)).show();
        binding.btnBackPdf.setOnClickListener(view -> finish());
        binding.actionConvert.setOnClickListener(view -> {
            if (selectedAction == 7) {
                showSplitDialog();
            } else {
                startJob(null);
            }
        });
    }

    /**
     * Asks for the pages to split out; with nothing typed it shows a toast and starts nothing.
     */
    private void showSplitDialog() {
        EditText pages = new EditText(this);
        pages.setHint("e.g. 1,3-5");
        pages.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this)
                .setTitle(getText(R.string.Split_PDF))
                .setMessage("Enter the pages or ranges to split out")
                .setView(pages)
                .setPositiveButton("Split", (dialog, which) -> {
                    String splitValue = pages.getText().toString().trim();
                    if (splitValue.isEmpty()) {
                        Toast.makeText(this, "Please enter the pages", Toast.LENGTH_SHORT).show();
                    } else {
                        startJob(splitValue);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void startJob(String splitValue) {
        Class<?> job;
        switch (selectedAction) {
            case 0:
                job = TextTOPDF_Operation.class;
                break;
            case 1:
                job = DocumentToPDF_Operation.class;
                break;
            case 2:
                job = ImageToPdf_Operation.class;
                break;
            case 3:
                job = PDfToKindle_Operation.class;
                break;
            case 4:
                job = PDFToEpub_Operation.class;
                break;
            default:
                job = ModifyPdfActivity.class;
                break;
        }
        Intent intent = new Intent(this, job).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, selectedAction);
        if (splitValue != null) {
            intent.putExtra("splitValue", splitValue);
        }
        startActivity(intent);
        finish();
    }
}
