/*
 * A page fragment whose only state is the image link stored in its arguments. onCreateView shows
 * that link in a SimpleDraweeView built in code, with no layout file.
 */
package com.obsabex.psychos.imageSlider;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One page of the viewer: the wallpaper at the link it was made with.
 */
public class ImageGirlySliding extends Fragment {
    private static final String ARG_IMAGE_LINK = "imageLink";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Arguments survive the system recreating the fragment, which fields set in a constructor
     * would not.
     */
    public static ImageGirlySliding newInstance(String imageLink) {
        ImageGirlySliding fragment = new ImageGirlySliding();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_LINK, imageLink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * requireArguments throws if the fragment was built without newInstance.
     */
    public String getImageLink() {
        return requireArguments().getString(ARG_IMAGE_LINK);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SimpleDraweeView draweeView = new SimpleDraweeView(requireContext());
        draweeView.setImageURI(getImageLink());
        return draweeView;
    }
}
