package com.miretia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.miretia.utils.Utils;

/**
 * Base fragment that contains common logic and implementation among all fragments
 */
public abstract class BaseFragment extends Fragment {


    /**
     * OnCreateView fragment override method
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view out of the container, because the fragment manager attaches
        // it itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Views must be bound before onFragmentReady, since subclasses use the bound fields there.
        ButterKnife.bind(this, view);
        onFragmentReady();
        return view;
    }

    /**
     * Abstract method which tells the fragment layout
     *
     * @return Layout resource id
     */
    public abstract int getFragmentLayout();

    /**
     * Abstract method which tells when fragment is ready for setup
     */
    public abstract void onFragmentReady();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden both here and in onDestroyView; getActivity may already be null
        // at this point.
        Utils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.hideSoftKeyboard(getActivity());
    }
}
