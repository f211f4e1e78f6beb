/*
 * Builds the third home-screen page of up to three image panels, keys 3_1 to 3_3, with images and
 * portal keys taken from WebPortal. For the MO_USER menu type all three panels are shown, each
 * with a content description for screen readers. For any other type the third panel is removed for
 * an OH_RISE_USER or a USER_TYPE of "KS". A tap forwards the panel's key to the host through
 * HomeFragment3Callback when MainActivity reports a connection, and otherwise opens
 * showInternetAlertMain, whose retry forwards the same key once online; onAttach binds the
 * callback before the view is built.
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

public class HomeFragment3 extends Fragment {
    /**
     * Set in onAttach and used by every panel click and by the alert's retry button.
     */
    private HomeFragment3Callback mCallback;
    private MainShared mainShared;
    private MainActivity mainActivity;

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view, then wires each panel for the current menu type.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_home3, container, false);
        // The listeners capture this WebPortal and look up the panel's key only when tapped.
        final WebPortal webPortal = new WebPortal(getActivity());
        // Both casts throw ClassCastException if the application or host is of another type.
        mainShared = (MainShared) getActivity().getApplication();
        mainActivity = (MainActivity) getActivity();

        // MO_USER arrangement: same keys in the same slots as the default, but all three are
        // always shown and each gets a spoken label.
        if  (WebPortal.MenuType.MO_USER == mainShared.getMenuType()) {
            ImageView imageView1 = rootView.findViewById(R.id.imageView1);
            imageView1.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_1));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is read at tap time, so a page built offline works once the
                    // network returns.
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_1));
                    } else {
                        // Offline: the key travels to the alert so its retry can forward it
                        // without another tap.
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_1));
                    }
                }
            });
            imageView1.setVisibility(View.VISIBLE);
            // Content descriptions are set only in this branch; the default branch leaves whatever
            // the layout declares.
            imageView1.setContentDescription(getString(R.string.member_materials));

            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            imageView2.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_2));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_2));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_2));
                    }
                }
            });
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setContentDescription(getString(R.string.my_claims));

            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_3));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_3));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_3));
                    }
                }
            });
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setContentDescription(getString(R.string.my_medications));
        } else {
            // Default arrangement: panels 3_1 and 3_2 are always shown, and the third depends on
            // the user checks below.
            ImageView imageView1 = rootView.findViewById(R.id.imageView1);
            imageView1.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_1));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_1));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_1));
                    }
                }
            });
            imageView1.setVisibility(View.VISIBLE);

            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            imageView2.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_2));
            InstrumentationCallbacks.setOnClickListenerCalled(imageView2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainActivity.isConnected()) {
                        mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_2));
                    } else {
                        showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_2));
                    }
                }
            });
            imageView2.setVisibility(View.VISIBLE);

            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            // USER_TYPE.equals is called on the static field, so it must be non-null when this
            // view is built; GONE also frees the slot's space in the row.
            if (WebFragment.OH_RISE_USER || WebFragment.USER_TYPE.equals("KS")) {
                imageView3.setVisibility(View.GONE);
            } else {
                // Image and listener are set only when the panel is shown, so the removed slot has
                // no click handler.
                imageView3.setImageResource(webPortal.getPanelImage(WebPortal.PanelKey.PANEL_3_3));
                InstrumentationCallbacks.setOnClickListenerCalled(imageView3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mainActivity.isConnected()) {
                            mCallback.onClickHome3(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_3));
                        } else {
                            showInternetAlertMain(webPortal.getPanelMenu(WebPortal.PanelKey.PANEL_3_3));
                        }
                    }
                });
                imageView3.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    /**
     * Binds the host as HomeFragment3Callback, failing at attach time with a fixed message if the
     * host lacks it; the original exception is not kept as the cause.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (HomeFragment3Callback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Missing callback implementation");
        }
    }

    /**
     * Raises a connection alert for the tapped key: OK closes it, and Try again forwards the key
     * if online, otherwise shows a fresh alert from the same builder.
     */
    public void showInternetAlertMain(final WebPortal.PortalKey selectedKey) {
        // Final so the retry listener can call show() again; each show() creates a new dialog with
        // the same buttons.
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
                    mCallback.onClickHome3(selectedKey);
                    dialog.cancel();
                } else {
                    // The clicked button has already dismissed the current dialog, so this keeps
                    // an alert on screen while still offline.
                    adb.show();
                }
            }
        });
        adb.show();
    }

    //defines the interface implemented by the parent activity
    public interface HomeFragment3Callback {
        /**
         * Receives the tapped panel's portal key, directly from a click or from the alert's retry.
         */
        void onClickHome3(WebPortal.PortalKey menu);
    }
}
