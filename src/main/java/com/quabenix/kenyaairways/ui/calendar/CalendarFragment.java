/*
 * Shows the learner's calendar page from the organisation's portal in a web view. The address is
 * built from the stored base URL, with the decrypted client key and learner id as query
 * parameters. When the device is offline, the no-connection panel takes the web view's place, and
 * its retry button runs the same check and load again.
 */
package com.quabenix.kenyaairways.ui.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.binding.CalendarFragmentBinding;
import app.util.AppConfig;
import app.util.AppUtils;

import crypto.CryptoUtils;

/**
 * The calendar tab: the learner's calendar page of the portal in a web view, or the no-connection
 * panel with its retry button when the device is offline.
 */
public class CalendarFragment extends Fragment {

    public CalendarFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AppConfig is initialised before loadCalendar below reads from it.
        AppConfig.initializeInstance(requireActivity());
        binding = CalendarFragmentBinding.inflate(inflater, container, false);
        // The page needs JavaScript; a plain WebViewClient keeps link navigation inside this view
        // instead of handing it to a browser.
        binding.webviewCalendar.getSettings().setJavaScriptEnabled(true);
        binding.webviewCalendar.setWebViewClient(new WebViewClient());
        binding.btnTryAgainToLoad.setOnClickListener(view -> loadCalendar());
        loadCalendar();
        return binding.getRoot();
    }

    public final void loadCalendar() {
        if ((new AppUtils()).isNetworkAvailable(requireContext())) {
            binding.relativeNoInternetConnection.setVisibility(View.GONE);
            binding.webviewCalendar.setVisibility(View.VISIBLE);
            // The key and learner id are decrypted before they go into the address; the
            // organisation-address sign-in stores the base URL without a trailing slash, so the
            // path joins with a single slash.
            binding.webviewCalendar.loadUrl(AppConfig.getInstance().getString("baseurl") + "/lr/calendar.jsp?clientKey="
                    + CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey"))
                    + "&learnerId=" + CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
        } else {
            binding.webviewCalendar.setVisibility(View.GONE);
            binding.relativeNoInternetConnection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped along with the views, so loadCalendar must not run after this
        // point or it will meet a null binding.
        binding = null;
    }
}
