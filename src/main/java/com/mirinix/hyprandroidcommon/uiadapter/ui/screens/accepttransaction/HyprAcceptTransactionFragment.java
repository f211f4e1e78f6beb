/*
 * Shows a transaction amount and question, and forwards OK and Cancel taps to a
 * HyprAcceptTransactionPresenter. The screen's data travels as a
 * HyprAcceptTransactionBaseFragmentData under the Bundle key FragmentDataState. newInstance puts
 * it into the arguments, parseArguments reads it into mFragmentData, and onSaveInstanceState and
 * saveArgs write the current object back out. onViewCreated looks up the views and fills the
 * texts. onResume creates the presenter once, then refreshes the texts and attaches the button
 * listeners.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

public class HyprAcceptTransactionFragment extends HyprBaseFragment implements HyprBaseScreenView {

    protected HyprAcceptTransactionBaseFragmentData mFragmentData;
    protected HyprAcceptTransactionPresenter mPresenter;

    private TextView amountView;
    private TextView questionView;
    private View okButton;
    private View cancelButton;

    /**
     * Accepts any BaseFragmentData, but parseArguments keeps it only if it is a
     * HyprAcceptTransactionBaseFragmentData; otherwise mFragmentData stays null and no texts are
     * set.
     */
    public static HyprAcceptTransactionFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprAcceptTransactionFragment fragment = new HyprAcceptTransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mFragmentData == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        // Written before the super call under the same key that parseArguments reads.
        outState.putSerializable("FragmentDataState", mFragmentData);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs() {
        // Copies the current data, including values changed through setters, back into the
        // arguments so that a recreated fragment parses the latest values. Without an arguments
        // Bundle there is nowhere to put it.
        Bundle args = getArguments();
        if (args == null) {
            super.saveArgs();
            return;
        }
        if (mFragmentData != null) {
            args.putSerializable("FragmentDataState", mFragmentData);
        }

        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle args) {
        super.parseArguments(args);

        if (args != null) {
            // Returns early and keeps the previous mFragmentData when the key is missing or holds
            // another type. A null value also fails the instanceof check.
            if (!(args.containsKey("FragmentDataState"))) return;
            if (!(args.get("FragmentDataState") instanceof HyprAcceptTransactionBaseFragmentData)) return;
            mFragmentData = (HyprAcceptTransactionBaseFragmentData) args.get("FragmentDataState");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        restoreBundle(savedInstanceState);

        bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_accept_transaction;
    }

    /* *******************************************************
     * On resume
     ********************************************************* */
    @Override
    public void onResume() {
        super.onResume();

        if (mPresenter == null) {
            HyprBaseActivity activity = getBaseActivity();
            if (activity != null) {
                App.isShowDebug(activity, -1L);
            }
            // create (start) Presenter
            setPresenter(new HyprAcceptTransactionPresenter(this));
        }
        updateBindings();
    }

    /**
     * Lets a subclass supply its own presenter. Listeners are attached only while a presenter is
     * set.
     */
    protected void setPresenter(HyprAcceptTransactionPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A view id missing from the layout leaves its field null, and updateTexts and updateBindings
     * check for that before use.
     */
    private void bindViews(View view) {
        amountView   = (TextView) view.findViewById(R.id.text_transaction_amount);
        questionView = (TextView) view.findViewById(R.id.text_transaction_question);
        okButton     = view.findViewById(R.id.button_ok);
        cancelButton = view.findViewById(R.id.button_cancel);

        // update texts
        updateTexts();
    }

    /**
     * Only non-empty strings overwrite a TextView, so an empty amount or question leaves the
     * layout's own text. The returns in the amount block end the whole method, so any code added
     * after that block would be skipped in those cases.
     */
    private void updateTexts() {
        if (questionView != null && mFragmentData != null) {
            if (mFragmentData.getTransactionText() != null && !mFragmentData.getTransactionText().isEmpty()) {
                questionView.setText(mFragmentData.getTransactionText());
            }
        }

        if (amountView != null) {
            if (mFragmentData == null) return;

            if (mFragmentData.getTransactionAmount() == null)
                return;
            if (mFragmentData.getTransactionAmount().isEmpty())
                return;
            amountView.setText(mFragmentData.getTransactionAmount());
        }
    }

    /**
     * Runs on every resume. The activity captured here is what each tap later hands to the
     * presenter.
     */
    private void updateBindings() {
        updateTexts();
        final HyprBaseActivity activity = getBaseActivity();

        if (activity != null) {
            if (okButton != null && mPresenter != null) {
                // Both listeners read mPresenter at tap time rather than capturing it, so a
                // presenter set later through setPresenter is the one called.
                final HyprAcceptTransactionFragment fragment = this;
                InstrumentationCallbacks.setOnClickListenerCalled(okButton, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (fragment.mPresenter != null) {
                            // Inform presenter
                            fragment.mPresenter.onOk(activity);
                        }
                    }
                });
            }

            if (cancelButton != null && mPresenter != null) {
                InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (mPresenter != null) {
                            // Inform presenter
                            mPresenter.onCancel(activity);
                        }
                    }
                });
            }
        }
    }
}
