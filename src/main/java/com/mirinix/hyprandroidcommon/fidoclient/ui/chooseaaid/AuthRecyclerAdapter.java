/*
 * Shows a list of AAID match entries as tappable rows in a RecyclerView and reports the tapped
 * entry back to the choose-AAID view. The adapter creates one holder per row from an inflated
 * layout. On each bind it hands the holder its entry and fills the row's icon, title and AAID
 * text. Each holder keeps the entry last bound to it, and its click listener reads that field at
 * tap time, so a recycled row reports its current entry.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.utils.HyprImageUtils;

import java.util.List;

public final class AuthRecyclerAdapter extends RecyclerView.Adapter<AuthRecyclerAdapter.AuthViewHolder> {

    /**
     * Kept as passed in, not copied; the row count and the bound entries are read from it
     * directly.
     */
    private final List<AaidMatchList> authList;
    /**
     * Receives the picked entry, and is shared with every holder this adapter creates.
     */
    private final ChooseAaidView chooseAaidView;
    private static int stateCounter = 1;
    private static int stateIndex;

    public AuthRecyclerAdapter(ChooseAaidView chooseAaidView, List<AaidMatchList> authList) {
        this.chooseAaidView = chooseAaidView;
        this.authList = authList;
    }

    /**
     * The layout root must be a LinearLayout for the cast to succeed. The view is inflated with
     * attachToRoot false because RecyclerView adds rows to the parent itself.
     */
    @Override
    public AuthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {LinearLayout layout=(LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.hypr_common_view_fidoclient_auth_list, parent, false);AuthViewHolder authViewHolder=new AuthViewHolder(this.chooseAaidView, layout);int i=stateIndex+81;stateCounter=i%128;if(i%2==0){int i2=79/0;}return authViewHolder;}

    /**
     * Stores the entry on the holder before filling the text, so a tap reports this entry. With
     * exactly one auth info, its icon, title and AAID are shown directly. With more than one, the
     * icon is not set and the values are joined: titles A and B with AAIDs x and y give A & B and
     * x & y.
     */
    @Override
    public void onBindViewHolder(AuthViewHolder holder, int position) {int i=stateCounter+7;stateIndex=i%128;int i2=i%2;AaidMatchList aaidMatchList;if(i2!=0){aaidMatchList=authList.get(position);holder.setAaidMatchList(aaidMatchList);if(aaidMatchList.getAaidAuthInfos().size()==0){holder.setIcon(aaidMatchList.getAaidAuthInfos().get(0).getIcon());holder.setTitle(aaidMatchList.getAaidAuthInfos().get(0).getTitle());holder.setAaid(aaidMatchList.getAaidAuthInfos().get(0).getAaid());return;}}else{aaidMatchList=authList.get(position);holder.setAaidMatchList(aaidMatchList);if(aaidMatchList.getAaidAuthInfos().size()==1){holder.setIcon(aaidMatchList.getAaidAuthInfos().get(0).getIcon());holder.setTitle(aaidMatchList.getAaidAuthInfos().get(0).getTitle());holder.setAaid(aaidMatchList.getAaidAuthInfos().get(0).getAaid());return;}}
        // Several authenticators: join their titles and AAIDs with " & "
        if(aaidMatchList.getAaidAuthInfos().size()>1){StringBuilder sb=new StringBuilder();StringBuilder sb2=new StringBuilder();for(int i3=0;i3<aaidMatchList.getAaidAuthInfos().size();i3++){if(i3==0){sb = new StringBuilder(aaidMatchList.getAaidAuthInfos().get(i3).getTitle());sb2 = new StringBuilder(aaidMatchList.getAaidAuthInfos().get(i3).getAaid());}else {sb.append(" & ");sb.append(aaidMatchList.getAaidAuthInfos().get(i3).getTitle());sb2.append(" & ");sb2.append(aaidMatchList.getAaidAuthInfos().get(i3).getAaid());}}holder.setTitle(sb.toString());holder.setAaid(sb2.toString());}int i4=stateIndex+17;stateCounter=i4%128;if(i4%2==0){((AuthRecyclerAdapter)null).superHashCode();}}

    /**
     * One row for each entry in the list.
     */
    @Override
    public int getItemCount() {int i=stateIndex+117;stateCounter=i%128;int size;if(i%2==0){size=this.authList.size();int i3=73/0;}else{size=this.authList.size();}int i2=stateIndex+81;stateCounter=i2%128;int i4=i2%2;return size;}

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Holds one row's layout, the view to notify, and the entry currently bound to the row.
     */
    static class AuthViewHolder extends RecyclerView.ViewHolder {
        private final ChooseAaidView chooseAaidView;
        private final LinearLayout layout;
        private AaidMatchList aaidMatchList;
        private static int stateCounter = 1;
        private static int stateIndex;

        AuthViewHolder(ChooseAaidView chooseAaidView, LinearLayout layout) {
            super(layout);

            this.layout = layout;
            this.chooseAaidView = chooseAaidView;

            // The listener is registered through the instrumentation helper rather than a direct
            // setOnClickListener call. It looks up aaidMatchList only when clicked, and that field
            // is null until the first bind.
            InstrumentationCallbacks.setOnClickListenerCalled(layout, new View.OnClickListener() {

                @Override
                public void onClick(View v) {int i=stateIndex+109;stateCounter=i%128;if(i%2==0){chooseAaidView.onAaidPicked(aaidMatchList);int i2=94/0;}else{chooseAaidView.onAaidPicked(aaidMatchList);}}
            });
        }

        /**
         * Converts the string to a bitmap through HyprImageUtils before looking up the image view.
         * The bitmap is shown only if the row layout contains that view.
         */
        public void setIcon(String base64String) {
            Bitmap bitmap = HyprImageUtils.convertStringToBitmap(base64String);
            int i=stateCounter+59;stateIndex=i%128;ImageView imageView=layout.findViewById(R.id.image_auth_png);if(i%2!=0){((AuthViewHolder)null).superHashCode();}if(imageView!=null){imageView.setImageBitmap(bitmap);}int i2=stateIndex+59;stateCounter=i2%128;if(i2%2==0){((AuthViewHolder)null).superHashCode();}}

        /**
         * Does nothing when the layout lacks the title view.
         */
        public void setTitle(String text) {
            TextView textView = layout.findViewById(R.id.text_auth_name);
            if(textView!=null){int i=stateIndex+21;stateCounter=i%128;int i2=i%2;textView.setText(text);}int i3=stateIndex+89;stateCounter=i3%128;int i4=i3%2;}

        /**
         * Does nothing when the layout lacks the AAID view.
         */
        public void setAaid(String text) {int i=stateIndex+63;stateCounter=i%128;int i2=i%2;TextView textView=layout.findViewById(R.id.text_auth_aaid);if(textView!=null){int i4=stateCounter+25;stateIndex=i4%128;int i5=i4%2;textView.setText(text);}}

        public void setAaidMatchList(AaidMatchList aaidMatchList) {int i=stateCounter+75;stateIndex=i%128;int i2=i%2;this.aaidMatchList = aaidMatchList;int i3=stateIndex+63;stateCounter=i3%128;if(i3%2==0){int i4=84/0;}}

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
