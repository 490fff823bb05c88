/*
 * Shows a fixed list of six names in a vertical RecyclerView with divider lines between rows.
 * onCreate builds the list and passes it to the inner MyAdapter, which inflates one demo_layout
 * row per item and writes that item's name into the row's text view.
 */
package com.dalbenor.fms_native.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalbenor.fms_native.R;

import java.util.ArrayList;

public class ShimmerRecyclerview extends AppCompatActivity {
    private ShimmerFrameLayout mShimmerViewContainer;
    RecyclerView namesRecyclerView;
    String img_path;
    /**
     * Raw list filled in onCreate; the same instance is passed to the adapter as al, so the
     * adapter's count and this list always match.
     */
    ArrayList al_name;
    ArrayList bitmapsImages1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimmer_recyclerview);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        namesRecyclerView = findViewById(R.id.recycler_view);
        bitmapsImages1 = new ArrayList<>();
        al_name = new ArrayList<>();
        al_name.add("Samsung");
        al_name.add("nokia");
        al_name.add("black berry");
        al_name.add("Lenovo");
        al_name.add("HTC");
        al_name.add("Homor");
        MyAdapter formAdapter = new MyAdapter(ShimmerRecyclerview.this, al_name);
        // A vertical, non-reversed linear layout; the divider decoration uses the same
        // orientation.
        namesRecyclerView.setLayoutManager(new LinearLayoutManager(ShimmerRecyclerview.this, LinearLayoutManager.VERTICAL, false));
        namesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        namesRecyclerView.addItemDecoration(new DividerItemDecoration(ShimmerRecyclerview.this, DividerItemDecoration.VERTICAL));
        namesRecyclerView.setAdapter(formAdapter);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        Context context;
        ArrayList al;

        public MyAdapter(Context context, ArrayList al) {
            this.context = context;
            this.al = al;
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself, while parent
            // still supplies the layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.demo_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Reads the outer al_name instead of al. They are the same list here, so every
            // position below getItemCount is within range.
            System.out.println("Alex:-" + al_name.get(position).toString());
            holder.nameTextView.setText(al_name.get(position).toString());
        }

        @Override
        public int getItemCount() {
            return al.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameTextView;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.txt_name);
            }
        }

    }
}
