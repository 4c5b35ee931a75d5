/*
 * Shows a list of Element items as rows with a Glide-loaded image and a name. A tap hands the
 * row's position, the whole list and the image the row currently shows, as PNG bytes, to an
 * OnClikData callback. Views are inflated once per holder and refilled on each bind, so anything
 * set in onBindViewHolder must be set again for every position.
 */
package creative.nastarecipies.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import creative.nastarecipies.R;
import creative.nastarecipies.custom.Element;
import creative.nastarecipies.custom.OnClikData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class NastaListAdapter extends RecyclerView.Adapter<NastaListAdapter.NastaListHolder> {
    ArrayList<Element> arrayList;
    Activity activity;
    OnClikData onClikData;

    public NastaListAdapter(Activity activity, ArrayList<Element> arrayList, OnClikData onClikData) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.onClikData = onClikData;
    }

    @Override
    public NastaListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_data, parent, false);
        return new NastaListHolder(view);
    }

    @Override
    public void onBindViewHolder(final NastaListHolder holder, final int position) {
        // Logs each row's image URL at error level, once per bind, so scrolling repeats the log.
        Log.e("URL Pos " + position, "  " + arrayList.get(position).getImage());
        // Requesting a Bitmap means the loaded image is put into the ImageView as a
        // BitmapDrawable, which the click handler below casts to.
        Glide.with(activity).load(arrayList.get(position).getImage())
                .asBitmap()
                .placeholder(R.drawable.icon_loading)
                .error(R.drawable.icon_loading)
                .into(holder.imgNasta);
        holder.txtNasta.setText(arrayList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes whatever drawable the ImageView holds at tap time rather than fetching the
                // image again.
                Bitmap bm = ((BitmapDrawable) holder.imgNasta.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // The position is the one captured when this row was bound, not looked up again at
                // tap time.
                onClikData.onClickData(position, arrayList, byteArray);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so changes to it show only after the adapter is notified.
        return arrayList.size();
    }

    public class NastaListHolder extends RecyclerView.ViewHolder {
        ImageView imgNasta;
        TextView txtNasta;

        NastaListHolder(View itemView) {
            super(itemView);
            // Both ids must exist in row_data, or these fields end up null and binding fails.
            imgNasta = itemView.findViewById(R.id.img_Nasta_List);
            txtNasta = itemView.findViewById(R.id.txt_Nasta_List);
        }
    }
}
