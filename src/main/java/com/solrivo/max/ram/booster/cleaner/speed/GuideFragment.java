/*
 * Inflates one intro page and colours its image from the guideColors array. The entry that picks
 * the colour is read from the fragment's arguments.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import github.chenupt.multiplemodel.viewpager.PagerModelManager;

/**
 * One intro page. Its entry, 1 to 5, picks the page's colour from guideColors.
 */
public class GuideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // The page number is stored as a Serializable Integer under PagerModelManager.DATA.
        int page = (Integer) getArguments().getSerializable(PagerModelManager.DATA);
        // Page 1 maps to index 0. A number outside the array's range throws.
        view.findViewById(R.id.guideImg).setBackgroundColor(getResources().getIntArray(R.array.guideColors)[page - 1]);
        return view;
    }
}
