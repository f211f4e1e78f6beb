/*
 * Dialog that lists popup notifications taken from the JSON text kept in MainShared's popupCookie.
 * onCreate parses that text into NotificationBean rows and binds them through NotificationAdapter.
 * Each row's button dismisses the dialog, clears the popup-display flag, and hands the row's URL
 * to MainActivity.loadSelfAssesment, adding a Spanish language parameter when the default locale
 * is "es". Closing the dialog or pressing back also clears the flag, so every exit path marks the
 * popup as already shown.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiFicationDialog extends Dialog {

    /**
     * Typed as MainActivity because row clicks call loadSelfAssesment on it; it also serves as the
     * adapter's Context.
     */
    private MainActivity activity;
    private WebPortal mWebPortal;
    private MainShared mainShared;
    private ListView listViewNotification;

    private String notiStr = "POPUP_SA={\"popUpNotificationContent\":[{\"headerText\":\"sDOH\",\"descriptionText\":\"sDOH description for User\",\"buttonLabel\":\"Self-Assessment\",\"redirectionURL\":\"https://portal.example/MWP2/myaccount/createAssessment?appSource=mobileApp\"}]}";

    public NotiFicationDialog(MainActivity context, WebPortal webPortal) {
        super(context,R.style.CustomProgressTheme);
        this.activity = context;
        this.mWebPortal = webPortal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.notification_dailog);
        // The cast requires the app's Application class to be MainShared.
        mainShared = (MainShared)activity.getApplication();
        listViewNotification = findViewById(R.id.listViewNotification);
        // A null or empty cookie leaves the list without an adapter, so the dialog opens with an
        // empty list.
        if(mainShared.getPopupCookie()!=null && mainShared.getPopupCookie().length()>0) {
            ArrayList<NotificationBean> pramasList = getNotiparsing(mainShared.getPopupCookie());
            // getNotiparsing never returns null, so in practice this test only skips binding when
            // nothing was parsed.
            if(pramasList!=null && pramasList.size()>0) {
                NotificationAdapter numberAdaptor = new NotificationAdapter(activity, pramasList);
                listViewNotification.setAdapter(numberAdaptor);
            }
        }
        ImageButton btnClose =findViewById(R.id.btnClose);
        InstrumentationCallbacks.setOnClickListenerCalled(btnClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismissing, so code checking isPopUpDisply afterwards
                // does not show the popup again.
                mainShared.setPopUpDisply(false);
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clears the flag on back as well, matching the close button.
        mainShared.setPopUpDisply(false);
        super.onBackPressed();
    }

    /**
     * Expects an object with a "popUpNotificationContent" array; each element becomes one bean.
     * optString gives "" for a missing field. On a JSONException, the beans parsed so far are
     * returned: a missing array gives an empty list, and a bad third element keeps the first two.
     */
    public ArrayList<NotificationBean> getNotiparsing(String pContent) {

        ArrayList<NotificationBean> pramasList = new ArrayList<>();
        try {
            JSONObject mJsonObj = new JSONObject(pContent);
            JSONArray getJsonArray2 = mJsonObj.getJSONArray("popUpNotificationContent");
            for(int i=0;i<getJsonArray2.length();i++){
                JSONObject jsonObject = getJsonArray2.getJSONObject(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBean.setHeader(jsonObject.optString("headerText"));
                notificationBean.setDescrption(jsonObject.optString("descriptionText"));
                notificationBean.setButtonText(jsonObject.optString("buttonLabel"));
                notificationBean.setUrl(jsonObject.optString("redirectionURL"));
                pramasList.add(notificationBean);
            }
        } catch (JSONException e) {

        }
        return pramasList;
    }


    /**
     * Plain holder for one row's header, description, button label and target URL.
     */
    class NotificationBean{
        private String header,descrption,buttonText,url;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public String getDescrption() {
            return descrption;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public class NotificationAdapter extends ArrayAdapter<NotificationBean> {
        public NotificationAdapter(Context context, ArrayList<NotificationBean> users) {
            // Resource id 0 is passed because getView inflates notification_row itself.
            super(context, 0, users);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final NotificationBean notificationBean = getItem(position);
            // Recycled row views are reused. Text and the click listener are set again on every
            // bind, so a reused row acts on its current bean.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.notification_row, parent, false);
            }
            TextView txtHeader = convertView.findViewById(R.id.txtHeader);
            TextView txtDescrition = convertView.findViewById(R.id.txtDescrition);
            Button btnNotiAction = convertView.findViewById(R.id.btnNotiAction);
            btnNotiAction.setText(notificationBean.getButtonText());
            InstrumentationCallbacks.setOnClickListenerCalled(btnNotiAction, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses and clears the flag before loading, so the dialog is gone even if
                    // no URL follows.
                    dismiss();
                    mainShared.setPopUpDisply(false);
                    String lang = Locale.getDefault().getLanguage();
                    String url = notificationBean.getUrl();
                    // URLs of three characters or fewer, including the "" from a missing field,
                    // load nothing.
                    if(url!=null && url.length()>3) {
                        if(lang.equalsIgnoreCase("es")){
                            // Appends a parameter with "&", so "x?a=1" becomes
                            // "x?a=1&language=es".
                            url = url+"&"+"language=es";
                        }
                        activity.loadSelfAssesment(url);
                    }
                }
            });
            txtHeader.setText(notificationBean.getHeader());
            txtDescrition.setText(notificationBean.getDescrption());
            return convertView;
        }
    }
}
