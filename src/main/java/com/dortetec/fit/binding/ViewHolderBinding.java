package com.dortetec.fit.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView row that keeps its data binding; adapters cast binding to the row's binding class.
 */
public class ViewHolderBinding extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;

    public ViewHolderBinding(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
