/*
 * Presents a loading screen as a dialog fragment whose view is inflated from a data-binding
 * layout. Once the view exists, the dialog is made non-cancelable. Any cancel event still goes
 * first to an optional listener, then to the base class. Callers can attach or clear that listener
 * at any time.
 */
package com.talmelia.fastpdfconverter.scanner.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.databinding.LoadingLayoutBinding;

public class LoadingScreenDialog extends DialogFragment {
    LoadingLayoutBinding binding;
    DialogInterface.OnCancelListener mOnCancelListener;

    public static LoadingScreenDialog newInstance(Context context) {
        return new LoadingScreenDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the root view to the fragment framework, which adds the
        // view returned here itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.loading_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After this call, back presses and outside touches no longer cancel the dialog.
        setCancelable(false);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void removeOnCancelListener() {
        this.mOnCancelListener = null;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The listener runs before super.onCancel. After removeOnCancelListener, later cancels
        // reach only the base class.
        if (this.mOnCancelListener != null) {
            this.mOnCancelListener.onCancel(dialogInterface);
        }
        super.onCancel(dialogInterface);
    }
}
