/*
 * Shows the AAID match lists held by the host activity's client data model in a vertical
 * RecyclerView and passes the user's choice back to the host. newInstance stores the fragment data
 * in the arguments under "FragmentDataState"; onViewCreated restores saved state and then builds
 * the list. A pick goes to the host, cast to HyprChooseAaidActivity, as the item's JSON text, and
 * failures go to that same host's onFail. Every call into the host first checks that a base
 * activity is attached and does nothing when none is.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprBaseClientActivity;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprChooseAaidActivity;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

import java.util.List;

/**
 * ChooseAaidFragment: Displays available AAIDs for the user to pick from.
 * Passes the chosen AAID on to the hosting activity.
 */
public class ChooseAaidFragment extends HyprBaseFragment implements ChooseAaidView {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public static ChooseAaidFragment newInstance(BaseFragmentData fragmentData) {
        Bundle bundle = new Bundle();
        // Putting the data in the arguments lets it survive the fragment being recreated by the
        // system.
        bundle.putSerializable("FragmentDataState", fragmentData);
        ChooseAaidFragment fragment = new ChooseAaidFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        setupRecycler(view);
    }

    @Override
    public String getTagName() {
        return getClass().getName();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.hypr_common_fragment_fidoclient_choose_aaid;
    }

    private void setupRecycler(View view) {
        // With no attached activity there is no data model to read, so the list is left unset.
        if (getBaseActivity() == null) {
            return;
        }
        List<AaidMatchList> aaidMatchLists = getAaidMatchLists();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_choose_aaid);
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter gets this fragment, as a ChooseAaidView, along with the lists it shows.
        recyclerView.setAdapter(new AuthRecyclerAdapter(this, aaidMatchLists));
    }

    @Override
    public void onAaidPicked(AaidMatchList aaidMatchListItem) {
        // Any exception here, such as a failed cast or a null item or JSON object, is logged and
        // reported as a failure.
        try {
            if (getBaseActivity() != null) {
                ((HyprChooseAaidActivity) getBaseActivity()).onAaidPicked(aaidMatchListItem.getJsonObject().toString());
            }
        } catch (Exception e) {
            Log.e(logTag, "onAaidPicked", e);
            onFail();
        }
    }

    @Override
    public void onFail() {
        if (getBaseActivity() != null) {
            ((HyprChooseAaidActivity) getBaseActivity()).onFail();
        }
    }

    public List<AaidMatchList> getAaidMatchLists() {
        if (getBaseActivity() == null) {
            return null;
        }
        // The host must be a HyprBaseClientActivity; its data model supplies the lists.
        return ((HyprBaseClientActivity) getBaseActivity()).getClientDataModel().getAaidMatchListsAllAvailable();
    }
}
