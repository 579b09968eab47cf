package com.talmelia.fastpdfconverter.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.talmelia.fastpdfconverter.activity.viewAllFiles;
import com.talmelia.fastpdfconverter.databinding.FragmentMyWorkBinding;

import java.io.File;

/**
 * Page 1 of home: the five kinds of the user's files that viewAllFiles has tabs for, each with
 * how many files its folder holds. A tap opens viewAllFiles on that kind's tab; the counts are
 * made again when the page shows and on Constant.UPDATE_MY_WORK_DATA, which viewAllFiles sends
 * when it closes.
 */
public class MyWorkFragment extends Fragment {
    FragmentMyWorkBinding binding;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCounts();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_work, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.scanLayout.setOnClickListener(openFiles("main"));
        binding.textLayout.setOnClickListener(openFiles("text"));
        binding.jpgLayout.setOnClickListener(openFiles("image"));
        binding.docLayout.setOnClickListener(openFiles("docs"));
        binding.pdfLayout.setOnClickListener(openFiles("main"));
        IntentFilter filter = new IntentFilter(Constant.UPDATE_MY_WORK_DATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(updateReceiver, filter);
        }
    }

    /**
     * Opens viewAllFiles with the "from" value that picks its tab.
     */
    private View.OnClickListener openFiles(String from) {
        return v -> {
            Intent intent = new Intent(getActivity(), viewAllFiles.class);
            intent.putExtra("from", from);
            startActivity(intent);
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        setCounts();
    }

    @Override
    public void onDestroyView() {
        requireActivity().unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }

    /**
     * Counts the files each tab of viewAllFiles lists: scanned PDFs, .txt, .jpg (in the per-PDF
     * folders of PDF_TO_IMAGE), .doc/.docx, and the PDFs of the five tool folders.
     */
    void setCounts() {
        binding.scanCount.setText(String.valueOf(countFiles(new File(Constant.SCAN_IMAGE_PDF), ".pdf")));
        binding.textCount.setText(String.valueOf(countFiles(new File(Constant.PDF_TO_TEXT), ".txt")));
        binding.jpgCount.setText(String.valueOf(countFiles(new File(Constant.PDF_TO_IMAGE), ".jpg")));
        binding.docCount.setText(String.valueOf(countFiles(new File(Constant.PDF_TO_DOC), ".doc") + countFiles(new File(Constant.PDF_TO_DOC), ".docx")));
        int pdfs = 0;
        for (String folder : new String[]{Constant.SCAN_Invert_PDF, Constant.SCAN_Merge_PDF, Constant.SCAN_Split_PDF, Constant.SCAN_Compress_PDF, Constant.SCAN_Remove_Duplicate}) {
            File[] files = new File(folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".pdf")) {
                        pdfs++;
                    }
                }
            }
        }
        binding.pdfCount.setText(String.valueOf(pdfs));
    }

    /**
     * The files under dir, in its subfolders too, whose names end in extension.
     */
    private int countFiles(File dir, String extension) {
        int count = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    count += countFiles(file, extension);
                } else if (file.getName().endsWith(extension)) {
                    count++;
                }
            }
        }
        return count;
    }
}
