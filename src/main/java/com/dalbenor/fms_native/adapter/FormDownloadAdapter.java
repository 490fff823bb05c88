/*
 * Lists downloadable client forms by client name. Tapping a row fetches the image at the URL held
 * in CLIENTFORM, decodes it, and stores it in the device image gallery under the client's name.
 * The network work runs on a new background thread for each tap. The result is reported by a toast
 * posted back to the main looper, because a toast cannot be shown from the worker thread.
 */
package com.dalbenor.fms_native.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenor.fms_native.R;
import com.dalbenor.fms_native.model.ClientFormDownloadDetails;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class FormDownloadAdapter extends RecyclerView.Adapter<FormDownloadAdapter.MyViewHolder> {

    Context context;
    List<ClientFormDownloadDetails> clientFormDownloadDetails;

    public FormDownloadAdapter(Context context, List<ClientFormDownloadDetails> clientFormDownloadDetails) {
        this.context = context;
        this.clientFormDownloadDetails = clientFormDownloadDetails;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layoutformdownload, parent, false);
        return new FormDownloadAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener and the runnables nested in it can read this row's entry
        // after binding has returned.
        final ClientFormDownloadDetails clientFormDownloadDetails = this.clientFormDownloadDetails.get(position);

        holder.txt_name.setText(clientFormDownloadDetails.getCLIENTNAME());
        // Each tap starts its own thread and its own download; nothing stops a second tap while a
        // first download is still running.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download and the save run on their own thread, so the network read does not
                // block the main thread; the toast is shown back on it.
                new Thread(new Runnable() {
                    public void run() {
                        System.out.println("AlexDownload:-" + clientFormDownloadDetails.getCLIENTFORM());
                        URL imageurl = null;
                        try {
                            // On a malformed URL the exception is only printed and imageurl stays
                            // null.
                            imageurl = new URL(clientFormDownloadDetails.getCLIENTFORM());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap= null;
                        try {
                            // decodeStream returns null when the stream cannot be decoded as an
                            // image, which the saved flag below treats as a failure.
                            bitmap = BitmapFactory.decodeStream(imageurl.openConnection().getInputStream());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Save the downloaded form image into the device gallery; a failed download
                        // saves nothing and says so.
                        final boolean saved = bitmap != null;
                        // insertImage stores the bitmap with the client name plus ".jpg" as its
                        // title, for example "ClientA.jpg", and an empty description.
                        if (saved) MediaStore.Images.Media.insertImage(
                                context.getContentResolver(),
                                bitmap,
                                clientFormDownloadDetails.getCLIENTNAME() + ".jpg","");

                        // A Handler bound to the main looper runs the toast on the UI thread,
                        // whichever thread posts it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Toast.makeText(context, saved ? "Form Saved Successfully in gallery" : "Something went wrong!!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
            }
        });
    }


    @Override
    public int getItemCount() {
        return clientFormDownloadDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txt_name;
        RelativeLayout rel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_name = itemView.findViewById(R.id.txt_name);
            rel = itemView.findViewById(R.id.rel);
        }
    }
}
