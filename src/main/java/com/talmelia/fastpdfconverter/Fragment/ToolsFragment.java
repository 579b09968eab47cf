/*
 * Shows the tools screen and turns each tile tap into an activity launch. The integer extra on
 * each intent is the only thing telling the tiles apart. Conversion and PDF-editing tiles open
 * PDFListActivity with EXTRA_PDF_TOOS_POSITION, and scan tiles open ScannerActivity with
 * EXTRA_SCAN_ACTION.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.activity.PDFListActivity;
import com.talmelia.fastpdfconverter.activity.ScannerActivity;
import com.talmelia.fastpdfconverter.databinding.FragmentToolsBinding;

public class ToolsFragment extends Fragment {
    FragmentToolsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tools, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set here, after onCreateView has assigned binding.
        initView();
    }

    /**
     * Each listener starts a new activity from getActivity(); no result is awaited and nothing is
     * stored in the fragment.
     */
    public void initView() {
        binding.pdfToTextLayout.setOnClickListener(view -> {
            // EXTRA_PDF_TOOS_POSITION values sent from this screen are 0 through 10; 3 is Kindle
            // and 4 is EPUB.
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 0));
        });
        binding.pdfToDocLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 1));
        });
        binding.pdfToJpgLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 2));
        });
        binding.pdfToKindleLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 3));
        });
        binding.pdfToEPubLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 4));
        });
        binding.pdfToExcelLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 5));
        });
        // Scan action numbers do not follow the order the tiles are wired in: QR code sends 0,
        // document 1, ID card 2, passport 3 and math 4. Swapping two values swaps which scan mode
        // each tile asks for.
        binding.documentLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 1));
        });
        binding.mathLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 4));
        });
        binding.idCardLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 2));
        });
        binding.passportLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 3));
        });
        binding.qrCodeLayout.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ScannerActivity.class).putExtra(Constant.EXTRA_SCAN_ACTION, 0));
        });
        // Merge, split, invert, compress and remove-duplicate continue the same extra with 6 to 10
        // after the conversion tiles' 0 to 5, so a new tool here needs a value not yet used on
        // this screen.
        binding.mergePDF.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 6));
        });
        binding.splitPDF.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 7));
        });

        binding.invertPDF.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 8));
        });
        binding.compressPDF.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 9));
        });
        binding.removeDuplicate.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PDFListActivity.class).putExtra(Constant.EXTRA_PDF_TOOS_POSITION, 10));
        });
    }

}
