package com.talmelia.fastpdfconverter.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.databinding.ActivityDocumentEditBinding;
import com.talmelia.fastpdfconverter.databinding.ItemMenuDocumentEditorBinding;
import com.talmelia.fastpdfconverter.model.BitmapDocument;
import com.talmelia.fastpdfconverter.model.RawBitmapDocument;
import com.talmelia.fastpdfconverter.scanner.adapter.DocumentViewAdapter;
import com.talmelia.fastpdfconverter.scanner.controller.session.DocumentSession;
import com.talmelia.fastpdfconverter.scanner.dialog.LoadingScreenDialog;
import com.talmelia.fastpdfconverter.scanner.interfaces.EditMenuListener;
import com.talmelia.fastpdfconverter.scanner.model.DocumentEdit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts and straightens the cropped pages, shows them for editing (rotate) and saves them as one PDF
 * page each under Constant.SCAN_IMAGE_PDF.
 */
public class DocumentEditorActivity extends AppCompatActivity implements EditMenuListener {

    static ArrayList<RawBitmapDocument> rawBitmapDocumentList = new ArrayList<>();

    ActivityDocumentEditBinding binding;
    DocumentViewAdapter documentViewAdapter;
    ArrayList<BitmapDocument> mBitmapDocuments;
    LoadingScreenDialog loadingScreenDialog;
    Handler mHandler = new Handler(Looper.getMainLooper());
    String pdfFile;

    /**
     * Copies into a fresh list before the activity starts.
     */
    public static void add(ArrayList<RawBitmapDocument> arrayList) {
        rawBitmapDocumentList = new ArrayList<>(arrayList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_document_edit);
        // The session keeps the pages this screen makes.
        mBitmapDocuments = DocumentSession.getInstance().mBitmapDocuments;
        mBitmapDocuments.clear();

        documentViewAdapter = new DocumentViewAdapter(this);
        binding.viewPager.setAdapter(documentViewAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageNote();
            }
        });

        binding.menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.menuRecyclerView.setAdapter(new MenuAdapter(Arrays.asList(
                new DocumentEdit(android.R.drawable.ic_menu_rotate, R.string.rotate, R.string.rotate_description)), this));

        binding.backButton.setOnClickListener(v -> finish());
        binding.actionButtonSave.setOnClickListener(v -> {
            binding.fileName.setText("Scan_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis()));
            binding.saveFileLayout.setVisibility(View.VISIBLE);
        });
        binding.actionCancel.setOnClickListener(v -> binding.saveFileLayout.setVisibility(View.GONE));
        binding.actionSave.setOnClickListener(v -> {
            String name = binding.fileName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(DocumentEditorActivity.this, "Please enter a file name", Toast.LENGTH_SHORT).show();
            } else {
                savePdf(name);
            }
        });
        binding.viewFile.setOnClickListener(v -> openPdfFile());
        binding.shareFile.setOnClickListener(v -> sharePdfFile());

        preparePages();
    }

    /**
     * Cuts every page on a worker thread while the loading dialog shows.
     */
    void preparePages() {
        loadingScreenDialog = LoadingScreenDialog.newInstance(this);
        loadingScreenDialog.show(getSupportFragmentManager(), "loading");
        ArrayList<RawBitmapDocument> rawDocuments = rawBitmapDocumentList;
        new Thread(() -> {
            ArrayList<BitmapDocument> pages = new ArrayList<>();
            for (RawBitmapDocument raw : rawDocuments) {
                pages.add(new BitmapDocument(cutDocument(raw.mOriginalBitmap, raw.mRotateDegree, raw.mEdgePoints)));
            }
            mHandler.post(() -> {
                mBitmapDocuments.addAll(pages);
                documentViewAdapter.setPages(mBitmapDocuments);
                updatePageNote();
                loadingScreenDialog.dismissAllowingStateLoss();
            });
        }).start();
    }

    /**
     * The bitmap turned by rotateDegree, then the quadrilateral of edgePoints (normalised, TL TR BR
     * BL) mapped by a perspective transform onto a rectangle as large as its longer sides.
     */
    static Bitmap cutDocument(Bitmap original, int rotateDegree, float[] edgePoints) {
        Matrix rotate = new Matrix();
        rotate.postRotate(rotateDegree);
        Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), rotate, true);
        float[] src = new float[8];
        for (int i = 0; i < 8; i += 2) {
            src[i] = edgePoints[i] * bitmap.getWidth();
            src[i + 1] = edgePoints[i + 1] * bitmap.getHeight();
        }
        int width = Math.max(1, Math.round(Math.max(distance(src, 0, 1), distance(src, 3, 2))));
        int height = Math.max(1, Math.round(Math.max(distance(src, 0, 3), distance(src, 1, 2))));
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return page;
    }

    private static float distance(float[] points, int a, int b) {
        return (float) Math.hypot(points[2 * a] - points[2 * b], points[2 * a + 1] - points[2 * b + 1]);
    }

    void updatePageNote() {
        binding.pageNote.setText((binding.viewPager.getCurrentItem() + 1) + " / " + mBitmapDocuments.size());
    }

    @Override
    public void onMenuItemClick(DocumentEdit documentEdit, int position) {
        if (documentEdit.mTitleRes == R.string.rotate && !mBitmapDocuments.isEmpty()) {
            int current = binding.viewPager.getCurrentItem();
            BitmapDocument document = mBitmapDocuments.get(current);
            Bitmap shown = document.mTempBitmap != null ? document.mTempBitmap : document.mDocumentBitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            document.mTempBitmap = Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(), matrix, true);
            documentViewAdapter.notifyItemChanged(current);
        }
    }

    /**
     * Writes the pages through the four progress steps: prepare, convert, save, finish.
     */
    void savePdf(String name) {
        File folder = new File(Constant.SCAN_IMAGE_PDF);
        folder.mkdirs();
        File file = new File(folder, name + ".pdf");
        List<Bitmap> bitmaps = new ArrayList<>();
        for (BitmapDocument document : mBitmapDocuments) {
            bitmaps.add(document.mTempBitmap != null ? document.mTempBitmap : document.mDocumentBitmap);
        }
        binding.actionSave.setEnabled(false);
        startStep(1);
        new Thread(() -> {
            boolean saved = false;
            try {
                List<byte[]> images = new ArrayList<>();
                for (Bitmap bitmap : bitmaps) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    images.add(out.toByteArray());
                }
                mHandler.post(() -> {
                    finishStep(1);
                    startStep(2);
                });
                Document document = new Document();
                document.setMargins(0, 0, 0, 0);
                FileOutputStream stream = new FileOutputStream(file);
                PdfWriter writer = PdfWriter.getInstance(document, stream);
                for (int i = 0; i < images.size(); i++) {
                    Image image = Image.getInstance(images.get(i));
                    document.setPageSize(new Rectangle(bitmaps.get(i).getWidth(), bitmaps.get(i).getHeight()));
                    if (i == 0) {
                        document.open();
                    } else {
                        document.newPage();
                    }
                    image.scaleAbsolute(bitmaps.get(i).getWidth(), bitmaps.get(i).getHeight());
                    image.setAbsolutePosition(0, 0);
                    document.add(image);
                }
                mHandler.post(() -> {
                    finishStep(2);
                    startStep(3);
                });
                document.close();
                writer.close();
                stream.close();
                saved = true;
            } catch (Exception e) {
                file.delete();
            }
            boolean done = saved;
            mHandler.post(() -> {
                if (!done) {
                    binding.actionSave.setEnabled(true);
                    Toast.makeText(DocumentEditorActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishStep(3);
                startStep(4);
                pdfFile = file.getAbsolutePath();
                MediaScannerConnection.scanFile(DocumentEditorActivity.this, new String[]{pdfFile}, null, null);
                finishStep(4);
                setFileConvertedLayout();
            });
        }).start();
    }

    private void startStep(int step) {
        progressBar(step).setVisibility(View.VISIBLE);
    }

    private void finishStep(int step) {
        progressBar(step).setVisibility(View.GONE);
        ImageView[] icons = {binding.progress1, binding.progress2, binding.progress3, binding.progress4};
        icons[step - 1].setImageResource(R.drawable.ic_checkmark);
        TextView[] texts = {binding.progressText1, binding.progressText2, binding.progressText3, binding.progressText4};
        texts[step - 1].setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private View progressBar(int step) {
        View[] bars = {binding.progressBar1, binding.progressBar2, binding.progressBar3, binding.progressBar4};
        return bars[step - 1];
    }

    public void setFileConvertedLayout() {
        binding.saveFileLayout.setVisibility(View.GONE);
        binding.fileCompleteLayout.setVisibility(View.VISIBLE);
        binding.completeGif.playAnimation();
        File file = new File(pdfFile);
        binding.filePath.setText(file.getAbsolutePath());
        binding.fileName1.setText(file.getName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        binding.createdDate.setText(simpleDateFormat.format(file.lastModified()));
    }

    void openPdfFile() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pdfFile));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
        }
    }

    void sharePdfFile() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pdfFile));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    /**
     * The edit menu: one row per DocumentEdit, a tap reports it to the listener.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        private final List<DocumentEdit> mItems;
        private final EditMenuListener mListener;

        MenuAdapter(List<DocumentEdit> items, EditMenuListener listener) {
            mItems = items;
            mListener = listener;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(ItemMenuDocumentEditorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            DocumentEdit item = mItems.get(position);
            holder.binding.icon.setImageResource(item.mDrawableRes);
            holder.binding.title.setText(item.mTitleRes);
            holder.binding.getRoot().setContentDescription(holder.binding.getRoot().getContext().getString(item.mDescriptionRes));
            holder.binding.getRoot().setOnClickListener(v -> mListener.onMenuItemClick(item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class MenuViewHolder extends RecyclerView.ViewHolder {
            final ItemMenuDocumentEditorBinding binding;

            MenuViewHolder(ItemMenuDocumentEditorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
