/*
 * Fragment that only inflates the splash layout; passing false leaves attaching the view to its
 * container to the fragment manager.
 */
package com.quavotor.whabe.presentation.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavotor.whabe.R;

public final class SplashFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

}
