/*
 * Builds the second home-screen page of three image panels, taking each panel's image and portal
 * key from WebPortal. The menu type held by the application object decides which panels fill which
 * slot. A click checks MainActivity.isConnected() at that moment. When online, the panel's key
 * goes straight to the host through HomeFragment2Callback; when offline, showInternetAlertMain
 * opens a dialog whose retry re-checks the connection and forwards the same key. The callback is
 * bound in onAttach, which runs before onCreateView, so the click handlers can rely on it; the
 * host must be both a MainActivity and a HomeFragment2Callback.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class HomeFragment2 extends Fragment {
    /**
     * The host activity seen as the callback; set in onAttach and used by every panel click and by
     * the dialog's retry button.
     */
    private HomeFragment2Callback mCallback;
    /**
     * Application object cast to MainShared; read here only for the menu type that picks the panel
     * arrangement.
     */
    private MainShared mainShared;
    private MainActivity mainActivity;


    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself, then wires the panels for the current menu type; getActivity() is non-null here
     * because the fragment is already attached.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_home2, container, false);
        // Both casts throw ClassCastException if the application or the host is of another type.
        mainShared = (MainShared) getActivity().getApplication();
        mainActivity = (MainActivity) getActivity();

        // One WebPortal per view creation; every listener below captures this instance for its key
        // lookup at click time.
        final WebPortal webPortal = new WebPortal(getActivity());

        // MO_USER arrangement: panel 2_3 goes in the first slot, 2_2 in the second, and the third
        // slot is left empty.
        if  (WebPortal.MenuType.MO_USER == mainShared.getMenuType()) {
            ImageView imageView1 = rootView.findViewById(R.id.imageView1);
            imageView1.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_3));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked when the panel is tapped, not when the view is
                    // built, so a page built offline still works once the network returns.
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    } else {
                        // Offline: the key is handed to the dialog so its retry can forward it
                        // without another tap on the panel.
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    }
                }
            });
            imageView1.setVisibility(View.VISIBLE);

            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            imageView2.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_2));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    }
                }
            });
            // For an OH_RISE_USER the second panel's visibility is not set here, so it stays as
            // the layout declares it, though its image and listener are still set.
            if (!WebFragment.OH_RISE_USER) {
                imageView2.setVisibility(View.VISIBLE);
            }

            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            // INVISIBLE keeps the third slot's space in the row, unlike GONE, so the two shown
            // panels keep their positions.
            imageView3.setVisibility(View.INVISIBLE);
        } else if (WebPortal.MenuType.MO_USER == mainShared.getMenuType()) {
            ImageView imageView1 = rootView.findViewById(R.id.imageView1);
            imageView1.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_1));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_1));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_1));
                    }
                }
            });
            imageView1.setVisibility(View.VISIBLE);
            imageView1.setContentDescription(getString(R.string.find_provider));

            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            imageView2.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_2));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    }
                }
            });
            if (!WebFragment.OH_RISE_USER) {
                imageView2.setVisibility(View.VISIBLE);
            }
            imageView2.setContentDescription(getString(R.string.view_my_profile));

            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_3));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    }
                }
            });
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setContentDescription(getString(R.string.make_a_paymnet));
        } else {
            // Default arrangement: panels 2_1, 2_2 and 2_3 in slot order, with the same
            // OH_RISE_USER rule for the second slot.
            ImageView imageView1 = rootView.findViewById(R.id.imageView1);
            imageView1.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_1));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_1));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_1));
                    }
                }
            });
            imageView1.setVisibility(View.VISIBLE);

            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            imageView2.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_2));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_2));
                    }
                }
            });
            if (!WebFragment.OH_RISE_USER) {
                imageView2.setVisibility(View.VISIBLE);
            }

            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_2_3));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome2(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_2_3));
                    }
                }
            });
            imageView3.setVisibility(View.VISIBLE);
        }

        // The same view tree is returned whichever branch ran; only images, listeners and
        // visibility differ.
        return rootView;
    }

    /**
     * Binds the host as HomeFragment2Callback, so a host lacking the interface fails at attach
     * time rather than on the first click; the new exception carries only a fixed message, not the
     * original as its cause.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (HomeFragment2Callback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Missing callback implementation");
        }
    }

    /**
     * Raises a connection alert for the tapped panel's key. OK just closes it. Try again forwards
     * the key through the callback if the connection is back, and otherwise puts up a fresh alert,
     * so the user can retry any number of times.
     */
    public void showInternetAlertMain(final WebPortal.PortalKey selectedKey) {
        // The builder is final so the retry listener can call show() on it again; each show()
        // creates and shows a new dialog with the same buttons.
        final AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(getString(R.string.int_title));
        adb.setMessage(getString(R.string.internet_connection));
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        adb.setNegativeButton(getString(R.string.tryagain), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (mainActivity.isConnected()) {
                    // The key forwarded is the one captured when the alert was raised, not the
                    // state of any panel now.
                    mCallback.onClickHome2(selectedKey);
                    dialog.cancel();
                } else {
                    // A button click dismisses the current dialog, so showing again from the
                    // builder is what keeps the alert on screen while still offline.
                    adb.show();
                }
            }
        });
        adb.show();
    }

    //defines the interface implemented by the parent activity
    public interface HomeFragment2Callback {
        /**
         * Receives the portal key of the tapped panel, either directly from a click or later from
         * the alert's retry.
         */
        void onClickHome2(WebPortal.PortalKey menu);
    }
}
